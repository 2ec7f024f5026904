/*
 * Runs the onboarding screen: a three-page ViewPager with a page indicator, plus login and
 * register forms that slide up in bottom sheets. onCreate binds the views, configures the sheets,
 * back handling, keyboard focus chaining and click handlers, and logs a Mixpanel view event. A
 * Parse login leads into loadUserData, which fetches the user's quiz scores, super quiz scores and
 * vocab in sequence, pins them locally and opens ChapterListActivity. Sign-up opens
 * ChapterListActivity directly once the account is created. Failures are reported in snackbars,
 * and a shared progress dialog shows which loading step is running.
 */
package com.valrovex.miraispanish.activity;

import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED;
import static com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.drivemode.android.typeface.TypefaceHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.parseobject.MyScore;
import com.valrovex.miraispanish.parseobject.MySuperScore;
import com.valrovex.miraispanish.parseobject.MyVocab;
import com.valrovex.miraispanish.util.CommonHelper;
import com.valrovex.miraispanish.util.ViewUtils;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.parse.FindCallback;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.RequestPasswordResetCallback;
import com.parse.SignUpCallback;

import java.util.List;

public class OnboardingActivity extends AppCompatActivity {

    public static final String LOGIN_REQUEST_EXTRA_KEY = "miraispanish_LOGINREQUESTEXTRAKEY";

    //butterknife variables
    @BindView(R.id.onboarding_view_pager)
    ViewPager viewPager;
    /**
     * These fields stay non-private because OnboardingActivity$$ViewBinder assigns each of them
     * directly; they are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.onboarding_login_button)
    Button loginButton;
    @BindView(R.id.onboarding_register_button)
    Button registerButton;
    @BindView(R.id.onboarding_pager_indicator)
    ExtensiblePageIndicator pagerIndicator;
    @BindView(R.id.onboarding_bottom_sheet_login)
    View loginDialog;
    @BindView(R.id.onboarding_login_email_edit_text)
    EditText loginEmailText;
    @BindView(R.id.onboarding_login_password_edit_text)
    EditText loginPassText;
    @BindView(R.id.onboarding_login_submit_button)
    Button loginSubmitButton;
    @BindView(R.id.onboarding_login_forgot_text)
    TextView loginForgotText;
    @BindView(R.id.onboarding_bottom_sheet_register)
    View registerDialog;
    @BindView(R.id.onboarding_register_email)
    EditText registerEmailText;
    @BindView(R.id.onboarding_register_pass)
    EditText registerPassText;
    @BindView(R.id.onboarding_register_pass_verification)
    EditText registerVerifyPassText;
    @BindView(R.id.onboarding_register_submit_button)
    Button registerSubmitButton;

    /*
    Member variable declaration
     */
    private BottomSheetBehavior loginBottomSheetBehavior;
    /**
     * Both behaviors are created in onCreate and then read by the button, back-press and pager
     * click handlers to expand or collapse the two sheets.
     */
    private BottomSheetBehavior registerBottomSheetBehavior;

    private boolean mIsSubscribed;

