/*
 * Runs the onboarding screen with no signed-in user and checks its intro pager, the login and
 * register bottom sheets, and the forgot-password dialog against the Parse test server. Each test
 * builds a new screen after logging out. The helpers tap buttons or press back, then advance the
 * looper by one second so sheet animations settle. Server errors appear as snackbars, and
 * waitForSnackbar also checks that each one sits above both sheets. Success is judged by the next
 * activity the application records as started.
 */
package com.valrovex.miraispanish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.parse.ParseUser;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.testing.Accounts;
import com.valrovex.miraispanish.testing.SavedProgress;
import com.valrovex.miraispanish.testing.Snackbars;
import com.valrovex.miraispanish.testing.Wait;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt before each test after logout, so every test starts on the intro pages with no user.
     */
    private OnboardingActivity activity;

    @Before
    public void openOnboarding() throws Exception {
        ParseUser.logOut();
        activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Sheets slide in and out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private int sheet(int id) {
        // Returns one of BottomSheetBehavior's STATE constants for the sheet with that id.
        return BottomSheetBehavior.from(activity.findViewById(id)).getState();
    }

    private void back() {
        activity.getOnBackPressedDispatcher().onBackPressed();
        // Uses the same one-second advance as click, so a collapsing sheet finishes moving.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private void waitForSnackbar(String text) {
        Wait.until(() -> Snackbars.shown(activity, text));
        // The snackbar's root view is two levels above its text; its elevation must exceed each
        // sheet's, or the message would be drawn under an open sheet.
        View snackbar = (View) activity.findViewById(R.id.snackbar_text).getParent().getParent();
        for (int sheet : new int[] {R.id.onboarding_bottom_sheet_login, R.id.onboarding_bottom_sheet_register}) {
            assertTrue(text + " lies under a sheet", snackbar.getZ() > activity.findViewById(sheet).getZ());
        }
    }

    private String nextScreen() {
        // Sign-in and sign-up finish in a callback, so the start is polled for;
        // getNextStartedActivity then removes it, so later checks see only newer starts.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private static void headlines(View view, List<String> texts) {
        // Walks the views recursively because the pager can hold several pages at once; every
        // headline found is collected, duplicates included.
        if (view.getId() == R.id.onboarding_headline) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                headlines(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void introPagesAndSheetsThatBackCloses() {
        ViewPager pager = activity.findViewById(R.id.onboarding_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // A width above zero shows the indicator was laid out.
        assertTrue(activity.findViewById(R.id.onboarding_pager_indicator).getWidth() > 0);
        List<String> texts = new ArrayList<>();
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            // Gives the page change time to settle before headlines are read.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            headlines(pager, texts);
        }
        assertTrue(texts.containsAll(List.of(activity.getString(R.string.onboarding_headline1),
                activity.getString(R.string.onboarding_headline2), activity.getString(R.string.onboarding_headline3))));

        click(R.id.onboarding_login_button);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet(R.id.onboarding_bottom_sheet_login));
        back();
        // Back collapses an open sheet first; only when both sheets are collapsed does back finish
        // the screen.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet(R.id.onboarding_bottom_sheet_login));
        click(R.id.onboarding_register_button);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet(R.id.onboarding_bottom_sheet_register));
        back();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet(R.id.onboarding_bottom_sheet_register));
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logInLoadsTheUsersDataAfterAWrongPassword() throws Exception {
        ParseUser user = Accounts.signUpNewUser();
        // The progress exists only on the server, so the pin check below shows that login pulled
        // it down.
        SavedProgress.saveOnBackend(user);
        ParseUser.logOut();

        click(R.id.onboarding_login_button);
        type(R.id.onboarding_login_email_edit_text, user.getEmail());
        type(R.id.onboarding_login_password_edit_text, "wrong-" + Accounts.PASSWORD);
        click(R.id.onboarding_login_submit_button);
        waitForSnackbar("Sign in failed with error code 101");

        // The failure leaves the login sheet open, so the same form is reused with the right
        // password.
        type(R.id.onboarding_login_password_edit_text, Accounts.PASSWORD);
        click(R.id.onboarding_login_submit_button);
        assertEquals(ChapterListActivity.class.getName(), nextScreen());
        Wait.until(() -> SavedProgress.pinned(user));
    }

    @Test
    public void registerChecksThePasswordsAndTheEmail() throws Exception {
        String taken = Accounts.signUpNewUser().getEmail();
        ParseUser.logOut();
        click(R.id.onboarding_register_button);
        type(R.id.onboarding_register_email, taken);
        type(R.id.onboarding_register_pass, Accounts.PASSWORD);
        // The email is already taken, yet the mismatch is reported first, so passwords are
        // compared before any sign-up request.
        type(R.id.onboarding_register_pass_verification, Accounts.PASSWORD + "x");
        click(R.id.onboarding_register_submit_button);
        waitForSnackbar("Password doesn't match");

        type(R.id.onboarding_register_pass_verification, Accounts.PASSWORD);
        click(R.id.onboarding_register_submit_button);
        // With the passwords now matching, the server rejects the taken email.
        waitForSnackbar("Username already exist");

        // Eight UUID characters give an address that no earlier run has registered.
        String email = "new-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        type(R.id.onboarding_register_email, email);
        click(R.id.onboarding_register_submit_button);
        assertEquals(ChapterListActivity.class.getName(), nextScreen());
        assertEquals(email, ParseUser.getCurrentUser().getEmail());
    }

    @Test
    public void forgotPasswordMailsTheAddressTyped() throws Exception {
        String email = Accounts.signUpNewUser().getEmail();
        ParseUser.logOut();
        click(R.id.onboarding_login_button);

        requestReset(email);
        waitForSnackbar("An email has been sent to your email address");
        // Sent mail is looked for as a file whose name ends with the recipient; list() returns
        // null while the folder is missing, hence the null check.
        File mail = new File("stubs/parse-server/mail");
        Wait.until(() -> {
            String[] names = mail.list();
            return names != null && List.of(names).stream().anyMatch(name -> name.endsWith(email + ".txt"));
        });

        // An empty address is also submitted, and its failure must appear in a snackbar.
        requestReset("");
        waitForSnackbar("Failed with error code 204");
    }

    private void requestReset(String email) {
        click(R.id.onboarding_login_forgot_text);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is a group whose first child is the address field.
        ViewGroup form = (ViewGroup) shadowOf(dialog).getView();
        ((EditText) form.getChildAt(0)).setText(email);
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            int color = dialog.getButton(button).getCurrentTextColor();
            // A contrast ratio above 3 against white keeps both buttons readable on a white
            // dialog.
            assertTrue("button unreadable on white", ColorUtils.calculateContrast(color, Color.WHITE) > 3);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the request's queued work before the caller waits for the snackbar.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
