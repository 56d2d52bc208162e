package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.Gallery;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Plays the Android host and the user for the tests: starts activities as the manifest and the
 * started intents say, presses views and lets the main thread run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Host {

    final Application app = RuntimeEnvironment.getApplication();

    // The preferences that AdManager.loadConfig fills from the config and the screens write to.
    SharedPreferences prefs() {
        return app.getSharedPreferences("inducemareechi", 0);
    }

    String pref(String key) {
        return prefs().getString(key, "");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    // For work that answers from another thread (decoding, the review flow).
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // The launcher's start: the manifest's MAIN/LAUNCHER entry.
    daycare startApp() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(daycare.class.getName(), intent.getComponent().getClassName());
        daycare activity = Robolectric.buildActivity(daycare.class, intent).setup().get();
        idle();
        return activity;
    }

    // Opens the activity that `from` started, as Android would.
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    static void select(daycare activity, int position) {
        ((Gallery) activity.findViewById(R.id.panoramic)).setSelection(position);
        idle();
    }

    // Selects a wallpaper, opens the set-wallpaper dialog and presses one of its controls.
    static Dialog pressInWallpaperDialog(daycare activity, int position, int control) {
        select(activity, position);
        activity.findViewById(R.id.shutter).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(control).performClick();
        idle();
        return dialog;
    }

    Bitmap wallpaper(int position) {
        String name = app.getResources().getStringArray(R.array.torah)[position];
        return BitmapFactory.decodeResource(app.getResources(), app.getResources().getIdentifier(name, pref("misleading"), app.getPackageName()));
    }

    // JPEG is lossy: a colour within a few steps per channel counts as the same.
    static void assertSameColour(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 6);
        assertEquals(Color.green(expected), Color.green(actual), 6);
        assertEquals(Color.blue(expected), Color.blue(actual), 6);
    }
}
