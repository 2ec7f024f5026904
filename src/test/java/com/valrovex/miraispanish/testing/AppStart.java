/*
 * Launches the app and opens the screens it starts, as the system would, recording every screen
 * built so closeAll can tear them down after the test. launch comes first: it grants the
 * manifest's permissions, builds SplashActivity and waits for the intent of the screen the splash
 * opens. Tests pass that intent, or any later one from nextStarted, to open. The list of screens
 * is static and shared by every test, so closeAll has to run in teardown.
 */
package com.valrovex.miraispanish.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valrovex.miraispanish.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start as the launcher makes it, and the screens it opens. */
public final class AppStart {

    /** The screens opened here, to be closed after the test. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private AppStart() {
    }

    /**
     * Launches SplashActivity and waits until it has put the content in place and opened the next
     * screen; returns that screen's intent.
     */
    public static Intent launch() {
        // Permissions are granted before the splash is built, so its checks already see them
        // granted.
        grantInstallPermissions();
        opened.add(Robolectric.buildActivity(SplashActivity.class).setup());
        return nextStarted();
    }

    /**
     * Grants the permissions the manifest asks for, all of them granted at install on a device
     * (normal permissions); Robolectric grants none by itself.
     */
    public static void grantInstallPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions holds every permission the manifest declares, and all of them
            // are granted.
            shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next screen the app starts and returns its intent. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        // peek leaves the intent queued while polling; get then takes it off, so each started
        // screen is returned once.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Builds, starts and resumes the screen the intent names, as the system would. */
    public static <T extends Activity> ActivityController<T> open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs the activity through create, start and resume and makes it visible.
            ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
            opened.add(controller);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Closes every screen opened here and not yet destroyed, so none stays registered for the app's
     * events (EventBus) into the next test.
     */
    public static void closeAll() {
        for (ActivityController<?> controller : opened) {
            // Tests that destroy a screen themselves leave it in the list, so destroyed screens
            // are skipped rather than destroyed a second time.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Clearing the static list keeps one test's controllers out of the next.
        opened.clear();
    }
}
