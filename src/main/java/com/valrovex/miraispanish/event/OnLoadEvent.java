package com.valrovex.miraispanish.event;

/**
 * Pairs a fixed string key with a payload object; subscribers compare the key to decide how to
 * cast the object.
 */
public class OnLoadEvent {

    private final String key;
    private Object object;

    public String getKey() {
        return key;
    }

    public Object getObject() {
        return object;
    }

    public OnLoadEvent(String key, Object object) {
        this.key = key;
        this.object = object;
    }
}
