/*
 * Starts a test on a fresh device: it clears the local datastore, signs up a new user, then
 * launches the app and returns the intent the splash screen sends next.
 */
package com.valrovex.miraispanish.testing;

import android.content.Intent;

import com.parse.ParseException;
import com.parse.ParseObject;

/**
 * A new user signs up on a fresh device and starts the app, which copies the database and unzips
 * chapter 1's files.
 */
public final class SignedInStart {

    private SignedInStart() {
    }

    /** Returns the screen the splash opens (the chapter list for a signed-in user). */
    public static Intent newUserStartsTheApp() throws ParseException {
        // A fresh device: nothing of earlier users left in the local datastore.
        ParseObject.unpinAll();
        // Unpinning must come before sign-up, so only the new user's data can end up pinned.
        Accounts.signUpNewUser();
        return AppStart.launch();
    }
}
