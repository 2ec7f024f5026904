/*
 * Carries a single string key, set at construction and read through getKey.
 */
package com.valrovex.miraispanish.event;

public class OnLogOutEvent {
    private String key;

    public String getKey() {
        return key;
    }

    public OnLogOutEvent(String key) {
        this.key = key;
    }
}
