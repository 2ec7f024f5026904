/*
 * Runs the splash start path as the app sees it. It covers content download for a new user,
 * loading saved progress once for a signed-in user, a retry after that load fails, the update
 * prompt when the backend minimum version is raised, and going on with the cached subscription
 * when the backend refuses every request. Background work is awaited with Wait.until, and each
 * test checks which activity the splash starts next.
 */
package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import com.android.billingclient.api.BillingTestHooks;
import com.parse.ParseUser;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.SubscriptionStatus;
import com.valrovex.miraispanish.testing.Accounts;
import com.valrovex.miraispanish.testing.AppStart;
import com.valrovex.miraispanish.testing.BackendRest;
import com.valrovex.miraispanish.testing.SavedProgress;
import com.valrovex.miraispanish.testing.Snackbars;
import com.valrovex.miraispanish.testing.Wait;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newUserGetsTheContentAndOnboarding() throws Exception {
        ParseUser.logOut();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The database and chapter image must exist by the time the next activity is started.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(app.getApplicationInfo().dataDir, "databases/MSAndroid2.0.sqlite").isFile());
        assertTrue(new File(app.getExternalFilesDir(null), "iss-chapter001/image/chapter001.png").isFile());
    }

    @Test
    public void signedInUserGetsTheirDataLoadedOnceThenGoesStraightToChapters() throws Exception {
        ParseUser user = Accounts.signUpNewUser();
        // The progress saved on the backend is loaded on the first launch, which passes the user
        // name extra and then pins the progress locally.
        SavedProgress.saveOnBackend(user);

        Intent next = AppStart.launch();
        assertEquals(ChapterListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra(ChapterListActivity.CHAPTER_USER_NAME_EXTRA_KEY));
        Wait.until(() -> SavedProgress.pinned(user));
        // The billing stand-in holds no purchase.
        assertFalse(SubscriptionStatus.getInstance().isSubscribed());

        // Migrated now: the next start loads nothing.
        next = AppStart.launch();
        assertEquals(ChapterListActivity.class.getName(), next.getComponent().getClassName());
        // Without the extra on the second launch, the chapter list loads nothing, since the data
        // is already local.
        assertFalse(next.hasExtra(ChapterListActivity.CHAPTER_USER_NAME_EXTRA_KEY));
    }

    @Test
    public void failingToLoadTheUserDataOffersARetry() throws Exception {
        ParseUser user = Accounts.signUpNewUser();
        SavedProgress.saveOnBackend(user);
        // The revoked session makes the progress load fail, so a snackbar is shown and no activity
        // is started.
        BackendRest.revokeSession(user.getSessionToken());
        AppStart.grantInstallPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Wait.until(() -> Snackbars.shown(splash, "Failed to load your progress"));
        assertNull(shadowOf(app).getNextStartedActivity());

        // A new login gives a valid session, so the snackbar's retry action can load the progress
        // and go on to the chapter list.
        ParseUser.logIn(user.getUsername(), Accounts.PASSWORD);
        splash.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent next = AppStart.nextStarted();
        assertEquals(ChapterListActivity.class.getName(), next.getComponent().getClassName());
        Wait.until(() -> SavedProgress.pinned(user));
    }

    @Test
    public void higherMinimumVersionAsksForTheUpdate() throws Exception {
        ParseUser.logOut();
        SplashActivity splash;
        // setMinVersion returns the previous minimum, which finally restores even if the wait
        // fails, so later tests see the usual value.
        int minVersion = BackendRest.setMinVersion(21025);
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        } finally {
            BackendRest.setMinVersion(minVersion);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("New Version Available", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        int update = dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor();
        // The update button's text must have a contrast ratio above 3 against white.
        assertTrue("Update unreadable on white", ColorUtils.calculateContrast(update, Color.WHITE) > 3);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping update opens the store page with ACTION_VIEW and finishes the splash. No other
        // activity is started.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.valrovex.miraispanish", store.getDataString());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The backend answers no request of this device (its session was revoked elsewhere), as when
     * it can't be reached: the start goes on, and the subscription comes from the last check.
     */
    @Test
    public void failingBackendGoesOnWithTheCachedSubscription() throws Exception {
        try {
            ParseUser user = Accounts.signUpNewUser();
            // The added purchase makes the first launch record the subscription. Billing is then
            // reset and the session revoked, so the second start can only use what was recorded.
            BillingTestHooks.addPurchase("ms_subscription_1_month");
            AppStart.launch();
            assertTrue(SubscriptionStatus.getInstance().isSubscribed());
            BillingTestHooks.reset();
            BackendRest.revokeSession(user.getSessionToken());

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The failed minimum-version check shows a snackbar, but the start still reaches the
            // chapter list.
            Wait.until(() -> Snackbars.shown(splash, "Failed to check minimum version"));
            Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(ChapterListActivity.class.getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertTrue(SubscriptionStatus.getInstance().isSubscribed());
        } finally {
            // Billing, the subscription flag and the login are all reset whatever happens, so
            // later tests start without a subscription or a user.
            BillingTestHooks.reset();
            SubscriptionStatus.getInstance().setSubscribed(false);
            ParseUser.logOut();
        }
    }
}
