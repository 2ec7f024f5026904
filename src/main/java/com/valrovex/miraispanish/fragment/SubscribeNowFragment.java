/*
 * Shows a subscription screen that starts on a four-page onboarding pager. After its button is
 * pressed, it crossfades to three plan tiles (one month, six months, one year) with an
 * educational-discount switch. Prices arrive as an EventBus OnLoadEvent carrying a ProductDetails
 * list; loadPrices picks three entries by fixed index and writes their prices into both the normal
 * and the selected view of each tile. Tapping a tile records its SKU, posts OnPurchaseStartedEvent
 * and plays a circular reveal of the selected overlay; an OnPurchaseFinishedEvent with the cancel
 * key reverses that reveal. Events reach the fragment only between onStart and onStop, and the
 * view fields are usable only after onCreateView binds them.
 */
package com.valrovex.miraispanish.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.android.billingclient.api.ProductDetails;
import com.bumptech.glide.Glide;
import com.drivemode.android.typeface.TypefaceHelper;
import com.merhold.extensiblepageindicator.ExtensiblePageIndicator;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.event.OnLoadEvent;
import com.valrovex.miraispanish.event.OnPurchaseFinishedEvent;
import com.valrovex.miraispanish.event.OnPurchaseStartedEvent;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscribe Now fragment.
 */

public class SubscribeNowFragment extends Fragment {

    /**
     * Takes no arguments; all state is set up later in onCreate and onCreateView.
     */
    public static Fragment newInstance() {
        return new SubscribeNowFragment();
    }

    /**
     * Product ids of the three tiles in display order. They switch between the plain ids and the
     * discount_50 ids when the discount switch changes after prices have loaded.
     */
    private String mFirstChoiceSKU;
    private String mSecondChoiceSKU;
    private String mThirdChoiceSKU;

    /**
     * SKU of the last tapped tile, copied from one of the three choice fields at tap time.
     * onPurchaseCanceled compares it with those fields to pick the overlay to hide. It is null
     * until a tile is tapped.
     */
    private String mCurrentSelectedSKU;

    private MixpanelAPI mixpanelAPI;

    /**
     * Set only when the subscribe button is pressed before prices have arrived;
     * onLoadPricesFinished dismisses it when the list comes in.
     */
    private ProgressDialog mProgressDialog = null;

    /**
     * Null until the first OnLoadEvent. The discount switch and the subscribe button both check it
     * to tell whether prices are available.
     */
    private List<ProductDetails> mProductDetailsList = null;

    /**
     * Entries picked by loadPrices for the three tiles. A tap posts a purchase event only when its
     * entry is non-null, so tiles tapped before prices load start no purchase.
     */
    ProductDetails firstChoice;
    ProductDetails secondChoice;
    ProductDetails thirdChoice;

    /**
     * Mirrors the discount switch, so the tile tap analytics can report it as the Edu Discount
     * property.
     */
    private boolean isDiscount = false;

    View subscribeNowPage;

    TextView oneMonthSubscriptionText1;
    TextView oneMonthSubscriptionText2;

    TextView sixMonthSubscriptionText1;
    TextView sixMonthSubscriptionText2;

    TextView oneYearSubscriptionText1;
    TextView oneYearSubscriptionText2;

    // Selected overlays
    View oneMonthSubscription;
    View sixMonthSubscription;
    View oneYearSubscription;

    // Normal
    View oneMonthSubscriptionNormal;
    TextView oneMonthSubscriptionText1Normal;
    TextView oneMonthSubscriptionText2Normal;

    View sixMonthSubscriptionNormal;
    TextView sixMonthSubscriptionText1Normal;
    TextView sixMonthSubscriptionText2Normal;

    View oneYearSubscriptionNormal;
    TextView oneYearSubscriptionText1Normal;
    TextView oneYearSubscriptionText2Normal;

    Switch educationalDiscountSwitch;
    View educationalDiscountInfo;

    /**
     * Onboarding container; the subscribe button fades it out and then removes it from layout.
     */
    View subscriptionOnBoardingPage;
    ViewPager viewPager;
    Button subscribeButton;
    ExtensiblePageIndicator indicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Start with the plain, non-discounted ids. The discount switch listener later swaps them
        // for the discount_50 ids.
        mFirstChoiceSKU = "ms_subscription_1_month";
        mSecondChoiceSKU ="ms_subscription_6_month";
        mThirdChoiceSKU = "ms_subscription_1_year";

