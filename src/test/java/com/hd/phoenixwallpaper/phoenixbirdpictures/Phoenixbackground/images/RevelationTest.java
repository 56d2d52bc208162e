package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.sql.Date;

public class RevelationTest extends Host {

    // The way a user gets there: set a wallpaper on the home screen.
    private Intent toRevelation() {
        daycare activity = startApp();
        pressInWallpaperDialog(activity, 0, R.id.inward);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String action(revelation screen) {
        return ((TextView) screen.findViewById(R.id.pipes)).getText().toString();
    }

    @Test
    public void revelationRatesThenOpensThePromotedListThenTheSite() throws Exception {
        // First visit: rate. There is no Play Store here, so the review flow fails and the store
        // page opens through the web prefix.
        revelation first = Robolectric.buildActivity(revelation.class, toRevelation()).setup().get();
        assertEquals(pref("ideas"), action(first));
        first.findViewById(R.id.benign).performClick();
        idleUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertEquals(pref("handmade") + first.getPackageName(), shadowOf(first).getNextStartedActivity().getDataString());
        Button back = first.findViewById(R.id.blender);
        assertEquals("BACK", back.getText().toString());
        back.performClick();
        assertTrue(first.isFinishing());

        // Second visit: the promoted list.
        revelation second = Robolectric.buildActivity(revelation.class, toRevelation()).setup().get();
        assertEquals(pref("rules"), action(second));
        second.findViewById(R.id.benign).performClick();
        open(second, johnson.class);

        // Third visit: the site; coming back from it closes the screen.
        ActivityController<revelation> third = Robolectric.buildActivity(revelation.class, toRevelation()).setup();
        assertEquals(pref("endless"), action(third.get()));
        third.get().findViewById(R.id.benign).performClick();
        assertEquals(pref("neoplasms") + pref("hemendu"), shadowOf(third.get()).getNextStartedActivity().getDataString());
        third.pause().stop().restart().start().resume();
        assertTrue(third.get().isFinishing());
    }

    @Test
    public void nextShowsAnAdAndStaysWhileCloseCloses() {
        revelation screen = Robolectric.buildActivity(revelation.class, toRevelation()).setup().get();
        idle();
        screen.findViewById(R.id.blender).performClick();
        idle();
        assertFalse(screen.isFinishing());
        assertEquals(1, AdManager.getDailyLoadCount(screen, pref("memorable")));
        screen.findViewById(R.id.trac).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theModeFollowsAdsTodayAndTheLaunchCount() {
        // No ads this session and no review yet: rating is forced and next is hidden.
        Intent intent = toRevelation();
        prefs().edit().putLong("set_or_save_count", 1).apply();
        AdManager.adsEnabled = false;
        revelation noAds = Robolectric.buildActivity(revelation.class, intent).setup().get();
        assertEquals(pref("ideas"), action(noAds));
        assertEquals(View.GONE, noAds.findViewById(R.id.blender).getVisibility());

        // The fourth launch in the rating turn keeps only rate and close.
        intent = toRevelation();
        prefs().edit().putLong("set_or_save_count", 3).apply();
        revelation fourth = Robolectric.buildActivity(revelation.class, intent).setup().get();
        assertEquals(pref("ideas"), action(fourth));
        assertEquals(View.GONE, fourth.findViewById(R.id.blender).getVisibility());

        // Four ads shown today: the rotation leaves rating out, so an odd launch opens the site.
        intent = toRevelation();
        String today = new Date(System.currentTimeMillis()).toString().replace("-", "");
        prefs().edit().putLong("set_or_save_count", 0)
                .putLong("dread" + today + pref("sahaj"), 4).apply();
        revelation busy = Robolectric.buildActivity(revelation.class, intent).setup().get();
        assertEquals(pref("endless"), action(busy));
        assertEquals(View.VISIBLE, busy.findViewById(R.id.blender).getVisibility());

        // No installed app opens the site: the user is told and the screen stays open.
        shadowOf(app).checkActivities(true);
        busy.findViewById(R.id.benign).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(busy.isFinishing());
    }
}
