/*
 * Fills ChapterListActivity's toolbar, drawer, navigation view, chapter list and sale pop-up
 * fields. It looks up each view id in the source and assigns the view, narrowing it to the field's
 * type where the field is not a plain View. bind returns an InnerUnbinder that keeps the target;
 * its unbind() sets those same fields back to null and then forgets the target, so a second call
 * throws IllegalStateException. createUnbinder is the one point where a subclass can supply a
 * different unbinder.
 */
package com.valrovex.miraispanish.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrovex.miraispanish.R;

public class ChapterListActivity$$ViewBinder<T extends ChapterListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder only records the target, so it can be made before any field is filled; it
        // is handed back only once every lookup below has succeeded.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with an exception naming the quoted field when the id is absent,
        // so the activity's layout must contain every id used here. castView then narrows the View
        // to the field's type and reports the same field on a type mismatch.
        View view = finder.findRequiredView(source, R.id.chapter_list_toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.chapter_list_toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.nav_view, "field 'mNavigationView'");
        target.mNavigationView = finder.castView(view, R.id.nav_view, "field 'mNavigationView'");
        view = finder.findRequiredView(source, R.id.chapter_recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.chapter_recycler_view, "field 'mRecyclerView'");
        // These two fields are declared as plain View, so the found view is assigned without the
        // cast step.
        target.popUpSaleLayout = finder.findRequiredView(source, R.id.pop_up_layout, "field 'popUpSaleLayout'");
        target.popUpSaleCloseButton = finder.findRequiredView(source, R.id.pop_up_sale_close_button, "field 'popUpSaleCloseButton'");
        view = finder.findRequiredView(source, R.id.pop_up_sale_subscribe_button, "field 'popUpSaleSubscribeButton'");
        target.popUpSaleSubscribeButton = finder.castView(view, R.id.pop_up_sale_subscribe_button, "field 'popUpSaleSubscribeButton'");
        view = finder.findRequiredView(source, R.id.pop_up_sale_countdown_hour, "field 'popUpSaleCDHour'");
        target.popUpSaleCDHour = finder.castView(view, R.id.pop_up_sale_countdown_hour, "field 'popUpSaleCDHour'");
        view = finder.findRequiredView(source, R.id.pop_up_sale_countdown_hour_plural, "field 'popUpSaleCDHourPlural'");
        target.popUpSaleCDHourPlural = finder.castView(view, R.id.pop_up_sale_countdown_hour_plural, "field 'popUpSaleCDHourPlural'");
        view = finder.findRequiredView(source, R.id.pop_up_sale_countdown_minute, "field 'popUpSaleCDMinute'");
        target.popUpSaleCDMinute = finder.castView(view, R.id.pop_up_sale_countdown_minute, "field 'popUpSaleCDMinute'");
        view = finder.findRequiredView(source, R.id.pop_up_sale_countdown_minute_plural, "field 'popUpSaleCDMinutePlural'");
        target.popUpSaleCDMinutePlural = finder.castView(view, R.id.pop_up_sale_countdown_minute_plural, "field 'popUpSaleCDMinutePlural'");
        view = finder.findRequiredView(source, R.id.pop_up_sale_countdown_second, "field 'popUpSaleCDSecond'");
        target.popUpSaleCDSecond = finder.castView(view, R.id.pop_up_sale_countdown_second, "field 'popUpSaleCDSecond'");
        view = finder.findRequiredView(source, R.id.pop_up_sale_countdown_second_plural, "field 'popUpSaleCDSecondPlural'");
        target.popUpSaleCDSecondPlural = finder.castView(view, R.id.pop_up_sale_countdown_second_plural, "field 'popUpSaleCDSecondPlural'");
        view = finder.findRequiredView(source, R.id.launch_sale_pop_up_amount_discount, "field 'popUpSaleAmountDiscount'");
        target.popUpSaleAmountDiscount = finder.castView(view, R.id.launch_sale_pop_up_amount_discount, "field 'popUpSaleAmountDiscount'");
        view = finder.findRequiredView(source, R.id.launch_sale_pop_up_sale_name, "field 'popUpSaleName'");
        target.popUpSaleName = finder.castView(view, R.id.launch_sale_pop_up_sale_name, "field 'popUpSaleName'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own InnerUnbinder subclass, for example one
     * that also clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ChapterListActivity> implements Unbinder {
        /**
         * Non-null from construction until the first unbind; null afterwards marks the bindings as
         * already released.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of silently doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are cleared while the reference is still held, because unbind(T) works
            // through it; the reference is dropped only afterwards.
            unbind(target);
            target = null;
        }

        /**
         * Must null every field that bind assigns, so the activity keeps no reference to the old
         * views. A field added to bind needs a matching line here.
         */
        protected void unbind(T target) {
            target.mToolbar = null;
            target.mDrawerLayout = null;
            target.mNavigationView = null;
            target.mRecyclerView = null;
            target.popUpSaleLayout = null;
            target.popUpSaleCloseButton = null;
            target.popUpSaleSubscribeButton = null;
            target.popUpSaleCDHour = null;
            target.popUpSaleCDHourPlural = null;
            target.popUpSaleCDMinute = null;
            target.popUpSaleCDMinutePlural = null;
            target.popUpSaleCDSecond = null;
            target.popUpSaleCDSecondPlural = null;
            target.popUpSaleAmountDiscount = null;
            target.popUpSaleName = null;
        }
    }
}
