/*
 * Holds one shared SQLiteOpenHelper in a static field, which is either the main database named by
 * a string resource or an extension database named by the caller; mIsExtension records which one
 * is held. Asking for the main database while an extension is held closes the extension and opens
 * the main one. Asking for an extension keeps the held helper only if it is an extension with the
 * same name, and otherwise replaces it. The version is fixed at 1, and onCreate and onUpgrade
 * create and change nothing.
 */
package com.valrovex.miraispanish.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valrovex.miraispanish.R;

public class DatabaseHelper extends SQLiteOpenHelper{

    private static DatabaseHelper mInstance = null;
    private static boolean mIsExtension = false;

    private DatabaseHelper(Context context, String database) {

        // Version 1 with no cursor factory, so onUpgrade is reached only if the file carries
        // another version.
        super(context, database, null, 1);
    }

    public static DatabaseHelper
    getInstance(Context context) {

        // A new main helper is built when nothing is held or when the held helper is an extension.
        if (mInstance == null || mIsExtension) {

            // The extension helper is done with once its rows are read, so its database is closed.
            if (mInstance != null) mInstance.close();
            // The application context keeps the static helper from holding onto an activity.
            mInstance = new DatabaseHelper(context.getApplicationContext(),
                    context.getString(R.string.database_name));

            mIsExtension = false;

        }

        return mInstance;
    }

    public static DatabaseHelper
    getInstance(Context context, boolean ext, String database) {

        // An existing extension instance is reused only for the same database name.
        if (mInstance == null || !mIsExtension || !database.equals(mInstance.getDatabaseName())) {

            Log.i("TEST", "Initiating Ext");

            mInstance = new DatabaseHelper(context.getApplicationContext(), database);

            mIsExtension = true;

        }

        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
