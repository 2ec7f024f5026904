/*
 * Starts the app as a launcher would and follows each screen it opens, building every started
 * intent as an activity, until none opens another for five seconds. It then prints the last
 * screen's class name and the texts visible in its view tree, and draws its window into a bitmap
 * saved as a PNG. Native graphics mode and the fixed screen qualifiers make that drawing render at
 * a known size.
 */
package com.valrovex.miraispanish.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrovex.miraispanish.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (README's start command). Robolectric plays the device and nothing more: it
 * launches SplashActivity as the launcher would, lets the app run until it settles on the screen
 * it opens, prints that activity and its visible texts, and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup runs create, start and resume and makes the splash visible, so its start-up work
        // begins.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each screen the app opens is started in turn, until none opens another for five seconds.
        Intent next;
        while ((next = nextStartedActivity(app, 5000)) != null) {
            // The class is looked up from the intent's component name and checked to be an
            // Activity before it is built.
            Class<? extends Activity> screen =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Each new screen replaces the last, so after the loop activity is the one the app
            // settled on; the earlier ones are never paused or destroyed.
            activity = Robolectric.buildActivity(screen, next).setup().get();
        }

        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());

        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at xhdpi one dp is two pixels, so the
        // 360dp-wide screen gives a 720-pixel width.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File screenshot = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(screenshot)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + screenshot.getAbsolutePath());
    }

    private static Intent nextStartedActivity(Application app, long millis) throws InterruptedException {
        // The deadline uses wall-clock time, not the looper's clock, so work finishing on other
        // threads has real time to post back.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off the queue, so each one is returned once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // The 50 ms pause between rounds lets other threads advance; with 5000 ms that is at
            // most about a hundred rounds.
            Thread.sleep(50);
        }
        return null;
    }

    private static void printTexts(View view) {
        // A view that is hidden or wholly clipped off screen is skipped together with all its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // A TextView with text is printed with a two-space indent; an empty one prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
