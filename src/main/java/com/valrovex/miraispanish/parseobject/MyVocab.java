/*
 * Maps a Parse "MyVocab" row that links a user to one vocabulary id. It gives typed accessors and
 * a query factory for the class.
 */
package com.valrovex.miraispanish.parseobject;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

@ParseClassName("MyVocab")
public class MyVocab extends ParseObject {

    public static final String PARSE_USER = "parseUser";
    public static final String VOCAB_ID = "vocabId";

    public MyVocab() {
        super();
    }

    public long getVocabId() {
        // The stored Number is turned into a long, so vocabId has to be set first.
        return getNumber(VOCAB_ID).longValue();
    }

    public ParseUser getUser() {
        return getParseUser(PARSE_USER);
    }

    public void setUser(ParseUser user) {
        put(PARSE_USER, user);
    }

    public void setVocabId(long vocabId) {
        put(VOCAB_ID, vocabId);
    }

    public static ParseQuery<MyVocab> getQuery() {
        return ParseQuery.getQuery(MyVocab.class);
    }
}
