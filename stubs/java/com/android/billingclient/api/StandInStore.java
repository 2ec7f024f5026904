// Stand-in for Google Play Billing Library 8.0.0 (com.android.billingclient:billing), a billing
// service that is not rebuilt here. This is the store the stand-in client talks to instead of
// Google Play: the products it sells are the catalogue in catalogue.json (a resource beside this
// class), and the purchases the user holds live in memory only. It starts with none; only a
// test's own call (BillingTestHooks) can add one or approve the next billing flow.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

final class StandInStore {

    private static final String CATALOGUE = "catalogue.json";

    /** The products, as listed in catalogue.json; loaded on first use. */
    private static JSONArray catalogue;
    /** The purchases the user holds, as their JSON, oldest first. */
    private static final List<JSONObject> purchases = new ArrayList<>();
    /** The products whose next billing flow a test approved. */
    private static final Set<String> approved = new HashSet<>();

    private StandInStore() {
    }

    static synchronized boolean lists(String productId) {
        return product(productId) != null;
    }

    /** The details of the requested products the catalogue lists, in the catalogue's order. */
    static synchronized List<ProductDetails> productDetails(List<QueryProductDetailsParams.Product> requested) {
        List<ProductDetails> details = new ArrayList<>();
        JSONArray products = catalogue();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            for (QueryProductDetailsParams.Product wanted : requested) {
                if (product.optString("productId").equals(wanted.getProductId())
                        && product.optString("type").equals(wanted.getProductType())) {
                    details.add(details(product));
                    break;
                }
            }
        }
        return details;
    }

    /** The purchases the user holds of products of that type. */
    static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> list = new ArrayList<>();
        for (JSONObject purchase : purchases) {
            JSONObject product = product(purchase.optJSONArray("productIds").optString(0));
            if (product != null && product.optString("type").equals(productType)) {
                list.add(toPurchase(purchase));
            }
        }
        return list;
    }

    static synchronized boolean holds(String productId) {
        for (JSONObject purchase : purchases) {
            if (purchase.optJSONArray("productIds").optString(0).equals(productId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The end of a billing flow for productId: if a test approved it, the user now holds a new
     * purchase of it, which is returned; otherwise nothing is bought and null is returned.
     */
    static synchronized Purchase buyIfApproved(String productId) {
        if (!approved.remove(productId)) {
            return null;
        }
        return toPurchase(hold(productId));
    }

    /** Marks the held purchase with that token acknowledged; false if there is none. */
    static synchronized boolean acknowledge(String purchaseToken) {
        for (JSONObject purchase : purchases) {
            if (purchase.optString("purchaseToken").equals(purchaseToken)) {
                put(purchase, "acknowledged", true);
                return true;
            }
        }
        return false;
    }

    static synchronized void approveNextPurchase(String productId) {
        requireListed(productId);
        approved.add(productId);
    }

    static synchronized void addPurchase(String productId) {
        requireListed(productId);
        hold(productId);
    }

    static synchronized void reset() {
        purchases.clear();
        approved.clear();
    }

    private static void requireListed(String productId) {
        if (product(productId) == null) {
            throw new IllegalArgumentException("Not in the catalogue: " + productId);
        }
    }

    /** Adds to the user's purchases a new, unacknowledged purchase of productId. */
    private static JSONObject hold(String productId) {
        JSONObject purchase = new JSONObject();
        put(purchase, "productIds", new JSONArray().put(productId));
        // A random UUID serves as the token in this stub, where Google Play issues its own.
        put(purchase, "purchaseToken", UUID.randomUUID().toString());
        put(purchase, "purchaseState", Purchase.PurchaseState.PURCHASED);
        put(purchase, "acknowledged", false);
        purchases.add(purchase);
        return purchase;
    }

    private static Purchase toPurchase(JSONObject purchase) {
        try {
            return new Purchase(purchase.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A catalogue entry with each offer's token added: the product id and the offer's base plan. */
    private static ProductDetails details(JSONObject product) {
        try {
            JSONObject copy = new JSONObject(product.toString());
            JSONArray offers = copy.getJSONArray("subscriptionOfferDetails");
            for (int i = 0; i < offers.length(); i++) {
                JSONObject offer = offers.getJSONObject(i);
                offer.put("offerToken", copy.getString("productId") + ":" + offer.getString("basePlanId"));
            }
            return new ProductDetails(copy.toString());
        } catch (JSONException e) {
            throw new IllegalStateException("Bad catalogue entry " + product, e);
        }
    }

    private static JSONObject product(String productId) {
        JSONArray products = catalogue();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            if (product.optString("productId").equals(productId)) {
                return product;
            }
        }
        return null;
    }

    private static JSONArray catalogue() {
        if (catalogue == null) {
            try (InputStream in = StandInStore.class.getResourceAsStream(CATALOGUE)) {
                if (in == null) {
                    throw new IllegalStateException(CATALOGUE + " is not on the class path");
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                catalogue = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Can't read " + CATALOGUE, e);
            }
        }
        return catalogue;
    }

    private static void put(JSONObject object, String name, Object value) {
        try {
            object.put(name, value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
