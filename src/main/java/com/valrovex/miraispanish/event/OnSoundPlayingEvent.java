/*
 * Reports sound playback state, optionally with the mode and the audio Uri being played.
 */
package com.valrovex.miraispanish.event;

import android.net.Uri;

public class OnSoundPlayingEvent {

    public final static int TUTOR_MODE = 0;
    public final static int WRITING_MODE = 1;

    private boolean mIsPlaying;
    private int mMode;
    private Uri mAudioUri;

    public int getMode() {
        return mMode;
    }

    public Uri getAudioUri() {
        return mAudioUri;
    }

    public boolean isPlaying() {
        return mIsPlaying;
    }

    // For notifying playback state
    public OnSoundPlayingEvent(boolean isPlaying) {
        // Mode stays 0, which equals TUTOR_MODE, and the audio Uri stays null with this
        // constructor.
        mIsPlaying = isPlaying;
    }

    // For notifying playback state and data
    public OnSoundPlayingEvent(int mode, Uri audioUri) {
        // This form always reports playing as true.
        mIsPlaying = true;
        mMode = mode;
        mAudioUri = audioUri;
    }

}