    /**
     * One dialog is reused across the three loading steps of loadUserData; it is created lazily in
     * showProgressDialog and dismissed in onDestroy.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; every bound field used below would be null otherwise.
        ButterKnife.bind(this);

        //enable edge to edge
        EdgeToEdge.enable(this);

        //apply edge to edge to the root view once, after the first layout
        final View rootView = findViewById(android.R.id.content);
        // The listener removes itself on its first call, so enableEdgetoEdge runs after the first
        // layout pass only, not on every later relayout.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewUtils.enableEdgetoEdge(rootView);
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        //setup login bottom sheet
        loginBottomSheetBehavior = BottomSheetBehavior.from(loginDialog);
        // A peek height of 0 makes the collapsed state fully hidden, so the sheet is visible only
        // while the login button has expanded it.
        loginBottomSheetBehavior.setPeekHeight(0);

        TypefaceHelper.getInstance().setTypeface(loginButton, "Avenir-Heavy.ttf");
        //Show the bottom sheet when login button is clicked
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginBottomSheetBehavior.setState(STATE_EXPANDED);
            }
        });

        //setup register bottom sheet
        registerBottomSheetBehavior = BottomSheetBehavior.from(registerDialog);
        // Same zero peek height as the login sheet; the callback below only logs state numbers and
        // slide offsets and changes nothing.
        registerBottomSheetBehavior.setPeekHeight(0);

        registerBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.i("BottomSheet State", String.valueOf(newState));
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                Log.i("BottomSheet Slide", String.valueOf(slideOffset));
            }
        });

        //hide the opened bottomsheets when back button is pressed
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The login sheet is checked first, so if both sheets were expanded, one back
                // press collapses only the login sheet.
                if (loginBottomSheetBehavior != null && loginBottomSheetBehavior.getState() == STATE_EXPANDED) {
                    loginBottomSheetBehavior.setState(STATE_COLLAPSED);
                } else if (registerBottomSheetBehavior != null && registerBottomSheetBehavior.getState() == STATE_EXPANDED) {
                    registerBottomSheetBehavior.setState(STATE_COLLAPSED);
                } else {
                    // Disable this callback to allow default behavior
                    setEnabled(false);
                    // Dispatch the back press again without this callback
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });

        TypefaceHelper.getInstance().setTypeface(registerButton, "Avenir-Heavy.ttf");
        //show the bottom sheet when register button is clicked
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerBottomSheetBehavior.setState(STATE_EXPANDED);
            }
        });

        // The adapter is an inner class, so it inflates pages with this activity's layout inflater
        // and loads images with Glide tied to this activity.
        OnBoardingPager pagerAdapter = new OnBoardingPager();
        viewPager.setAdapter(pagerAdapter);

        //hide bottom sheet when view pager is touched
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both sheets are checked independently, so one click collapses whichever is
                // expanded, both if both are.
                if (loginBottomSheetBehavior.getState() == STATE_EXPANDED) {
                    loginBottomSheetBehavior.setState(STATE_COLLAPSED);
                }
                if (registerBottomSheetBehavior.getState() == STATE_EXPANDED) {
                    registerBottomSheetBehavior.setState(STATE_COLLAPSED);
                }
            }
        });

        //setup page indicator
        pagerIndicator.initViewPager(viewPager);

        //Set soft keyboard action button
        loginEmailText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Next action is handled: focus moves to the password field and
                // accessibility services are told of the focus change; returning false for any
                // other action leaves the default handling in place.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    loginPassText.requestFocus();
                    loginPassText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    return true;
                }
                return false;
            }
        });

        loginPassText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Next from the password field moves focus to the submit button rather than
                // submitting, so the user still presses it to log in.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    loginSubmitButton.requestFocus();
                    loginSubmitButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    return true;
                }
                return false;
            }
        });

        registerEmailText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    registerPassText.requestFocus();
                    registerPassText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    return true;
                }
                return false;
            }
        });

        registerPassText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    registerVerifyPassText.requestFocus();
                    registerVerifyPassText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    return true;
                }
                return false;
            }
        });

        // The last register field also hands focus to the submit button instead of triggering
        // signUp.
        registerVerifyPassText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    registerSubmitButton.requestFocus();
                    registerSubmitButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    return true;
                }
                return false;
            }
        });

        //setup login bottom sheet submit button
        TypefaceHelper.getInstance().setTypeface(loginSubmitButton, "Avenir-Heavy.ttf");
        loginSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logIn();
            }
        });

        //forgot password
        loginForgotText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotPass();
            }
        });


        //setup register bottom sheet submit button
        TypefaceHelper.getInstance().setTypeface(registerSubmitButton, "Avenir-Heavy.ttf");
        registerSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //sign up
                signUp();
            }
        });


        //Track Mixpanel on Onboarding page viewed
        String MIXPANEL_TOKEN = getString(R.string.mixpanel_project_token);
        // The instance is looked up by the project token from string resources, and one event is
        // recorded each time onCreate runs, including recreation after a configuration change.
        MixpanelAPI mixpanel = MixpanelAPI.getInstance(this, MIXPANEL_TOKEN);
        mixpanel.track("OnBoarding Page Viewed");

    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the shared loading dialog from outliving the activity window.
        dismissProgressDialog();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showProgressDialog() {
        // Need to check if Activity is still running
        if (!isFinishing()) {
            // The dialog is created once and reused, so later calls to changeProgressDialogMessage
            // and dismissProgressDialog act on the same instance; setCancelable(false) keeps back
            // presses from closing it while data loads.
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mProgressDialog.setMessage("Loading your Quiz Score");
                mProgressDialog.setCancelable(false);
            }
            mProgressDialog.show();
        }
    }

    private void dismissProgressDialog() {
        // Checking isShowing makes repeated calls harmless, for example when an error path of
        // loadUserData and then onDestroy both run it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void changeProgressDialogMessage(String message) {
        // Updates only a visible dialog; if the dialog was never shown or is already dismissed,
        // the message is dropped and nothing is created.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.setMessage(message);
        }
    }

    /**
     * Supplies exactly three pages. Each page view serves as its own key object, which
     * isViewFromObject compares by equality and destroyItem removes from the container.
     */
    public class OnBoardingPager extends PagerAdapter {

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Inflated with attachToRoot false and then added to the container explicitly below,
            // because the pager expects instantiateItem to add the view itself.
            View view = getLayoutInflater().inflate(R.layout.onboarding_page, container, false);
            // Rebinding on every page points the four fields at the newest page's views; they are
            // only valid within this call, since the pager may instantiate another page next.
            ButterKnife.bind(this, view);

