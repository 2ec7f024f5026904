/*
 * Carries a view resource id and an arbitrary payload object, both set once in the constructor and
 * read back through getters.
 */
package com.valrovex.miraispanish.event;

public class OnClickEvent {
    private int viewResId;
    private Object object;

    public int getViewResId() {
        return viewResId;
    }

    public Object getObject() {
        return object;
    }

    public OnClickEvent(int viewResId, Object object) {
        this.viewResId = viewResId;
        this.object = object;
    }
}
