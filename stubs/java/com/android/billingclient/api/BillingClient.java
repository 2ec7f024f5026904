// Stand-in for Google Play Billing Library 8.0.0 (com.android.billingclient:billing), a billing
// service that is not rebuilt here; see StandInBillingClient. Members have the library's signatures.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public abstract class BillingClient {

    public @interface BillingResponseCode {
        /**
         * The library's BillingResponseCode also has codes this stub lacks, such as
         * SERVICE_UNAVAILABLE, BILLING_UNAVAILABLE and ERROR.
         */
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ProductType {
        /**
         * The library also lists INAPP ("inapp") for one-time products; this stub has only SUBS.
         */
        String SUBS = "subs";
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Connects to the store; the listener hears the outcome on the main thread. */
    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    /** Whether startConnection succeeded and endConnection has not been called since. */
    public abstract boolean isReady();

    /** Answers, on the main thread, the purchases of that product type that the user holds. */
    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    /** Answers, on the main thread, the details of the requested products the store lists. */
    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    /**
     * Starts buying a product. The answer says whether the flow started; its outcome goes to the
     * client's PurchasesUpdatedListener on the main thread.
     */
    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    /** Acknowledges a purchase the user holds; the listener hears the outcome on the main thread. */
    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** Accepted; the stand-in store has no pending purchases. */
        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        /** Accepted; the stand-in store never drops the connection. */
        public Builder enableAutoServiceReconnection() {
            return this;
        }

        /**
         * The library's build throws when enablePendingPurchases was not called, but this stub
         * builds without it.
         */
        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid PurchasesUpdatedListener");
            }
            return new StandInBillingClient(listener);
        }
    }
}
