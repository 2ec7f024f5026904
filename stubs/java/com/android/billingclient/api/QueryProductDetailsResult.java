// Stand-in for Google Play Billing Library 8.0.0 (com.android.billingclient:billing), a billing
// service that is not rebuilt here; see StandInBillingClient. Members have the library's signatures.
package com.android.billingclient.api;

import java.util.List;

/**
 * There is no getUnfetchedProductList here, unlike the 8.0.0 library's result.
 */
public final class QueryProductDetailsResult {

    private final List<ProductDetails> productDetailsList;

    QueryProductDetailsResult(List<ProductDetails> productDetailsList) {
        this.productDetailsList = productDetailsList;
    }

    /** The requested products that the store lists, in the store's order. */
    public List<ProductDetails> getProductDetailsList() {
        return productDetailsList;
    }
}
