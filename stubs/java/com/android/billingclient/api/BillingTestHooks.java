// Stand-in for Google Play Billing Library 8.0.0 (com.android.billingclient:billing), a billing
// service that is not rebuilt here. Not part of the library: the hooks by which a test, and only a
// test, makes the stand-in store answer paid. The app never calls them; without them the store
// holds no purchase and every billing flow ends USER_CANCELED.
package com.android.billingclient.api;

public final class BillingTestHooks {

    private BillingTestHooks() {
    }

    /**
     * For tests only: the next billing flow for productId (a catalogue product) ends in a new
     * purchase of it, reported PURCHASED and unacknowledged to the client's
     * PurchasesUpdatedListener; the user then holds it.
     */
    public static void approveNextPurchase(String productId) {
        StandInStore.approveNextPurchase(productId);
    }

    /**
     * For tests only: the user holds a new, unacknowledged purchase of productId (a catalogue
     * product), as if bought earlier; queryPurchasesAsync answers it.
     */
    public static void addPurchase(String productId) {
        StandInStore.addPurchase(productId);
    }

    /** For tests only: forgets all purchases and approvals, as at the start. */
    public static void reset() {
        StandInStore.reset();
    }
}