            switch (position) {
                case 0:
                    headlineText.setText(R.string.onboarding_headline1);
                    onBoardingText.setText(R.string.onboarding_text1);
                    Glide.with(OnboardingActivity.this).load(R.drawable.bitmap_onboarding_image_1).into(onBoardingImage);
                    // Only the first page sets the bubble background and resizes it; the second
                    // and third pages keep whatever the page layout defines.
                    onBoardingBubbleBottom.setBackgroundResource(R.drawable.penguin_bubble_bottom_vector);

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) onBoardingBubbleBottom.getLayoutParams();
                    // 20 dp converted to pixels by screen density; for example, density 2.0 gives
                    // 40 px, and density 2.625 gives 52.5, which the int cast truncates to 52.
                    layoutParams.height = (int) (20 * getResources().getDisplayMetrics().density);
                    onBoardingBubbleBottom.setLayoutParams(layoutParams);


                    break;
                case 1:
                    headlineText.setText(R.string.onboarding_headline2);
                    onBoardingText.setText(R.string.onboarding_text2);
                    Glide.with(OnboardingActivity.this).load(R.drawable.bitmap_onboarding_image_2).into(onBoardingImage);
                    break;
                case 2:
                    headlineText.setText(R.string.onboarding_headline3);
                    onBoardingText.setText(R.string.onboarding_text3);
                    Glide.with(OnboardingActivity.this).load(R.drawable.bitmap_onboarding_image_3).into(onBoardingImage);
                    break;
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // Must stay in step with the switch above; a position beyond 2 matches no case and
            // would show the layout's default content.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view.equals(o);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Written by OnboardingActivity$OnBoardingPager$$ViewBinder on each instantiateItem call
         * and read right after that in the switch.
         */
        @BindView(R.id.onboarding_headline)
        TextView headlineText;

        @BindView(R.id.onboarding_text)
        TextView onBoardingText;

        @BindView(R.id.onboarding_image)
        ImageView onBoardingImage;

        @BindView(R.id.onboarding_penguin_bottom_bubble)
        View onBoardingBubbleBottom;


    }

