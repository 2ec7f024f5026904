/*
 * Wires each annotated view field of OnboardingActivity to its view in the inflated layout, and
 * later clears those fields. bind looks up every id with findRequiredView, casts the view to the
 * field's type with castView and assigns it to the activity. It then returns an InnerUnbinder that
 * holds the activity. Calling unbind on that object nulls the same fourteen fields and drops the
 * reference, and it may be called only once per bind.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;
import com.valrovex.miraispanish.R;

public class OnboardingActivity$$ViewBinder<T extends OnboardingActivity> implements ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from source, Butter Knife fails with a message
   * built from the quoted field description, so the layout must contain all fourteen ids before
   * bind runs.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.onboarding_view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.onboarding_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.onboarding_login_button, "field 'loginButton'");
    target.loginButton = finder.castView(view, R.id.onboarding_login_button, "field 'loginButton'");
    view = finder.findRequiredView(source, R.id.onboarding_register_button, "field 'registerButton'");
    target.registerButton = finder.castView(view, R.id.onboarding_register_button, "field 'registerButton'");
    view = finder.findRequiredView(source, R.id.onboarding_pager_indicator, "field 'pagerIndicator'");
    target.pagerIndicator = finder.castView(view, R.id.onboarding_pager_indicator, "field 'pagerIndicator'");
    view = finder.findRequiredView(source, R.id.onboarding_bottom_sheet_login, "field 'loginDialog'");
    // loginDialog is declared as a plain View, so the found view is assigned without castView;
    // registerDialog below is handled the same way.
    target.loginDialog = view;
    view = finder.findRequiredView(source, R.id.onboarding_login_email_edit_text, "field 'loginEmailText'");
    target.loginEmailText = finder.castView(view, R.id.onboarding_login_email_edit_text, "field 'loginEmailText'");
    view = finder.findRequiredView(source, R.id.onboarding_login_password_edit_text, "field 'loginPassText'");
    target.loginPassText = finder.castView(view, R.id.onboarding_login_password_edit_text, "field 'loginPassText'");
    view = finder.findRequiredView(source, R.id.onboarding_login_submit_button, "field 'loginSubmitButton'");
    target.loginSubmitButton = finder.castView(view, R.id.onboarding_login_submit_button, "field 'loginSubmitButton'");
    view = finder.findRequiredView(source, R.id.onboarding_login_forgot_text, "field 'loginForgotText'");
    target.loginForgotText = finder.castView(view, R.id.onboarding_login_forgot_text, "field 'loginForgotText'");
    view = finder.findRequiredView(source, R.id.onboarding_bottom_sheet_register, "field 'registerDialog'");
    target.registerDialog = view;
    view = finder.findRequiredView(source, R.id.onboarding_register_email, "field 'registerEmailText'");
    target.registerEmailText = finder.castView(view, R.id.onboarding_register_email, "field 'registerEmailText'");
    view = finder.findRequiredView(source, R.id.onboarding_register_pass, "field 'registerPassText'");
    target.registerPassText = finder.castView(view, R.id.onboarding_register_pass, "field 'registerPassText'");
    view = finder.findRequiredView(source, R.id.onboarding_register_pass_verification, "field 'registerVerifyPassText'");
    target.registerVerifyPassText = finder.castView(view, R.id.onboarding_register_pass_verification, "field 'registerVerifyPassText'");
    view = finder.findRequiredView(source, R.id.onboarding_register_submit_button, "field 'registerSubmitButton'");
    target.registerSubmitButton = finder.castView(view, R.id.onboarding_register_submit_button, "field 'registerSubmitButton'");
    return unbinder;
  }

  /**
   * Subclasses may override this to return their own InnerUnbinder subclass; bind returns whatever
   * this method produces.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnboardingActivity> implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and null afterwards, which marks the
     * bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws instead of silently succeeding, because target is nulled after the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the activity keeps no view
     * references after unbinding; a field added to bind must be cleared here too.
     */
    protected void unbind(T target) {
      target.viewPager = null;
      target.loginButton = null;
      target.registerButton = null;
      target.pagerIndicator = null;
      target.loginDialog = null;
      target.loginEmailText = null;
      target.loginPassText = null;
      target.loginSubmitButton = null;
      target.loginForgotText = null;
      target.registerDialog = null;
      target.registerEmailText = null;
      target.registerPassText = null;
      target.registerVerifyPassText = null;
      target.registerSubmitButton = null;
    }
  }
}
