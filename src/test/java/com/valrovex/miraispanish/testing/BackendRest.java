/*
 * Sends raw REST calls to the backend outside the app's own Parse client, so a test can change
 * server state behind the app. Each public method goes through call, which sends the application
 * and client headers plus one auth header (the master key for admin changes, a session token for
 * the user's own actions) with an optional JSON body, and parses the reply as a JSON object. Any
 * status of 300 or more becomes an IOException carrying the server's reply.
 */
package com.valrovex.miraispanish.testing;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The backend stand-in's REST API, for what a test sets up outside the app: what an admin changes
 * (with the master key), or what the user does from elsewhere (with the user's session token).
 */
public final class BackendRest {

    private static final String SERVER = "http://127.0.0.1:1337/parse";
    private static final String MASTER_KEY = "miraispanish-local-master-key";

    private BackendRest() {
    }

    /** The user logs out on another device: the session the app holds is revoked. */
    public static void revokeSession(String sessionToken) throws IOException, JSONException {
        // POST /logout with that token ends the session on the server.
        call("POST", "/logout", new JSONObject(), "X-Parse-Session-Token", sessionToken);
    }

    /** An admin sets the minimum app version (the Key row minVersion); returns the old value. */
    public static int setMinVersion(int version) throws IOException, JSONException {
        // The where filter is URL-encoded JSON matching the Key row by its keyName.
        String where = java.net.URLEncoder.encode("{\"keyName\":\"minVersion\"}", "UTF-8");
        // The first result is taken; if no row matches, getJSONObject(0) throws JSONException.
        JSONObject key = call("GET", "/classes/Key?where=" + where, null, "X-Parse-Master-Key", MASTER_KEY)
                .getJSONArray("results").getJSONObject(0);
        // The update is sent to the row's objectId and changes numberValue alone.
        call("PUT", "/classes/Key/" + key.getString("objectId"), new JSONObject().put("numberValue", version),
                "X-Parse-Master-Key", MASTER_KEY);
        // Returns the value read before the PUT, so a test can restore it afterwards.
        return key.getInt("numberValue");
    }

    private static JSONObject call(String method, String path, JSONObject body, String header, String value)
            throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("X-Parse-Application-Id", "miraispanish");
        connection.setRequestProperty("X-Parse-Client-Key", "miraispanish-client-key");
        connection.setRequestProperty(header, value);
        // A GET passes a null body, so output is enabled and the content type set only when there
        // is a body to send.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        // Below 300 the normal stream is read, otherwise the error stream, so the server's error
        // text can go into the exception.
        try (InputStream in = status < 300 ? connection.getInputStream() : connection.getErrorStream();
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The \A delimiter makes the whole stream one token; an empty reply gives "".
            String text = scanner.hasNext() ? scanner.next() : "";
            if (status >= 300) {
                throw new IOException(method + " " + path + ": " + status + " " + text);
            }
            // An empty successful reply makes new JSONObject throw JSONException.
            return new JSONObject(text);
        } finally {
            // The connection is released whether parsing succeeds or throws.
            connection.disconnect();
        }
    }
}
