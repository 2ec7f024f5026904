// Stand-in for Google Play Billing Library 8.0.0 (com.android.billingclient:billing), a billing
// service that is not rebuilt here. This client talks to StandInStore instead of Google Play: it
// connects at once, lists the store's catalogue, and answers unpaid. A billing flow ends
// USER_CANCELED unless a test's own call (BillingTestHooks.approveNextPurchase) approved it; there
// is no other way to a purchase. Every listener is called on the main thread, as the library does.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

final class StandInBillingClient extends BillingClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    StandInBillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    @Override
    public void startConnection(final BillingClientStateListener listener) {
        // Connects at once and always reports OK in this stub, whereas the library binds to the
        // Play Store service and its setup can fail or arrive later.
        ready = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult result = ready ? result(BillingResponseCode.OK, "") : disconnected();
        final List<Purchase> purchases = ready
                ? StandInStore.purchases(params.getProductType())
                : Collections.<Purchase>emptyList();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(result, purchases);
            }
        });
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        final BillingResult result = ready ? result(BillingResponseCode.OK, "") : disconnected();
        final List<ProductDetails> details = ready
                ? StandInStore.productDetails(params.getProductList())
                : Collections.<ProductDetails>emptyList();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProductDetailsResponse(result, new QueryProductDetailsResult(details));
            }
        });
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        List<BillingFlowParams.ProductDetailsParams> products = params.getProductDetailsParamsList();
        if (products.size() != 1) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "The stand-in store sells one product at a time");
        }
        ProductDetails details = products.get(0).getProductDetails();
        String productId = details.getProductId();
        if (!StandInStore.lists(productId)) {
            return result(BillingResponseCode.ITEM_UNAVAILABLE, "Not in the catalogue: " + productId);
        }
        // Only subscription offers are checked here, so a one-time product, which lists no
        // subscriptionOfferDetails, always gets DEVELOPER_ERROR, whereas the library sells
        // one-time products without an offer token.
        if (!hasOffer(details, products.get(0).getOfferToken())) {
            return result(BillingResponseCode.DEVELOPER_ERROR, "Not an offer of " + productId);
        }
        final BillingResult outcome;
        final List<Purchase> purchases;
        if (StandInStore.holds(productId)) {
            outcome = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Already owned: " + productId);
            purchases = null;
        } else {
            Purchase purchase = StandInStore.buyIfApproved(productId);
            if (purchase == null) {
                outcome = result(BillingResponseCode.USER_CANCELED, "Not paid");
                purchases = null;
            } else {
                outcome = result(BillingResponseCode.OK, "");
                purchases = Collections.singletonList(purchase);
            }
        }
        // No purchase screen is shown in this stub: the outcome is settled at once and only
        // posted. The library opens its purchase screen and reports the user's choice later.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(outcome, purchases);
            }
        });
        return result(BillingResponseCode.OK, "");
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result;
        if (!ready) {
            result = disconnected();
        } else if (StandInStore.acknowledge(params.getPurchaseToken())) {
            result = result(BillingResponseCode.OK, "");
        } else {
            result = result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with that token");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result);
            }
        });
    }

    private static boolean hasOffer(ProductDetails details, String offerToken) {
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers != null) {
            for (ProductDetails.SubscriptionOfferDetails offer : offers) {
                if (offer.getOfferToken().equals(offerToken)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected: call startConnection first");
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
