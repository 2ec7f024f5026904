/*
 * Carries an arbitrary object and a string key; unlike the other event holders here, both fields
 * can be replaced later through setters.
 */
package com.valrovex.miraispanish.event;

public class OnDestroyEvent {
    private Object mObject;
    private String mKey;

    public OnDestroyEvent(Object object, String key) {
        mObject = object;
        mKey = key;
    }

    public Object getmObject() {
        return mObject;
    }

    public void setmObject(Object mObject) {
        this.mObject = mObject;
    }

    public String getmKey() {
        return mKey;
    }

    public void setmKey(String mKey) {
        this.mKey = mKey;
    }
}
