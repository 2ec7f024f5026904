/*
 * Maps a Parse "MyScore" row holding a user's score for a lesson. It gives typed getters and
 * setters over the parseUser, score and lessonId fields, plus a query factory for the class.
 */
package com.valrovex.miraispanish.parseobject;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

@ParseClassName("MyScore")
public class MyScore extends ParseObject {

    public static final String PARSE_USER = "parseUser";
    public static final String SCORE = "score";
    public static final String LESSON_ID = "lessonId";

    public MyScore() {
        super();
    }

    public int getScore() {
        // The stored Number is unboxed directly, so the score field has to be set before this is
        // read.
        return getNumber(SCORE).intValue();
    }

    public long getLessonId() {
        // The lesson id is read back as a Number and widened to long, matching the long passed to
        // setLessonId.
        return getNumber(LESSON_ID).longValue();
    }

    public ParseUser getUser() {
        return getParseUser(PARSE_USER);
    }

    public void setUser(ParseUser user) {
        put(PARSE_USER, user);
    }

    public void setScore(int score) {
        put(SCORE, score);
    }

    public void setLessonId(long lessonId) {
        put(LESSON_ID, lessonId);
    }

    public static ParseQuery<MyScore> getQuery() {
        return ParseQuery.getQuery(MyScore.class);
    }
}
