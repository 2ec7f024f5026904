/*
 * Connects a SubscribeNowFragment's view fields to the views of an inflated layout, and later
 * clears them. bind looks up each view by resource id in the source and casts it when the field is
 * narrower than View. It stores each view on the target and returns an InnerUnbinder that holds
 * the target. Calling unbind on that object sets the same twenty-five fields back to null. bind
 * and unbind must cover the same fields, so a field added to the fragment needs an entry in both
 * places.
 */
package com.valrovex.miraispanish.fragment;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;

/**
 * The source is whatever object the caller passes; SubscribeNowFragment passes its inflated root
 * view through ButterKnife.bind. Lookups go through the Finder, so they work for any source the
 * Finder supports.
 */
public class SubscribeNowFragment$$ViewBinder<T extends com.valrovex.miraispanish.fragment.SubscribeNowFragment>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable factory method, so a subclass can return its own
    // InnerUnbinder subclass. It already holds the target before any view is looked up.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is not in the source, and uses the description string to
    // name the field. Every id in this method must therefore exist in the layout. Fields declared
    // as plain View, like this one, take the result directly with no cast.
    view = finder.findRequiredView(source, R.id.subscription_subscribe_page, "field 'subscribeNowPage'");
    target.subscribeNowPage = view;
    view = finder.findRequiredView(source, R.id.subscribe_now_1_month_subscription_text_1, "field 'oneMonthSubscriptionText1'");
    // castView converts the found View to the field's declared type, here TextView. A layout
    // element of an incompatible type makes binding fail instead of storing a mismatched object.
    target.oneMonthSubscriptionText1 = finder.castView(view, R.id.subscribe_now_1_month_subscription_text_1, "field 'oneMonthSubscriptionText1'");
    view = finder.findRequiredView(source, R.id.subscribe_now_1_month_subscription_text_2, "field 'oneMonthSubscriptionText2'");
    target.oneMonthSubscriptionText2 = finder.castView(view, R.id.subscribe_now_1_month_subscription_text_2, "field 'oneMonthSubscriptionText2'");
    view = finder.findRequiredView(source, R.id.subscribe_now_6_month_subscription_text_1, "field 'sixMonthSubscriptionText1'");
    target.sixMonthSubscriptionText1 = finder.castView(view, R.id.subscribe_now_6_month_subscription_text_1, "field 'sixMonthSubscriptionText1'");
    view = finder.findRequiredView(source, R.id.subscribe_now_6_month_subscription_text_2, "field 'sixMonthSubscriptionText2'");
    target.sixMonthSubscriptionText2 = finder.castView(view, R.id.subscribe_now_6_month_subscription_text_2, "field 'sixMonthSubscriptionText2'");
    view = finder.findRequiredView(source, R.id.subscribe_now_1_year_subscription_text_1, "field 'oneYearSubscriptionText1'");
    target.oneYearSubscriptionText1 = finder.castView(view, R.id.subscribe_now_1_year_subscription_text_1, "field 'oneYearSubscriptionText1'");
    view = finder.findRequiredView(source, R.id.subscribe_now_1_year_subscription_text_2, "field 'oneYearSubscriptionText2'");
    target.oneYearSubscriptionText2 = finder.castView(view, R.id.subscribe_now_1_year_subscription_text_2, "field 'oneYearSubscriptionText2'");
    view = finder.findRequiredView(source, R.id.subscription_1_month_subscription, "field 'oneMonthSubscription'");
    target.oneMonthSubscription = view;
    view = finder.findRequiredView(source, R.id.subscription_6_month_subscription, "field 'sixMonthSubscription'");
    target.sixMonthSubscription = view;
    view = finder.findRequiredView(source, R.id.subscription_1_year_subscription, "field 'oneYearSubscription'");
    target.oneYearSubscription = view;
    view = finder.findRequiredView(source, R.id.subscription_1_month_subscription_normal, "field 'oneMonthSubscriptionNormal'");
    target.oneMonthSubscriptionNormal = view;
    view = finder.findRequiredView(source, R.id.subscribe_now_1_month_subscription_text_1_normal, "field 'oneMonthSubscriptionText1Normal'");
    target.oneMonthSubscriptionText1Normal = finder.castView(view, R.id.subscribe_now_1_month_subscription_text_1_normal, "field 'oneMonthSubscriptionText1Normal'");
    view = finder.findRequiredView(source, R.id.subscribe_now_1_month_subscription_text_2_normal, "field 'oneMonthSubscriptionText2Normal'");
    target.oneMonthSubscriptionText2Normal = finder.castView(view, R.id.subscribe_now_1_month_subscription_text_2_normal, "field 'oneMonthSubscriptionText2Normal'");
    view = finder.findRequiredView(source, R.id.subscription_6_month_subscription_normal, "field 'sixMonthSubscriptionNormal'");
    target.sixMonthSubscriptionNormal = view;
    view = finder.findRequiredView(source, R.id.subscribe_now_6_month_subscription_text_1_normal, "field 'sixMonthSubscriptionText1Normal'");
    target.sixMonthSubscriptionText1Normal = finder.castView(view, R.id.subscribe_now_6_month_subscription_text_1_normal, "field 'sixMonthSubscriptionText1Normal'");
    view = finder.findRequiredView(source, R.id.subscribe_now_6_month_subscription_text_2_normal, "field 'sixMonthSubscriptionText2Normal'");
    target.sixMonthSubscriptionText2Normal = finder.castView(view, R.id.subscribe_now_6_month_subscription_text_2_normal, "field 'sixMonthSubscriptionText2Normal'");
    view = finder.findRequiredView(source, R.id.subscription_1_year_subscription_normal, "field 'oneYearSubscriptionNormal'");
    target.oneYearSubscriptionNormal = view;
    view = finder.findRequiredView(source, R.id.subscribe_now_1_year_subscription_text_1_normal, "field 'oneYearSubscriptionText1Normal'");
    target.oneYearSubscriptionText1Normal = finder.castView(view, R.id.subscribe_now_1_year_subscription_text_1_normal, "field 'oneYearSubscriptionText1Normal'");
    view = finder.findRequiredView(source, R.id.subscribe_now_1_year_subscription_text_2_normal, "field 'oneYearSubscriptionText2Normal'");
    target.oneYearSubscriptionText2Normal = finder.castView(view, R.id.subscribe_now_1_year_subscription_text_2_normal, "field 'oneYearSubscriptionText2Normal'");
    view = finder.findRequiredView(source, R.id.subscription_educational_discount_switch, "field 'educationalDiscountSwitch'");
    // The target field is a Switch, so the element with this id must be a Switch or a subclass of
    // it.
    target.educationalDiscountSwitch = finder.castView(view, R.id.subscription_educational_discount_switch, "field 'educationalDiscountSwitch'");
    view = finder.findRequiredView(source, R.id.subscription_educational_discount_info, "field 'educationalDiscountInfo'");
    target.educationalDiscountInfo = view;
    view = finder.findRequiredView(source, R.id.subscription_onboarding_page, "field 'subscriptionOnBoardingPage'");
    target.subscriptionOnBoardingPage = view;
    view = finder.findRequiredView(source, R.id.subscription_view_pager, "field 'viewPager'");
    // The layout element must be a ViewPager. The fragment later sets the onboarding adapter on
    // it.
    target.viewPager = finder.castView(view, R.id.subscription_view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.subscription_subscribe_button, "field 'subscribeButton'");
    target.subscribeButton = finder.castView(view, R.id.subscription_subscribe_button, "field 'subscribeButton'");
    view = finder.findRequiredView(source, R.id.subscription_pager_indicator, "field 'indicator'");
    // The element must be an ExtensiblePageIndicator, which the fragment attaches to the ViewPager
    // bound just above.
    target.indicator = finder.castView(view, R.id.subscription_pager_indicator, "field 'indicator'");
    // The caller must keep this object to release the bound views later. The fields stay set until
    // unbind is called on it.
    return unbinder;
  }

  /**
   * Factory hook for the unbinder. A subclass that binds extra fields can override it to return an
   * unbinder that also clears them.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.valrovex.miraispanish.fragment.SubscribeNowFragment>
      implements Unbinder {
    /**
     * Non-null from construction until unbind runs; null marks the bindings as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds null here and throws IllegalStateException, so each result of
      // bind can be unbound once only.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before the reference is dropped, so an override of unbind(T) still
      // receives the live target.
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls every field that bind set, so the fragment no longer holds views from a layout it has
     * finished with. Listeners attached to those views are not removed here.
     */
    protected void unbind(T target) {
      target.subscribeNowPage = null;
      target.oneMonthSubscriptionText1 = null;
      target.oneMonthSubscriptionText2 = null;
      target.sixMonthSubscriptionText1 = null;
      target.sixMonthSubscriptionText2 = null;
      target.oneYearSubscriptionText1 = null;
      target.oneYearSubscriptionText2 = null;
      target.oneMonthSubscription = null;
      target.sixMonthSubscription = null;
      target.oneYearSubscription = null;
      target.oneMonthSubscriptionNormal = null;
      target.oneMonthSubscriptionText1Normal = null;
      target.oneMonthSubscriptionText2Normal = null;
      target.sixMonthSubscriptionNormal = null;
      target.sixMonthSubscriptionText1Normal = null;
      target.sixMonthSubscriptionText2Normal = null;
      target.oneYearSubscriptionNormal = null;
      target.oneYearSubscriptionText1Normal = null;
      target.oneYearSubscriptionText2Normal = null;
      target.educationalDiscountSwitch = null;
      target.educationalDiscountInfo = null;
      target.subscriptionOnBoardingPage = null;
      target.viewPager = null;
      target.subscribeButton = null;
      target.indicator = null;
    }
  }
}