    private void loadUserData(final ParseUser user) {
        // Uses the shared dialog, whose message is changed at each step so the user sees which
        // stage is loading.
        showProgressDialog();

        // The three queries run strictly one after another: each later query starts only inside
        // the success branch of the one before, so any failure stops the chain. Each fetch is
        // capped at 1000 rows for this user.
        MyScore.getQuery()
                .setLimit(1000)
                .whereEqualTo("parseUser", user)
                .findInBackground(new FindCallback<MyScore>() {
                    @Override
                    public void done(List<MyScore> scores, ParseException e) {
                        if (e == null) {
                            // Pinning stores the results in the local datastore in the background;
                            // its completion is not awaited before the next query starts.
                            MyScore.pinAllInBackground(scores);

                            // isDestroyed guards the dialog call because this callback can arrive
                            // after the activity has been destroyed.
                            if (!OnboardingActivity.this.isDestroyed()) {
                                changeProgressDialogMessage("Loading your Super Quiz Score");
                            }

                            MySuperScore.getQuery()
                                    .setLimit(1000)
                                    .whereEqualTo("parseUser", user)
                                    .findInBackground(new FindCallback<MySuperScore>() {
                                        @Override
                                        public void done(List<MySuperScore> superScores, ParseException e) {
                                            if (e == null) {
                                                MySuperScore.pinAllInBackground(superScores);

                                                if (!OnboardingActivity.this.isDestroyed()) {
                                                    changeProgressDialogMessage("Loading your favorite Vocab");
                                                }
                                                MyVocab.getQuery()
                                                        .setLimit(1000)
                                                        .whereEqualTo("parseUser", user)
                                                        .findInBackground(new FindCallback<MyVocab>() {
                                                            @Override
                                                            public void done(List<MyVocab> vocabs, ParseException e) {
                                                                if (e == null) {
                                                                    if (!OnboardingActivity.this.isDestroyed()) {
                                                                        dismissProgressDialog();
                                                                    }

                                                                    MyVocab.pinAllInBackground(vocabs);

                                                                    // The user moves on only after all three fetches
                                                                    // succeed; finish removes onboarding from the back
                                                                    // stack, so going back from the chapter list does
                                                                    // not return here.
                                                                    Intent intent = new Intent(OnboardingActivity.this, ChapterListActivity.class);
                                                                    // The extra is the first and last name joined with
                                                                    // no separator, read from the logged-in user's
                                                                    // fields.
                                                                    intent.putExtra(ChapterListActivity.CHAPTER_USER_NAME_EXTRA_KEY, user.getString("firstName") + user.getString("lastName"));
                                                                    startActivity(intent);
                                                                    finish();
                                                                } else {
                                                                    e.printStackTrace();
                                                                    Log.i("Vocab Error", e.getMessage());

                                                                    if (!OnboardingActivity.this.isDestroyed()) {
                                                                        dismissProgressDialog();
                                                                    }
                                                                    // Each failure branch dismisses the dialog, stays on
                                                                    // this screen and names the stage that failed;
                                                                    // loginButton is the anchor view for the snackbar.
                                                                    CommonHelper.showSnackBar(OnboardingActivity.this, loginButton, "Failed to retrieve your favorite Vocab");
                                                                }
                                                            }
                                                        });

                                            } else {
                                                e.printStackTrace();
                                                Log.i("Super Quiz Error", e.getMessage());

                                                if (!OnboardingActivity.this.isDestroyed()) {
                                                    dismissProgressDialog();
                                                }
                                                CommonHelper.showSnackBar(OnboardingActivity.this, loginButton, "Failed to retrieve your Super Quiz score");
                                            }
                                        }
                                    });
                        } else {
                            e.printStackTrace();
                            Log.i("Quiz Error", e.getMessage());

                            if (!OnboardingActivity.this.isDestroyed()) {
                                dismissProgressDialog();
                            }
                            CommonHelper.showSnackBar(OnboardingActivity.this, loginButton, "Failed to retrieve your Quiz score");
                        }
                    }
                });
    }

    private void logIn() {
        // A separate dialog from mProgressDialog, created per call and dismissed first thing in
        // the callback, before loadUserData shows the shared one.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Logging in");
        pd.show();

        // The email field is sent as the username, which matches signUp storing the email as the
        // username.
        ParseUser.logInInBackground(loginEmailText.getText().toString(), loginPassText.getText().toString(), new LogInCallback() {
            public void done(ParseUser user, ParseException e) {
                pd.dismiss();
                // A null user means e carries the failure; a non-null user continues to
                // loadUserData rather than leaving this screen right away.
                if (user != null) {
                    loadUserData(user);
                } else {
                    // Codes other than EMAIL_NOT_FOUND and INVALID_EMAIL_ADDRESS are shown with their
                    // number.
                    String message = "Sign in failed with error code " + e.getCode();
                    if (e.getCode() == ParseException.EMAIL_NOT_FOUND) {
                        message = "Email not found";
                    } else if (e.getCode() == ParseException.INVALID_EMAIL_ADDRESS) {
                        message = "Invalid Email";
                    }

                    CommonHelper.showSnackBar(OnboardingActivity.this, loginButton, message);

                    Log.d("LOGIN ERROR", "code" + e.getCode() + "message" + e.getMessage());
                }
            }
        });
    }

