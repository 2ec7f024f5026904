// Stand-in for Google Play Billing Library 8.0.0 (com.android.billingclient:billing), a billing
// service that is not rebuilt here; see StandInBillingClient. Members have the library's signatures.
package com.android.billingclient.api;

public final class QueryPurchasesParams {

    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    String getProductType() {
        return productType;
    }

    public static class Builder {
        private String productType;

        private Builder() {
        }

        /** One of BillingClient.ProductType. */
        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            if (productType == null) {
                throw new IllegalArgumentException("Product type must be set");
            }
            return new QueryPurchasesParams(productType);
        }
    }
}
