/*
 * Binds the four views of one onboarding page onto the OnBoardingPager adapter and clears them on
 * unbind. It follows the same find, cast and assign sequence as the activity binder, and its
 * InnerUnbinder may be used once.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;

public class OnboardingActivity$OnBoardingPager$$ViewBinder<T extends OnboardingActivity.OnBoardingPager> implements ViewBinder<T> {
  /**
   * Called once per inflated page, so each call overwrites the adapter's fields with the newest
   * page's views; onBoardingBubbleBottom is a plain View and skips castView.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.onboarding_headline, "field 'headlineText'");
    target.headlineText = finder.castView(view, R.id.onboarding_headline, "field 'headlineText'");
    view = finder.findRequiredView(source, R.id.onboarding_text, "field 'onBoardingText'");
    target.onBoardingText = finder.castView(view, R.id.onboarding_text, "field 'onBoardingText'");
    view = finder.findRequiredView(source, R.id.onboarding_image, "field 'onBoardingImage'");
    target.onBoardingImage = finder.castView(view, R.id.onboarding_image, "field 'onBoardingImage'");
    view = finder.findRequiredView(source, R.id.onboarding_penguin_bottom_bubble, "field 'onBoardingBubbleBottom'");
    target.onBoardingBubbleBottom = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnboardingActivity.OnBoardingPager> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A repeated unbind throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.headlineText = null;
      target.onBoardingText = null;
      target.onBoardingImage = null;
      target.onBoardingBubbleBottom = null;
    }
  }
}
