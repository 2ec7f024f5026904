/*
 * From the moment listen is called, every ShadowMediaPlayer that Robolectric creates is kept in
 * one static list. The plays and isSilent checks then look at each player's shadow state to see
 * whether a given file, a given raw resource, or anything at all is playing. Players created
 * before listen are never seen, so listen must run before the app opens its sounds.
 */
package com.valrovex.miraispanish.testing;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** What the device's speaker plays: every player the app creates, as Device.playsSounds plays it. */
public final class Speaker {

    /**
     * Shared by all tests in the JVM; listen clears it so that players from an earlier test don't
     * count.
     */
    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    private Speaker() {
    }

    /** Sounds play as on a device from now on, and the speaker is listened to. */
    public static void listen() {
        Device.playsSounds();
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Whether the sound file (or raw resource id) plays now. */
    public static boolean plays(Uri file) {
        // Wraps the Uri's string as a DataSource so it can be compared with each player's source.
        DataSource source = DataSource.toDataSource(file.toString());
        for (ShadowMediaPlayer player : players) {
            // Only STARTED counts, so a player that is prepared, paused, or has finished its 500
            // ms is not playing.
            if (player.getState() == ShadowMediaPlayer.State.STARTED && source.equals(player.getDataSource())) {
                return true;
            }
        }
        return false;
    }

    public static boolean plays(int rawResId) {
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED && player.getSourceResId() == rawResId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Also true when no player has been created since listen.
     */
    public static boolean isSilent() {
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                return false;
            }
        }
        return true;
    }
}
