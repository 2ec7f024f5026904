/*
 * Writes one MyScore, one MySuperScore and one MyVocab for a user straight to the Parse backend
 * without pinning them, as if another device had saved them. pinned later asks the local datastore
 * whether exactly one of each is there for that user, which shows whether the app has brought that
 * progress down to the device.
 */
package com.valrovex.miraispanish.testing;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.valrovex.miraispanish.parseobject.MyScore;
import com.valrovex.miraispanish.parseobject.MySuperScore;
import com.valrovex.miraispanish.parseobject.MyVocab;

/**
 * A user's progress as the app keeps it on the backend: a lesson quiz score, a super quiz score
 * and a favourite word, one of each.
 */
public final class SavedProgress {

    private SavedProgress() {
    }

    /** Saves one of each for the user to the backend, as the app did on another device. */
    public static void saveOnBackend(ParseUser user) throws ParseException {
        // Each save() blocks until the backend has the object and throws ParseException on
        // failure, so all three exist remotely when this returns; none is pinned here.
        MyScore score = new MyScore();
        score.setUser(user);
        score.setLessonId(1);
        score.setScore(4);
        score.save();
        MySuperScore superScore = new MySuperScore();
        superScore.setUser(user);
        superScore.setChapterId(1);
        superScore.setSuperScore(12);
        superScore.save();
        MyVocab vocab = new MyVocab();
        vocab.setUser(user);
        vocab.setVocabId(1);
        vocab.save();
    }

    /** Whether the user's score, super score and favourite word are in the local datastore. */
    public static boolean pinned(ParseUser user) {
        try {
            // Each count must be exactly 1, so no rows and duplicate rows both give false; &&
            // stops at the first type that fails.
            return MyScore.getQuery().fromLocalDatastore().whereEqualTo("parseUser", user).count() == 1
                    && MySuperScore.getQuery().fromLocalDatastore().whereEqualTo("parseUser", user).count() == 1
                    && MyVocab.getQuery().fromLocalDatastore().whereEqualTo("parseUser", user).count() == 1;
        } catch (ParseException e) {
            // A failing local query fails the test as an assertion instead of reading as "not
            // pinned".
            throw new AssertionError(e);
        }
    }
}
