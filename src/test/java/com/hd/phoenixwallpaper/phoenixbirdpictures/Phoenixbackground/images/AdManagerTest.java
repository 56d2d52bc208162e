/*
 * Drives AdManager through the started app. Each ad test builds placement lines, calls
 * showInterstitial or preload, lets the main looper run with idle, then reads the per-placement
 * daily counts. The last test checks how a start reconciles the Firebase node with the config held
 * in preferences. It uses remote to read the node and local to parse the stored JSON.
 */
package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

public class AdManagerTest extends Host {

    // An ad config line: first,dailyLoadLimit,dailyClickLimit,loadInterval,impressionCycle,maxImpressionsPerDay,adType,unitId.
    private String line(long dailyLoads, long before, long every, long ceiling, String typeKey, String unitId) {
        // Fixes first at 0 and dailyClickLimit at 5, and puts before in the loadInterval slot and
        // every in impressionCycle. Example: line(20, 2, 3, 1000, "bland", "u") gives
        // "0,20,5,2,3,1000," then the string stored under bland, then ",u".
        return "0," + dailyLoads + ",5," + before + "," + every + "," + ceiling + "," + pref(typeKey) + "," + unitId;
    }

    @Test
    public void aShowCountsAgainstTodayAndAPlacementAtItsDailyLimitIsPassedOver() {
        daycare activity = startApp();
        String google = line(1, 0, 1, 1000, "bland", "ca-app-pub-1/1");
        String audience = line(1, 0, 1, 1000, "birthdays", "1_2");
        String unity = line(1, 0, 1, 1000, "fraudulent", "3#placement");
        long[] shown = new long[4];
        // Each placement allows one load a day, so requests one to three use up the three
        // placements in turn, and the fourth finds none left and returns false.
        for (int request = 0; request < 4; request++) {
            shown[request] = AdManager.showInterstitial(activity, "one", google, "two", audience, "three", unity) ? 1 : 0;
            idle();
        }
        assertArrayEquals(new long[]{1, 1, 1, 0}, shown);
        assertEquals(1, AdManager.getDailyLoadCount(activity, "one"));
        assertEquals(1, AdManager.getDailyLoadCount(activity, "two"));
        assertEquals(1, AdManager.getDailyLoadCount(activity, "three"));
        // The count under the key stored at sahaj sums the shows of all placements: 1 + 1 + 1 = 3.
        assertEquals(3, AdManager.getDailyLoadCount(activity, pref("sahaj")));
    }

    @Test
    public void anAdShowsAfterTheRequestsBeforeItThenEveryNthAndNeverAtItsCeiling() {
        daycare activity = startApp();
        String cycle = line(20, 2, 3, 1000, "bland", "ca-app-pub-1/2");
        long[] shows = new long[6];
        for (int request = 0; request < 6; request++) {
            AdManager.showInterstitial(activity, "cycle", cycle, "", "", "", "");
            idle();
            shows[request] = AdManager.getDailyLoadCount(activity, "cycle");
        }
        // With 2 requests before it and a cycle of 3, requests 0 and 1 show nothing and request 2
        // shows. Requests 3 and 4 are skipped, so the next show is request 5.
        assertArrayEquals(new long[]{0, 0, 1, 1, 1, 2}, shows);

        // A ceiling of 0 blocks even the first request, so the count stays 0 and the second call
        // returns false.
        String ceiling = line(20, 0, 1, 0, "bland", "ca-app-pub-1/3");
        AdManager.showInterstitial(activity, "ceiling", ceiling, "", "", "", "");
        idle();
        assertFalse(AdManager.showInterstitial(activity, "ceiling", ceiling, "", "", "", ""));
        assertEquals(0, AdManager.getDailyLoadCount(activity, "ceiling"));
    }

    @Test
    public void aUnityIdWithoutAPlacementHoldsUpNoLaterLoadAndAShownUnityAdIsNotShownAgain() {
        daycare activity = startApp();
        // The unit id "3" has no '#' part, yet preload still reports true.
        assertTrue(AdManager.preload(activity, "broken", line(20, 0, 1, 1000, "fraudulent", "3"), "", "", "", "", true));
        idle();
        int before = UnityAds.shown;
        for (int request = 0; request < 2; request++) {
            assertTrue(AdManager.showInterstitial(activity, "again", line(20, 0, 1, 1000, "fraudulent", "3#spent"), "", "", "", ""));
            idle();
        }
        // Each of the two requests shows exactly once, so the counter rises by two.
        assertEquals(before + 2, UnityAds.shown);
    }

    @Test
    public void aLoadRejectedAsInvalidUsesThePlacementUpAndLoadsTheNext() {
        daycare activity = startApp();
        String invalid = line(20, 0, 1, 1000, "bland", "not-a-unit-id");
        String audience = line(20, 0, 1, 1000, "birthdays", "1_2");
        assertTrue(AdManager.preload(activity, "broken", invalid, "next", audience, "", "", true));
        idle();
        // After the rejected load, the first placement reads 9999, far past its limit of 20. The
        // chain moves on to next, which loads once.
        assertEquals(9999, AdManager.getDailyLoadCount(activity, "broken"));
        assertEquals(1, AdManager.getDailyLoadCount(activity, "next"));
    }

    /**
     * Reads the node once; idle lets the listener run before get, so the result is null when the
     * node is empty or the read is cancelled.
     */
    private RemoteConfig remote() {
        AtomicReference<RemoteConfig> found = new AtomicReference<>();
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                found.set(snapshot.getValue(RemoteConfig.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return found.get();
    }

    private DatabaseReference node() {
        // The path is the two stored strings joined.
        return FirebaseDatabase.getInstance().getReference(pref("flip") + pref("banjo"));
    }

    private AppConfig local() {
        // Parses the AppConfig JSON that a start keeps in preferences.
        return new Gson().fromJson(pref("adopting"), AppConfig.class);
    }

    @Test
    public void theRemoteConfigIsUploadedWhenMissingTakenWhenNewerAndKeptOtherwise() {
        startApp();
        // Emptying the node makes the next startApp upload the local config.
        node().setValue(null);
        assertNull(remote());
        startApp();
        // The uploaded version is the number stored under valavan.
        long version = Long.parseLong(pref("valavan"));
        assertEquals(version, remote().animation);
        assertEquals(pref("pulish11"), remote().garlic.service11);

        RemoteConfig newer = remote();
        // One above the stored version makes the node newer. The next start then stores that
        // version under sure and takes its service11.
        newer.animation = version + 1;
        newer.garlic.service11 = line(20, 0, 1, 1000, "bland", "ca-app-pub-2/1");
        node().setValue(newer);
        startApp();
        assertEquals(version + 1, prefs().getLong("sure", 0));
        assertEquals(newer.garlic.service11, local().service11);

        RemoteConfig same = remote();
        // Same version but a different service11: start keeps the local value.
        same.garlic.service11 = line(20, 0, 1, 1000, "bland", "ca-app-pub-3/1");
        node().setValue(same);
        startApp();
        assertEquals(newer.garlic.service11, local().service11);
        // Leaves the node empty for later tests.
        node().setValue(null);
    }
}
