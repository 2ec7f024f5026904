/*
 * Reports finished sound playback for a mode, meant to be TUTOR_MODE or WRITING_MODE; the int is
 * not checked.
 */
package com.valrovex.miraispanish.event;

public class OnSoundCompleteEvent {

    public final static int TUTOR_MODE = 0;
    public final static int WRITING_MODE = 1;

    private int mMode;

    public int getMode() {
        return mMode;
    }

    public OnSoundCompleteEvent(int mode) {
        mMode = mode;
    }

}
