/*
 * Saves a lesson score or a chapter super score for the signed-in user to the backend and then
 * pins it locally, so the remote and local stores both hold it.
 */
package com.valrovex.miraispanish.testing;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.valrovex.miraispanish.parseobject.MyScore;
import com.valrovex.miraispanish.parseobject.MySuperScore;

/** Scores of the current user, saved to the backend and pinned as the quiz screen stores them. */
public final class StoredScores {

    private StoredScores() {
    }

    public static void lessonScore(long lessonId, int score) throws ParseException {
        MyScore myScore = new MyScore();
        // Needs a signed-in user. With none, getCurrentUser gives null.
        myScore.setUser(ParseUser.getCurrentUser());
        myScore.setScore(score);
        myScore.setLessonId(lessonId);
        // save blocks and throws ParseException on failure, so the score is pinned only after the
        // backend has accepted it.
        myScore.save();
        myScore.pin();
    }

    public static void superScore(long chapterId, int score) throws ParseException {
        MySuperScore mySuperScore = new MySuperScore();
        mySuperScore.setSuperScore(score);
        mySuperScore.setUser(ParseUser.getCurrentUser());
        mySuperScore.setChapterId(chapterId);
        mySuperScore.save();
        mySuperScore.pin();
    }
}
