// Stand-in for Google Play Billing Library 8.0.0 (com.android.billingclient:billing), a billing
// service that is not rebuilt here; see StandInBillingClient. Members have the library's signatures.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
