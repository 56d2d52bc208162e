/*
 * Checks the main screen, daycare, as a user drives it through Host. Start fills the config and
 * lists the wallpapers named in R.array.torah, and selecting one previews it. The save, share and
 * set-wallpaper controls each act on the selected image. Images are compared by their top-left
 * pixel, with a tolerance where they went through JPEG.
 */
package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

public class DaycareTest extends Host {

    @Test
    public void startLoadsTheConfigListsTheWallpapersAndPreviewsTheSelectedOne() throws Exception {
        daycare activity = startApp();
        // Start has already written the config JSON under adopting.
        assertFalse(pref("adopting").isEmpty());
        Gallery gallery = activity.findViewById(R.id.panoramic);
        assertEquals(app.getResources().getStringArray(R.array.torah).length, gallery.getAdapter().getCount());

        select(activity, 2);
        ImageView preview = activity.findViewById(R.id.devon);
        int expected = wallpaper(2).getPixel(0, 0);
        // The preview is decoded off the main thread, so the test polls until its top-left pixel
        // matches wallpaper 2.
        idleUntil(() -> preview.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0) == expected);
    }

    @Test
    public void saveWritesTheSelectedWallpaperToDownloadsAndOpensRevelation() throws Exception {
        // Granted before start so the save can write to the Downloads folder.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        daycare activity = startApp();
        select(activity, 1);
        activity.findViewById(R.id.lohitaksha).performClick();
        idle();

        // The expected file name is the shooter text with spaces removed, then gender, the
        // selected entry's name and hacked.
        String name = pref("shooter").replace(" ", "") + pref("gender") + app.getResources().getStringArray(R.array.torah)[1] + pref("hacked");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
        byte[] jpeg = Files.readAllBytes(file.toPath());
        assertSameColour(wallpaper(1).getPixel(0, 0), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(0, 0));
        // Saving starts revelation, which shows the gprs text followed by that name.
        revelation next = open(activity, revelation.class).get();
        assertEquals(pref("gprs") + name, ((TextView) next.findViewById(R.id.acreage)).getText().toString());
    }

    @Test
    public void shareStoresTheSelectedImageInTheMediaStoreAndOffersIt() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        daycare activity = startApp();
        select(activity, 3);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The id that a fresh media store gives its first entry.
        Uri stored = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The shadow resolver hands the activity this stream for the stored uri, so the JPEG bytes
        // it writes can be read back here.
        resolver.registerOutputStream(stored, written);
        activity.findViewById(R.id.supporter).performClick();
        idle();

        assertEquals("image/jpeg", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        byte[] jpeg = written.toByteArray();
        assertSameColour(wallpaper(3).getPixel(0, 0), BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getPixel(0, 0));
        // The share goes through a chooser wrapping an ACTION_SEND whose stream is the stored uri.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(stored, share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theWallpaperDialogSetsLockHomeOrBothAndItsCloseControlOnlyCloses() {
        daycare activity = startApp();
        ShadowWallpaperManager wallpapers = shadowOf(WallpaperManager.getInstance(activity));

        // rhetoric sets only the lock screen and closes the dialog; the home screen stays unset.
        assertFalse(pressInWallpaperDialog(activity, 0, R.id.rhetoric).isShowing());
        assertSame(wallpaper(0), wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Each set starts revelation. Opening it takes that intent off the queue, so the check
        // after the close control sees only what that control started.
        open(activity, revelation.class);

        // inward sets the home screen and leaves the lock screen at wallpaper 0.
        pressInWallpaperDialog(activity, 1, R.id.inward);
        assertSame(wallpaper(1), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertSame(wallpaper(0), wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
        open(activity, revelation.class);

        // wholesaler sets wallpaper 2 on both screens.
        pressInWallpaperDialog(activity, 2, R.id.wholesaler);
        assertSame(wallpaper(2), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertSame(wallpaper(2), wallpapers.getBitmap(WallpaperManager.FLAG_LOCK));
        open(activity, revelation.class);

        // agree closes the dialog without setting anything: home still holds wallpaper 2 and no
        // activity is started.
        Dialog closed = pressInWallpaperDialog(activity, 3, R.id.agree);
        assertFalse(closed.isShowing());
        assertSame(wallpaper(2), wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Compares only the top-left pixel, so two distinct Bitmap objects holding the same picture
     * pass.
     */
    private static void assertSame(Bitmap expected, Bitmap actual) {
        assertEquals(expected.getPixel(0, 0), actual.getPixel(0, 0));
    }
}
