// Stand-in for Google Play Billing Library 8.0.0 (com.android.billingclient:billing), a billing
// service that is not rebuilt here; see StandInBillingClient. Members have the library's signatures.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {

    /** The outcome of a billing flow; purchases is null unless the response code is OK. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
