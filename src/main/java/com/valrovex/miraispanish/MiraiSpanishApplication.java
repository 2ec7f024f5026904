/*
 * Sets up Parse once per process when the app starts: each ParseObject subclass is registered and
 * then Parse is initialized with the application id, client key and server URL read from string
 * resources, with the local datastore enabled.
 */
package com.valrovex.miraispanish;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseObject;
import com.valrovex.miraispanish.parseobject.Key;
import com.valrovex.miraispanish.parseobject.MyScore;
import com.valrovex.miraispanish.parseobject.MySuperScore;
import com.valrovex.miraispanish.parseobject.MyVocab;
import com.valrovex.miraispanish.parseobject.SaleEvent;

/**
 * Starts Parse for the whole app: registers the ParseObject subclasses and turns on the local
 * datastore, which the screens query with fromLocalDatastore() and fromPin().
 */
public class MiraiSpanishApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The subclasses are registered before Parse.initialize, so objects fetched or pinned
        // later come back as these classes rather than as plain ParseObject.
        ParseObject.registerSubclass(Key.class);
        ParseObject.registerSubclass(MyScore.class);
        ParseObject.registerSubclass(MySuperScore.class);
        ParseObject.registerSubclass(MyVocab.class);
        ParseObject.registerSubclass(SaleEvent.class);
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_application_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(getString(R.string.parse_server_url))
                .enableLocalDataStore()
                .build());
    }
}
