/*
 * Makes every Robolectric media player report any sound source as 500 ms long with no preparation
 * delay, so the app's playback can start and finish in tests.
 */
package com.valrovex.miraispanish.testing;

import org.robolectric.shadows.ShadowMediaPlayer;

/** The device's part that Robolectric leaves to its host. */
public final class Device {

    private Device() {
    }

    /** Every sound the app opens plays for half a second, as a device would play the file. */
    public static void playsSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }
}
