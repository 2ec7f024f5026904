/*
 * Reads named settings from the Parse "Key" class. Each row is picked out by its keyName and holds
 * a string or a number value. The blocking getters run a find on the calling thread and return the
 * first match, or null after a ParseException. The async variants pass their result to a callback
 * instead. getStringValue and getNumberValue read the value fields of a fetched row.
 */
package com.valrovex.miraispanish.parseobject;

import androidx.annotation.Nullable;

import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("Key")
public class Key extends ParseObject {

    public static final String NUMBER_VALUE = "numberValue";
    public static final String STRING_VALUE = "stringValue";
    public static final String KEY_NAME = "keyName";

    @Nullable
    public static Key getPublicKey() {
        ParseQuery<Key> query = ParseQuery.getQuery(Key.class);

        try {
            // Takes the first row found. A row with this keyName has to exist, since only
            // ParseException is caught.
            return query.whereEqualTo(KEY_NAME, "publicAppKey").find().get(0);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Nullable
    public static Key getMinVersion() {
        ParseQuery<Key> query = ParseQuery.getQuery(Key.class);

        try {
            return query.whereEqualTo(KEY_NAME, "minVersion").find().get(0);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Hands the callback the full list of matching rows, while the minVersion variants ask for
     * only the first row.
     */
    public static void getPublicKeyAsync(FindCallback<Key> callback) {
        ParseQuery.getQuery(Key.class)
                .whereEqualTo(KEY_NAME, "publicAppKey")
                .findInBackground(callback);
    }

    /**
     * getFirstInBackground passes the callback a single matching row or an error.
     */
    public static void getMinVersionAsync(GetCallback<Key> callback) {
        ParseQuery.getQuery(Key.class)
                .whereEqualTo(KEY_NAME, "minVersion")
                .getFirstInBackground(callback);
    }

    /**
     * Works the same as getMinVersionAsync but looks up the row named minVersion2.
     */
    public static void getTestMinVersionAsync(GetCallback<Key> callback) {
        ParseQuery.getQuery(Key.class)
                .whereEqualTo(KEY_NAME, "minVersion2")
                .getFirstInBackground(callback);
    }

    public String getStringValue() {
        return getString(STRING_VALUE);
    }

    public int getNumberValue() {
        return getInt(NUMBER_VALUE);
    }
}
