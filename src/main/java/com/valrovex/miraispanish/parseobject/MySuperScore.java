/*
 * Maps a Parse "MySuperScore" row holding a user's score for a whole chapter. It gives typed
 * accessors for the parseUser, chapterId and superScore fields and a query factory for the class.
 */
package com.valrovex.miraispanish.parseobject;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

@ParseClassName("MySuperScore")
public class MySuperScore extends ParseObject {

    public static final String PARSE_USER = "parseUser";
    public static final String CHAPTER_ID = "chapterId";
    public static final String SUPER_SCORE = "superScore";

    public MySuperScore() {
        super();
    }

    public long getChapterId() {
        // The stored Number is turned into a long, so the chapterId field has to be set before
        // this is read.
        return getNumber(CHAPTER_ID).longValue();
    }

    public int getSuperScore() {
        // The super score is narrowed to int and, like the chapter id, has to be present.
        return getNumber(SUPER_SCORE).intValue();
    }

    public ParseUser getUser() {
        return getParseUser(PARSE_USER);
    }

    public void setUser(ParseUser user) {
        put(PARSE_USER, user);
    }

    public void setSuperScore(int superScore) {
        put(SUPER_SCORE, superScore);
    }

    public void setChapterId(long chapterId) {
        put(CHAPTER_ID, chapterId);
    }

    public static ParseQuery<MySuperScore> getQuery() {
        return ParseQuery.getQuery(MySuperScore.class);
    }
}
