/*
 * Drives the subscription purchase through the Play Billing client and talks to
 * SubscribeNowFragment only through EventBus. On create it registers on the bus, adds the fragment
 * and connects billing; once connected it queries the six subscription products and posts them,
 * sorted, in an OnLoadEvent. The fragment answers with an OnPurchaseStartedEvent, which launches
 * the billing flow, and the result arrives in onPurchasesUpdated, which updates SubscriptionStatus
 * and posts an OnPurchaseFinishedEvent. The bus registration and the billing connection are both
 * released in onDestroy.
 */
package com.valrovex.miraispanish.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.valrovex.miraispanish.R;
import com.valrovex.miraispanish.SubscriptionStatus;
import com.valrovex.miraispanish.event.OnLoadEvent;
import com.valrovex.miraispanish.event.OnPurchaseFinishedEvent;
import com.valrovex.miraispanish.event.OnPurchaseStartedEvent;
import com.valrovex.miraispanish.fragment.SubscribeNowFragment;
import com.valrovex.miraispanish.util.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts SubscribeNowFragment and is its billing side: loads the subscription products, starts the
 * purchase the fragment asks for and reports how it ended.
 */
public class SubscriptionActivity extends AppCompatActivity
        implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    /**
     * Tag carried by the OnLoadEvent that holds the product list, so a subscriber can tell this
     * load from other OnLoadEvents.
     */
    public static final String PRODUCT_DETAILS_LOADED_KEY = "miraispanish_SUBSCRIPTIONPRODUCTDETAILSKEY";

    /**
     * In the order SubscribeNowFragment.loadPrices reads them: 1 month, 1 year and 6 months, each
     * followed by its discount product.
     */
    private static final List<String> PRODUCT_IDS = Arrays.asList(
            "ms_subscription_1_month", "ms_subscription_1_month_discount_50",
            "ms_subscription_1_year", "ms_subscription_1_year_discount_50",
            "ms_subscription_6_month", "ms_subscription_6_month_discount_50");

    /**
     * Created and connected in onCreate, then used by the product query, the billing flow and
     * acknowledgement.
     */
    private BillingClient billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        // Registered before anything is posted, so the fragment's OnPurchaseStartedEvent reaches
        // onPurchaseStarted; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        EdgeToEdge.enable(this);
        final View rootView = findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewUtils.enableEdgetoEdge(rootView);
                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Only on first creation; after a recreation the fragment manager restores the existing
        // SubscribeNowFragment, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.subscription_container, SubscribeNowFragment.newInstance())
                    .commit();
        }

        // The activity is the purchases listener, so every purchase result lands in
        // onPurchasesUpdated; pending one-time purchases are allowed and the client reconnects by
        // itself after the service drops.
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build())
                .enableAutoServiceReconnection()
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Products are queried only after a successful setup; on any other response
                // nothing is posted and the fragment gets no prices.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadProductDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The connection is ended only when the client reports it is ready.
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
        super.onDestroy();
    }

    private void loadProductDetails() {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // All six ids go in one request, each as a subscription product.
        for (String productId : PRODUCT_IDS) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());
        }
        billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                (billingResult, result) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // The reply's order is not tied to the request's, so a copy is sorted by
                        // each product's position in PRODUCT_IDS: a reply of
                        // ms_subscription_1_year then ms_subscription_1_month gives indices 2 and
                        // 0, putting the month first, which is the order loadPrices reads.
                        List<ProductDetails> productDetailsList = new ArrayList<>(result.getProductDetailsList());
                        Collections.sort(productDetailsList, Comparator.comparingInt(
                                productDetails -> PRODUCT_IDS.indexOf(productDetails.getProductId())));
                        EventBus.getDefault().post(new OnLoadEvent(PRODUCT_DETAILS_LOADED_KEY, productDetailsList));
                    }
                });
    }

    /**
     * Launches the billing flow for the first offer of the product the fragment picked.
     */
    @Subscribe
    public void onPurchaseStarted(OnPurchaseStartedEvent event) {
        // Only the first subscription offer of the chosen product supplies the offer token.
        ProductDetails productDetails = event.getProductDetails();
        BillingFlowParams.ProductDetailsParams productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                .build();
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productDetailsParams))
                .build());
    }

    /**
     * A purchase that came back purchased is recorded and acknowledged, and its product id posted;
     * anything else is posted as "cancel".
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Any response other than OK, or a null list, skips straight to the "cancel" post below.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            // The first purchase in the PURCHASED state ends the handling; a pending purchase is
            // passed over, so a list holding only pending purchases also ends as "cancel".
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // The purchase's first product id becomes the selected SKU and is the id
                    // posted to the fragment.
                    String productId = purchase.getProducts().get(0);
                    // The status is written before the event is posted, so a subscriber reacting
                    // to OnPurchaseFinishedEvent already sees the subscription.
                    SubscriptionStatus.getInstance().setSubscribed(true);
                    SubscriptionStatus.getInstance().setSelectedSubscriptionSKU(productId);
                    // Acknowledgement is sent only when the purchase is not yet acknowledged; its
                    // response goes to onAcknowledgePurchaseResponse.
                    if (!purchase.isAcknowledged()) {
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build(), this);
                    }
                    EventBus.getDefault().post(new OnPurchaseFinishedEvent(productId));
                    return;
                }
            }
        }
        EventBus.getDefault().post(new OnPurchaseFinishedEvent("cancel"));
    }

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
    }
}
