/*
 * Carries a single string key, set once in the constructor and read through getKey.
 */
package com.valrovex.miraispanish.event;

public class OnPurchaseFinishedEvent {
    private String key;

    public String getKey() {
        return key;
    }

    public OnPurchaseFinishedEvent(String key) {
        this.key = key;
    }
}