    private void forgotPass() {
        //ask for user email
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter your Email Address");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 24 dp in pixels for the current screen, for example 72 px at density 3.0, used as left
        // and right margins so the field does not touch the dialog edges.
        int dp24 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        layoutParams.setMargins(dp24, 0, dp24, 0);
        final EditText emailText = new EditText(this);
        // The email variation of text input lets the keyboard offer an email layout.
        emailText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        layout.addView(emailText, layoutParams);
        builder.setView(layout);

        //send password reset request
        builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                final ProgressDialog pd = new ProgressDialog(OnboardingActivity.this);
                pd.setMessage("Requesting password reset");
                pd.show();

                // The input dialog is dismissed after pd is shown, and emailText is still read
                // afterwards through its retained reference.
                dialog.dismiss();

                // The result is reported in a snackbar anchored on loginForgotText; the login
                // sheet is left as it is.
                ParseUser.requestPasswordResetInBackground(emailText.getText().toString(), new RequestPasswordResetCallback() {
                    public void done(ParseException e) {
                        pd.dismiss();

                        if (e == null) {
                            // An email was successfully sent with reset instructions.
                            CommonHelper.showSnackBar(OnboardingActivity.this, loginForgotText, "An email has been sent to your email address");
                        } else {
                            // Something went wrong. Look at the ParseException to see what's up.
                            CommonHelper.showSnackBar(OnboardingActivity.this, loginForgotText, "Failed with error code " + e.getCode());
                        }
                    }
                });
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel closes the dialog without sending any request.
                dialog.cancel();
            }
        });

        //display dialog
        builder.show();

    }

    private void signUp() {
        // All three fields are read before validation, and parseUser is populated only if the
        // passwords match.
        final String email = registerEmailText.getText().toString();
        final String password = registerPassText.getText().toString();
        String passwordVerify = registerVerifyPassText.getText().toString();
        final ParseUser parseUser = new ParseUser();

        //check password match
        if (password.equals(passwordVerify)) {
            //sign up
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setMessage("Signing Up");
            pd.show();

            // The email is stored both as the email and as the username, which is what lets logIn
            // authenticate with the email text.
            parseUser.setEmail(email);
            parseUser.setPassword(password);
            //Set user email as username
            parseUser.setUsername(email);
            // On success the new account goes straight to ChapterListActivity without calling
            // loadUserData.
            parseUser.signUpInBackground(new SignUpCallback() {
                public void done(ParseException e) {
                    pd.dismiss();
                    if (e == null) {
                        // Hooray! Let them use the app now.
                        Intent intent = new Intent(OnboardingActivity.this, ChapterListActivity.class);
                        // firstName and lastName are read from the new user object, for which this
                        // method sets only email, password and username.
                        intent.putExtra(ChapterListActivity.CHAPTER_USER_NAME_EXTRA_KEY, parseUser.getString("firstName") + parseUser.getString("lastName"));
                        startActivity(intent);
                        finish();
                    } else {
                        // Sign up didn't succeed. Look at the ParseException
                        // to figure out what went wrong
                        String message = "Sign Up Failed";
                        // Codes other than EMAIL_TAKEN, USERNAME_TAKEN and INVALID_EMAIL_ADDRESS fall
                        // back to the generic message.
                        if (e.getCode() == ParseException.EMAIL_TAKEN) {
                            message = "Email already exist";
                        } else if (e.getCode() == ParseException.USERNAME_TAKEN) {
                            message = "Username already exist";
                        } else if (e.getCode() == ParseException.INVALID_EMAIL_ADDRESS) {
                            message = "Invalid Email";
                        }

                        // Sign-up error snackbars anchor on registerButton, while login errors
                        // anchor on loginButton.
                        CommonHelper.showSnackBar(OnboardingActivity.this, registerButton, message);

                        Log.d("SIGNUP ERROR", "code" + e.getCode() + "message" + e.getMessage());
                    }
                }
            });

        } else {
            // The mismatch is caught locally by exact string comparison, so no request is sent;
            // for example, "abc" and "abc " count as different.
            CommonHelper.showSnackBar(this, registerButton, "Password doesn't match");
        }
    }
}
