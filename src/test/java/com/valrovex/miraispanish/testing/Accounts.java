/*
 * Signs up a new user on the backend for each call, so tests never share an account; Parse makes
 * the signed-up user the current user.
 */
package com.valrovex.miraispanish.testing;

import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.UUID;

/** Users on the backend stand-in (stubs/parse-server), which must be running. */
public final class Accounts {

    public static final String PASSWORD = "secret123";

    private Accounts() {
    }

    /** Signs up a user with a new email address; the user becomes the current user. */
    public static ParseUser signUpNewUser() throws ParseException {
        // Eight characters of a random UUID make the address new on each call; the same string is
        // both username and email.
        String email = "user-" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        ParseUser user = new ParseUser();
        user.setUsername(email);
        user.setEmail(email);
        user.setPassword(PASSWORD);
        // signUp blocks until the backend answers and throws ParseException if it refuses.
        user.signUp();
        return user;
    }
}
