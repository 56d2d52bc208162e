/*
 * Checks the johnson list screen after startApp has filled preferences. Each row shows the text
 * stored for it. A row opens its link in the store app when one resolves, and through the web
 * prefix otherwise. A missing handler brings a toast instead of closing, and two controls finish
 * the screen.
 */
package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class JohnsonTest extends Host {

    @Test
    public void rowsShowTheirTextsAndOpenTheirLinksInTheStoreAppOrOnTheWeb() {
        // Started first so the preferences johnson reads are filled.
        startApp();
        johnson list = Robolectric.buildActivity(johnson.class).setup().get();
        // titles and keys are paired by index: titles[i] must show the text stored under keys[i].
        int[] titles = {R.id.syracuse, R.id.operate, R.id.nach, R.id.measures, R.id.scared, R.id.returns, R.id.rainy, R.id.upwards};
        String[] keys = {"teens", "benton", "porto", "ramith", "either", "stuttgart", "childhood", "reporting"};
        for (int row = 0; row < titles.length; row++) {
            assertEquals(pref(keys[row]), ((TextView) list.findViewById(titles[row])).getText().toString());
        }
        assertEquals(pref("heap"), ((TextView) list.findViewById(R.id.versace)).getText().toString());

        // The store app is installed: row 1 opens in it.
        Intent inStore = new Intent(Intent.ACTION_VIEW, Uri.parse(pref("fined") + pref("redemption")));
        // Registering this ResolveInfo for the exact store intent makes the package manager report
        // the store app, so the click targets its component.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StoreActivity";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = pref("prose");
        shadowOf(list.getPackageManager()).addResolveInfoForIntent(inStore, store);
        list.findViewById(R.id.foolish).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(new ComponentName(pref("prose"), "StoreActivity"), opened.getComponent());
        assertEquals(inStore.getData(), opened.getData());

        // Row 8's link has no store app: it opens through the web prefix.
        list.findViewById(R.id.wagon).performClick();
        // Row 8's intent resolves to no store app, so the data becomes the handmade prefix plus
        // the asin text.
        assertEquals(pref("handmade") + pref("asin"), shadowOf(list).getNextStartedActivity().getDataString());

        // No installed app opens the web link: the user is told and the list stays open.
        shadowOf(app).checkActivities(true);
        list.findViewById(R.id.wagon).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(list.isFinishing());
    }

    @Test
    public void theCloseButtonAndTheLayoutsExitHandlerClose() {
        startApp();
        // The close button belong and the layout's timir handler each finish the activity.
        johnson byButton = Robolectric.buildActivity(johnson.class).setup().get();
        byButton.findViewById(R.id.belong).performClick();
        assertTrue(byButton.isFinishing());
        johnson byLayout = Robolectric.buildActivity(johnson.class).setup().get();
        byLayout.findViewById(R.id.timir).performClick();
        assertTrue(byLayout.isFinishing());
    }
}
