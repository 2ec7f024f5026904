/*
 * Keeps one process-wide subscription flag and the SKU that goes with it, reached through
 * getInstance; the two setters overwrite their values independently, so code that records a
 * purchase sets both.
 */
package com.valrovex.miraispanish;

/**
 * App-wide holder of the subscription state. SplashActivity fills it after checking the purchases;
 * later screens read it.
 */
public class SubscriptionStatus {

    private static final SubscriptionStatus INSTANCE = new SubscriptionStatus();

    /**
     * Both fields are volatile so that a value written on one thread is seen by reads on any
     * other.
     */
    private volatile boolean subscribed;
    /** The SKU of the active subscription, "" when there is none. */
    private volatile String selectedSubscriptionSKU = "";

    private SubscriptionStatus() {
    }

    public static SubscriptionStatus getInstance() {
        return INSTANCE;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public String getSelectedSubscriptionSKU() {
        return selectedSubscriptionSKU;
    }

    public void setSelectedSubscriptionSKU(String selectedSubscriptionSKU) {
        this.selectedSubscriptionSKU = selectedSubscriptionSKU;
    }
}
