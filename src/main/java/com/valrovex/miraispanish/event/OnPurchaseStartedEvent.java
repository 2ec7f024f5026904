/*
 * Describes a purchase being started, identified either by a product SKU string or by a
 * billing-library ProductDetails object.
 */
package com.valrovex.miraispanish.event;

import com.android.billingclient.api.ProductDetails;

public class OnPurchaseStartedEvent {

    private String productSKU;
    private ProductDetails productDetails;

    public String getProductSKU() {
        return productSKU;
    }

    public ProductDetails getProductDetails() {
        return productDetails;
    }

    /**
     * Each constructor fills only one field, so the other getter returns null.
     */
    public OnPurchaseStartedEvent(String productSKU) {
        this.productSKU = productSKU;
    }

    public OnPurchaseStartedEvent(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }
}
