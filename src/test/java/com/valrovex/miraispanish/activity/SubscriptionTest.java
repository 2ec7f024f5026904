/*
 * Drives the subscription screen end to end under Robolectric: each test signs up a new backend
 * user, launches the app to the chapter list, opens the subscription screen through the drawer's
 * menu item, and lets the main looper settle. The helpers read what the screen shows (the
 * indicator's drawn dots, the plan tiles' texts and the chapter list's rows), so every check goes
 * through views rather than the activity's fields. Purchases go through the billing test hooks:
 * without an approval the store answers unpaid, and an approval names the one product it lets
 * through. Teardown closes the screens and resets the billing hooks and the shared subscription
 * flag, since both outlive a single test.
 */
package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingTestHooks;
import com.google.android.material.navigation.NavigationView;
import com.parse.ParseException;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.SubscriptionStatus;
import com.valrovex.miraispanish.parseobject.SaleEvent;
import com.valrovex.miraispanish.testing.Accounts;
import com.valrovex.miraispanish.testing.AppStart;
import com.valrovex.miraispanish.testing.Wait;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Subscription, opened from the chapter list's drawer: the intro pages, the plans with the billing
 * stand-in's prices, and purchases (unpaid, or approved by the test's own call).
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {

    /**
     * Kept for the whole test, because chapterRows reads the chapter list after a purchase to see
     * what it unlocked.
     */
    private ActivityController<ChapterListActivity> chapters;
    private ActivityController<SubscriptionActivity> subscription;
    private SubscriptionActivity activity;

    @Before
    public void setUp() throws ParseException {
        // A new user per test keeps one test's state on the backend from carrying into the next.
        Accounts.signUpNewUser();
        chapters = AppStart.open(AppStart.launch());
        // The chapter list is settled before its drawer is used, so the work it posted at start
        // has run.
        settle();
        ((NavigationView) chapters.get().findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_subscription, 0);
        // The menu action only records the start of SubscriptionActivity; the test picks up that
        // intent and builds the screen itself, since Robolectric does not start activities on its
        // own.
        subscription = AppStart.open(AppStart.nextStarted());
        activity = subscription.get();
        settle();
    }

    @After
    public void tearDown() {
        // SubscriptionStatus is a singleton, so without setSubscribed(false) an approved purchase
        // here would leave the next test starting out subscribed.
        AppStart.closeAll();
        BillingTestHooks.reset();
        SubscriptionStatus.getInstance().setSubscribed(false);
    }

    private static void settle() {
        // idleFor moves the paused main looper's clock two seconds ahead and runs every task due
        // by then, which includes delayed work; idle() alone runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The widths of the indicator's dots as it draws them; the selected page's dot is the wide one. */
    private static List<Float> dots(View indicator) {
        List<Float> widths = new ArrayList<>();
        // The indicator is drawn onto a Canvas that records each rounded rectangle's width instead
        // of painting it; a dot drawn any other way is not counted.
        indicator.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                widths.add(rect.width());
            }
        });
        return widths;
    }

    private static int wideDot(List<Float> widths) {
        // indexOf returns the first position of the largest width, so if two dots tie the earlier
        // one counts as selected; for widths [8, 24, 8, 8] it returns 1.
        return widths.indexOf(Collections.max(widths));
    }

    /** A finger on the plan's tile. */
    private void tap(int id) {
        View view = activity.findViewById(id);
        long now = SystemClock.uptimeMillis();
        // The down and up events at (20, 20), in the tile's own coordinates, go through its touch
        // handling as a finger would, rather than performClick; the up comes 50 ms after the down,
        // so it reads as a short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
    }

    private void subscribeNow() {
        // The button swaps the intro pages for the plans page, and settle lets the work the click
        // posted run before the plans are read.
        activity.findViewById(R.id.subscription_subscribe_button).performClick();
        settle();
    }

    /** The chapter list's rows: each chapter's state, "banner" for a sale banner. */
    private List<String> chapterRows() {
        // RecyclerView binds only the positions it has laid out, so each row is scrolled to and
        // settled before findViewHolderForAdapterPosition can return its holder instead of null.
        RecyclerView list = chapters.get().findViewById(R.id.chapter_recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            settle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView state = row.findViewById(R.id.holder_chapter_lock_state);
            // A row with neither a lock-state text nor a subscribe button adds nothing, so the
            // result can be shorter than the adapter's count.
            if (state != null) {
                rows.add(state.getText().toString());
            } else if (row.findViewById(R.id.holder_subscribe_button) != null) {
                rows.add("banner");
            }
        }
        return rows;
    }

    @Test
    public void fourIntroPagesWithTheirIndicator() {
        ViewPager pager = activity.findViewById(R.id.subscription_view_pager);
        View indicator = activity.findViewById(R.id.subscription_pager_indicator);
        assertEquals(4, pager.getAdapter().getCount());
        String[] lines = {"subscribe to", "learning Spanish made", "male & female native", "Spanish language tutor"};
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page, false);
            settle();
            String shown = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                // ViewPager keeps neighbouring pages as children too; the page whose left edge
                // equals the pager's scroll offset is the one on screen, so only its first text
                // line is taken.
                if (child.getLeft() == pager.getScrollX()) {
                    shown = ((TextView) child.findViewById(R.id.subscription_content_text_1)).getText().toString();
                }
            }
            assertEquals(lines[page], shown);
            assertEquals(4, dots(indicator).size());
            // On each page the wide dot's index must equal the page, e.g. on page 2 the third dot
            // is the widest.
            assertEquals(page, wideDot(dots(indicator)));
        }
    }

    @Test
    public void plansDiscountInfoAndAnUnpaidPurchase() {
        subscribeNow();
        assertEquals(View.GONE, activity.findViewById(R.id.subscription_onboarding_page).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subscription_subscribe_page).getVisibility());
        assertEquals("1 Month: $9.99", text(R.id.subscribe_now_1_month_subscription_text_1_normal));
        assertEquals("$9.99 per month", text(R.id.subscribe_now_1_month_subscription_text_2_normal));
        assertEquals("6 Months: $49.99", text(R.id.subscribe_now_6_month_subscription_text_1_normal));
        // The expected monthly figures are the plan price divided by its months with the fraction
        // dropped: 49.99 / 6 ≈ 8.33 shows as USD8, and 79.99 / 12 ≈ 6.67 as USD6.
        assertEquals("USD8 per month", text(R.id.subscribe_now_6_month_subscription_text_2_normal));
        assertEquals("1 Year: $79.99", text(R.id.subscribe_now_1_year_subscription_text_1_normal));
        assertEquals("USD6 per month", text(R.id.subscribe_now_1_year_subscription_text_2_normal));

        activity.findViewById(R.id.subscription_educational_discount_switch).performClick();
        // The educational discount switch roughly halves every price; the year's monthly figure
        // becomes 39.99 / 12 ≈ 3.33, shown as USD3.
        assertEquals("1 Month: $4.99", text(R.id.subscribe_now_1_month_subscription_text_1_normal));
        assertEquals("6 Months: $24.99", text(R.id.subscribe_now_6_month_subscription_text_1_normal));
        assertEquals("USD4 per month", text(R.id.subscribe_now_6_month_subscription_text_2_normal));
        assertEquals("1 Year: $39.99", text(R.id.subscribe_now_1_year_subscription_text_1_normal));
        assertEquals("USD3 per month", text(R.id.subscribe_now_1_year_subscription_text_2_normal));

        activity.findViewById(R.id.subscription_educational_discount_info).performClick();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(info.isShowing());
        assertEquals("Educational Discount", shadowOf(info).getTitle().toString());
        // The dialog is closed through its positive button, so none is left showing when the
        // purchase starts.
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The store answers unpaid: the plan's highlight closes and nothing is unlocked.
        tap(R.id.subscription_6_month_subscription_normal);
        // idle first runs the tasks the tap posted; settle then advances the clock for whatever
        // the store's answer schedules later.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        // The expanded tile is hidden again and the normal tile deselected, which is how the test
        // sees that the purchase flow ended without a sale.
        assertEquals(View.GONE, activity.findViewById(R.id.subscription_6_month_subscription).getVisibility());
        assertFalse(activity.findViewById(R.id.subscription_6_month_subscription_normal).isSelected());
        assertFalse(SubscriptionStatus.getInstance().isSubscribed());
        // The chapter list, still open underneath, keeps at least one chapter behind the
        // subscription.
        assertTrue(chapterRows().contains("SUBSCRIBE TO UNLOCK"));
    }

    @Test
    public void anApprovedPurchaseIsRecordedAndUnlocksTheChapterList() {
        // The chapter list has had the sale check's answer (a banner, where a sale is on).
        AtomicBoolean saleChecked = new AtomicBoolean();
        // The test makes its own sale-event request and waits for its callback; settle then gives
        // the chapter list time to apply its own answer to the same check.
        SaleEvent.getSaleEventWithNameAsync((events, e) -> saleChecked.set(true));
        Wait.until(saleChecked::get);
        settle();
        // Each chapterRows call walks and scrolls the whole list; before buying, the last row is
        // still locked behind the subscription.
        assertEquals("SUBSCRIBE TO UNLOCK", chapterRows().get(chapterRows().size() - 1));

        subscribeNow();
        activity.findViewById(R.id.subscription_educational_discount_switch).performClick();
        // The approval is set before the tap and names the discounted yearly product, the one the
        // switch puts behind the 1 Year tile.
        BillingTestHooks.approveNextPurchase("ms_subscription_1_year_discount_50");
        tap(R.id.subscription_1_year_subscription_normal);
        settle();
        assertTrue(SubscriptionStatus.getInstance().isSubscribed());
        assertEquals("ms_subscription_1_year_discount_50",
                SubscriptionStatus.getInstance().getSelectedSubscriptionSKU());
        // After the purchase the list holds three chapter rows and no banner: the first unlocked,
        // the other two locked.
        assertEquals(List.of("UNLOCKED", "LOCKED", "LOCKED"), chapterRows());
    }
}