        // The Mixpanel token is read from a string resource, and this one instance records every
        // analytics event on the screen.
        mixpanelAPI = MixpanelAPI.getInstance(getActivity(), getString(R.string.mixpanel_project_token));

        mixpanelAPI.track("Subscribe Page Viewed");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the @Subscribe methods only receive
        // events while the fragment is started. Events posted while it is stopped are not received
        // by this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_subscribe_now, container, false);

        // Binding must happen before the two setup calls, because both attach listeners and
        // adapters to the bound fields.
        ButterKnife.bind(this, rootView);

        setupSubscribeNowPage();
        setupSubscribeOnBoardingPage();

        return rootView;
    }

    private Locale getLocale() {
        // From API 24 the configuration holds a LocaleList, whose first entry is the primary
        // locale. Older versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getResources().getConfiguration().getLocales().get(0);
        } else {
            return getResources().getConfiguration().locale;
        }
    }

    /**
     * The event payload is cast unchecked to a ProductDetails list, so the poster must send that
     * type. This handler fills the tiles from the non-discounted entries regardless of the switch
     * position.
     */
    @Subscribe
    public void onLoadPricesFinished(OnLoadEvent event) {
        mProductDetailsList = (List<ProductDetails>) event.getObject();
        Log.d("PRODUCTDETAILLIST", mProductDetailsList.toString());
        loadPrices(false);
        // The dialog exists only if the subscribe button was pressed before prices arrived.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Only the "cancel" key is acted on; any other key of OnPurchaseFinishedEvent leaves the tiles
     * as they are.
     */
    @Subscribe
    public void onPurchaseCanceled(OnPurchaseFinishedEvent event) {
        if (event.getKey().equals("cancel")) {
            // The saved SKU is compared with the choice fields as they are now, so a branch
            // matches only when those fields have not been switched between the tap and the
            // cancel.
            if (mCurrentSelectedSKU.equals(mFirstChoiceSKU)) {
                oneMonthSubscriptionNormal.setSelected(false);

                // Reverse circular reveal that shrinks from the overlay's center to radius 0,
                // starting from a radius that reaches the corners. For a 300 by 100 pixel overlay
                // the center is (150, 50), and the start radius is hypot(150, 50), about 158.
                int centerX = oneMonthSubscription.getWidth() / 2;
                int centerY = oneMonthSubscription.getHeight() / 2;
                float finalRadius = (float) Math.hypot(centerX, centerY);
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(oneMonthSubscription, centerX, centerY, finalRadius, 0);
                anim.setDuration(500);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The overlay stays visible while it shrinks and is hidden only at the
                        // end, so the animation remains on screen.
                        oneMonthSubscription.setVisibility(View.GONE);
                    }
                });
                anim.start();
            } else if (mCurrentSelectedSKU.equals(mSecondChoiceSKU)) {
                // Same reverse reveal as the one-month branch, applied to the six-month overlay.
                sixMonthSubscriptionNormal.setSelected(false);

                int centerX = sixMonthSubscription.getWidth() / 2;
                int centerY = sixMonthSubscription.getHeight() / 2;
                float finalRadius = (float) Math.hypot(centerX, centerY);
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(sixMonthSubscription, centerX, centerY, finalRadius, 0);
                anim.setDuration(500);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        sixMonthSubscription.setVisibility(View.GONE);
                    }
                });
                anim.start();
            } else if (mCurrentSelectedSKU.equals(mThirdChoiceSKU)) {
                // Same reverse reveal as the one-month branch, applied to the one-year overlay.
                oneYearSubscriptionNormal.setSelected(false);

                int centerX = oneYearSubscription.getWidth() / 2;
                int centerY = oneYearSubscription.getHeight() / 2;
                float finalRadius = (float) Math.hypot(centerX, centerY);
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(oneYearSubscription, centerX, centerY, finalRadius, 0);
                anim.setDuration(500);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        oneYearSubscription.setVisibility(View.GONE);
                    }
                });
                anim.start();
            }
        }
    }

    /**
     * Wires up the plans page: the discount info dialog, the discount switch, and touch handlers
     * on the three normal tiles that reveal their selected overlays.
     */
    private void setupSubscribeNowPage() {
        // Setup subscribe now page
        educationalDiscountInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog only explains eligibility. Its OK button dismisses it, and no
                // discount state changes here.
                AlertDialog.Builder educationalDiscountInfoDialog = new AlertDialog.Builder(getActivity());
                educationalDiscountInfoDialog.setTitle("Educational Discount");
                educationalDiscountInfoDialog.setMessage("College (including school and university) students, parents buying for college students, faculty, homeschool teachers, staff at all grade levels, and students that have been accepted to college are eligible for the educational discount.");
                educationalDiscountInfoDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                educationalDiscountInfoDialog.show();
            }
        });

        // One JSON object is shared by all three tile handlers. Each tap overwrites its "Edu
        // Discount" value before tracking, so the value sent is the switch state at tap time.
        JSONObject jsonObject = new JSONObject();

        educationalDiscountSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Recorded even before prices have loaded, so tap analytics still reflect the
                // switch.
                isDiscount = isChecked;

                // Without a product list, the SKUs and the displayed prices stay as they were;
                // only the flag changes.
                if (mProductDetailsList != null) {
                    // loadPrices reads the flag, not the SKU fields, so updating the SKUs after
                    // this call does not change which prices appear.
                    loadPrices(isChecked);

                    if (isChecked) {
                        mFirstChoiceSKU = "ms_subscription_1_month_discount_50";
                        mSecondChoiceSKU = "ms_subscription_6_month_discount_50";
                        mThirdChoiceSKU = "ms_subscription_1_year_discount_50";
                    } else {
                        mFirstChoiceSKU = "ms_subscription_1_month";
                        mSecondChoiceSKU ="ms_subscription_6_month";
                        mThirdChoiceSKU = "ms_subscription_1_year";
                    }
                }
            }
        });

        // Clips a view to a rectangle with 4dp rounded corners. applyDimension converts 4dp to
        // pixels, so a display density of 2.0 gives an 8 pixel radius.
        ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float curveRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), curveRadius);
            }
        };

        // Called for every touch event, but only ACTION_DOWN starts a selection, so selection and
        // purchase begin when the finger goes down, not when it lifts.
        oneMonthSubscriptionNormal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // 1 month subscription is being tapped
                    try {
                        jsonObject.put("Edu Discount", isDiscount);
                        mixpanelAPI.track("1 Month Sub Tapped", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The purchase event is posted only once prices have loaded; the highlight and
                    // the reveal play either way.
                    if (firstChoice != null) {
                        EventBus.getDefault().post(new OnPurchaseStartedEvent(firstChoice));
                    }

                    mCurrentSelectedSKU = mFirstChoiceSKU;

                    oneMonthSubscriptionNormal.setSelected(true);

                    // The reveal grows from radius 0 to the normal tile's width over 500 ms. Its
                    // center is the touch position inside the normal tile, applied to the overlay.
                    Animator anim = ViewAnimationUtils.createCircularReveal(oneMonthSubscription,
                            (int) event.getX(),
                            (int) event.getY(),
                            0,
                            oneMonthSubscriptionNormal.getWidth()).setDuration(500);

                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The overlay becomes visible only as the reveal starts, so it does
                            // not appear unclipped before the animation.
                            oneMonthSubscription.setVisibility(View.VISIBLE);
                        }
                    });
                    anim.start();
                }

                // Returning false leaves the touch unconsumed, so the view's other touch handling
                // still runs.
                return false;
            }
        });

        // Gives the six-month overlay the rounded outline defined above.
        sixMonthSubscription.setOutlineProvider(outlineProvider);

        // Same flow as the one-month tile, using secondChoice and the second SKU.
        sixMonthSubscriptionNormal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // 6 month subscription is being tapped
                    try {
                        jsonObject.put("Edu Discount", isDiscount);
                        mixpanelAPI.track("6 Month Sub Tapped", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (secondChoice != null) {
                        EventBus.getDefault().post(new OnPurchaseStartedEvent(secondChoice));
                    }

                    mCurrentSelectedSKU = mSecondChoiceSKU;

                    sixMonthSubscriptionNormal.setSelected(true);

                    Animator anim = ViewAnimationUtils.createCircularReveal(sixMonthSubscription,
                            (int) event.getX(),
                            (int) event.getY(),
                            0,
                            sixMonthSubscriptionNormal.getWidth()).setDuration(500);

                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            sixMonthSubscription.setVisibility(View.VISIBLE);
                        }
                    });
                    anim.start();
                }

                return false;
            }
        });

        // Gives the one-year overlay the same rounded outline.
        oneYearSubscription.setOutlineProvider(outlineProvider);

        // Same flow as the one-month tile, using thirdChoice and the third SKU. It also logs the
        // masked action of every touch event it sees.
        oneYearSubscriptionNormal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.i("Touch Event", String.valueOf(event.getActionMasked()));


                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // 1 year subscription is being tapped
                    try {
                        jsonObject.put("Edu Discount", isDiscount);
                        mixpanelAPI.track("1 Year Sub Tapped", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (thirdChoice != null) {
                        EventBus.getDefault().post(new OnPurchaseStartedEvent(thirdChoice));
                    }

                    mCurrentSelectedSKU = mThirdChoiceSKU;

                    oneYearSubscriptionNormal.setSelected(true);

                    Animator anim = ViewAnimationUtils.createCircularReveal(oneYearSubscription,
                            (int) event.getX(),
                            (int) event.getY(),
                            0,
                            oneYearSubscriptionNormal.getWidth()).setDuration(500);

                    anim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            oneYearSubscription.setVisibility(View.VISIBLE);
                        }
                    });
                    anim.start();
                }

                return false;
            }
        });

    }

    /**
     * The dialog is kept in mProgressDialog so onLoadPricesFinished can dismiss it once the
     * prices arrive.
     */
    private void showProgressDialog() {
        // Each call creates a new dialog and replaces the field, so only the most recent dialog is
        // the one onLoadPricesFinished dismisses.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("Getting subscription price list");

        mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        mProgressDialog.show();
    }

    /**
     * Sets up the onboarding pager, its page indicator, and the button that leaves onboarding for
     * the plans page.
     */
    private void setupSubscribeOnBoardingPage() {
        OnBoardingPager pager = new OnBoardingPager();
        viewPager.setAdapter(pager);

        indicator.initViewPager(viewPager);

        // Applies the Avenir-Heavy font file to the button text through the typeface helper.
        TypefaceHelper.getInstance().setTypeface(subscribeButton, "Avenir-Heavy.ttf");

        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the onboarding page out over 300 ms. The plans page fade starts only when
                // this one ends, so the two never animate at the same time.
                subscriptionOnBoardingPage.animate().alpha(0f).setDuration(300).setListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Once transparent, the onboarding page is removed from layout, so it no
                        // longer takes touches or space over the plans page.
                        subscriptionOnBoardingPage.setVisibility(View.GONE);
                        subscribeNowPage.animate().alpha(100f).setDuration(400).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                // The plans page becomes visible at the start of its own fade, not
                                // before.
                                subscribeNowPage.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {

                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();

                // Tracked on every press, whether or not prices have loaded.
                mixpanelAPI.track("Subscribe Now Button Clicked");

                // If prices are already loaded, no dialog is shown. Otherwise the spinner covers
                // the wait until the OnLoadEvent arrives.
                if (mProductDetailsList == null) {
                    showProgressDialog();
                }
            }
        });
    }

    /**
     * Picks the three entries by fixed index: 0, 4 and 2 for normal prices, and 1, 5 and 3 for
     * discounted ones. The list therefore needs at least six entries in that order; a shorter list
     * makes get throw IndexOutOfBoundsException.
     */
    private void loadPrices(boolean isChecked) {

        if (!isChecked) {
            firstChoice = mProductDetailsList.get(0);
            secondChoice = mProductDetailsList.get(4);
            thirdChoice = mProductDetailsList.get(2);
        } else {
            firstChoice = mProductDetailsList.get(1);
            secondChoice = mProductDetailsList.get(5);
            thirdChoice = mProductDetailsList.get(3);
        }

        // Each tile's text goes on both its normal and its selected view, so the two show the same
        // price. Only the first offer's first pricing phase is read.
        if (firstChoice != null) {
            String formattedPriceString = firstChoice.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            oneMonthSubscriptionText1.setText(getString(R.string.subscription_activity_1_month_text_1, formattedPriceString));
            oneMonthSubscriptionText1Normal.setText(getString(R.string.subscription_activity_1_month_text_1, formattedPriceString));
            // For one month, the per-month line repeats the full formatted price.
            oneMonthSubscriptionText2.setText(getString(R.string.subscription_activity_price_per_month_text, formattedPriceString));
            oneMonthSubscriptionText2Normal.setText(getString(R.string.subscription_activity_price_per_month_text, formattedPriceString));
        }

        if (secondChoice != null) {
            // The price is in micros, millionths of the currency unit. The code divides by
            // 1,000,000 and then by 6 with integer division. For 59,990,000 micros that gives 59
            // and then 9, so fractions are dropped at each step.
            long originalPriceLong = secondChoice.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
            long perMonthOriginalLong = (originalPriceLong / 1000000) / 6;
            // Formats the whole number using the primary locale's digit grouping; for example,
            // 1234 becomes 1,234 in an English locale.
            NumberFormat numberFormat = NumberFormat.getNumberInstance(getLocale());
            String formattedPriceString = numberFormat.format(perMonthOriginalLong);

            // The ISO currency code is prefixed directly with no space, giving text such as USD9.
            String originalPriceStringWithCurrency = secondChoice.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode() + formattedPriceString;

            // The full six-month price keeps the billing library's own formatting, currency symbol
            // included.
            String formattedPriceStringOriginal = secondChoice.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            sixMonthSubscriptionText1Normal.setText(getString(R.string.subscription_activity_6_month_text_1, formattedPriceStringOriginal));
            sixMonthSubscriptionText2Normal.setText(getString(R.string.subscription_activity_price_per_month_text, originalPriceStringWithCurrency));
            sixMonthSubscriptionText1.setText(getString(R.string.subscription_activity_6_month_text_1, formattedPriceStringOriginal));
            sixMonthSubscriptionText2.setText(getString(R.string.subscription_activity_price_per_month_text, originalPriceStringWithCurrency));
        }

        if (thirdChoice != null) {
            long originalPriceLong = thirdChoice.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros();
            // Same derivation as the six-month tile, divided by 12 instead of 6: 99,990,000 micros
            // gives 99 and then 8.
            long perMonthOriginalLong = (originalPriceLong / 1000000) / 12;
            NumberFormat numberFormat = NumberFormat.getNumberInstance(getLocale());
            String formattedPriceString = numberFormat.format(perMonthOriginalLong);

            String originalPriceStringWithCurrency = thirdChoice.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode() + formattedPriceString;

            String formattedPriceStringOriginal = thirdChoice.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            oneYearSubscriptionText1Normal.setText(getString(R.string.subscription_activity_1_year_text_1, formattedPriceStringOriginal));
            oneYearSubscriptionText2Normal.setText(getString(R.string.subscription_activity_price_per_month_text, originalPriceStringWithCurrency));
            oneYearSubscriptionText1.setText(getString(R.string.subscription_activity_1_year_text_1, formattedPriceStringOriginal));
            oneYearSubscriptionText2.setText(getString(R.string.subscription_activity_price_per_month_text, originalPriceStringWithCurrency));
        }
    }

    /**
     * Supplies four fixed onboarding pages. Each is inflated from the same layout and filled with
     * an image and two lines of text chosen by position.
     */
    private class OnBoardingPager extends PagerAdapter {

        /**
         * Overwritten on every instantiateItem call, so these always refer to the views of the
         * page built most recently.
         */
        private ImageView contentImage;
        private TextView contentText1;
        private TextView contentText2;

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key object, so matching is a
            // plain equality check between view and key.
            return view.equals(o);
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Uses the fragment's activity, so the pager should build pages only while the
            // fragment is attached.
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.content_subscription_onboarding, container, false);

            contentImage = view.findViewById(R.id.subscription_content_image);
            contentText1 = view.findViewById(R.id.subscription_content_text_1);
            contentText2 = view.findViewById(R.id.subscription_content_text_2);

            // Only positions 0 to 3 get content, and getCount limits the pager to exactly those
            // four.
            if (position == 0) {
                // setup subscription page 1
                Glide.with(getActivity()).load(R.drawable.bitmap_subscription_onboarding_content_1).into(contentImage);
                contentText1.setText("subscribe to");
                contentText2.setText("Mirai Spanish");
            } else if (position == 1) {
                // setup subscription page 2
                Glide.with(getActivity()).load(R.drawable.bitmap_subscription_onboarding_content_2).into(contentImage);
                contentText1.setText("learning Spanish made");
                contentText2.setText("simple & effortless");
            } else if (position == 2) {
                // setup subscription page 3
                Glide.with(getActivity()).load(R.drawable.bitmap_subscription_onboarding_content_3).into(contentImage);
                contentText1.setText("male & female native");
                contentText2.setText("Spanish narrators");
            } else if (position == 3) {
                // setup subscription page 4
                Glide.with(getActivity()).load(R.drawable.bitmap_subscription_onboarding_content_4).into(contentImage);
                contentText1.setText("Spanish language tutor");
                contentText2.setText("in your pocket");
            }

            // The page must be added to the container here, because ViewPager leaves adding it to
            // the adapter.
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page added in instantiateItem. The key object is that page view, so the
            // cast holds.
            container.removeView((View)object);
        }

        @Override
        public int getCount() {
            // Must match the number of position branches in instantiateItem; a larger count would
            // show pages with layout defaults only.
            return 4;
        }
    }
}
