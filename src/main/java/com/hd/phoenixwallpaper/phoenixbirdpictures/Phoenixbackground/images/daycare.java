/*
 * Shows a horizontal gallery of wallpaper thumbnails and a large preview of the selected image,
 * and lets the user save it to Downloads, share it, or set it as wallpaper. onCreate reads strings
 * from a private preferences file that feed resource lookup, file names and ad calls. It then
 * resolves thumbnail and full-size resource IDs into two lists indexed by gallery position.
 * Selecting an item starts a background LoadImageTask that decodes the full image for the preview
 * and cancels any decode still running. Applying a wallpaper or saving successfully updates stored
 * preference values and opens the revelation activity, while the adapter counts item views to
 * decide when to show an interstitial.
 */
package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallpaper picker.
 */
public class daycare extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private static final String TAG = "pantie";
    /**
     * Name of the private preferences file read throughout; all stored settings, strings and
     * counters used here live in it.
     */
    private static final String PREFS_NAME = "inducemareechi";
    /**
     * Preference key holding a JSON string that Gson turns into an AppConfig, whose service fields
     * are passed to the ad calls.
     */
    private static final String AD_CONFIG_KEY = "adopting";
    /**
     * Thumbnail resource IDs drive the gallery, while rawIds supplies the full image for saving,
     * sharing, preview and wallpaper at the same position, so index i in both lists must describe
     * the same item.
     */
    private ArrayList<Integer> thumbnailIds;
    private ArrayList<Integer> rawIds;
    private Gallery gallery;
    private ImageView preview;
    /**
     * When true, a selection change only cancels the running decode and starts no new one.
     */
    boolean suppressLoad;
    /**
     * The preview decode in flight; it is null once its result has been shown or after onDestroy
     * cancels it.
     */
    private LoadImageTask loadTask;
    /**
     * Bitmap currently shown in the preview; it is recycled when the next decoded image replaces
     * it.
     */
    private Bitmap currentBitmap;
    String caringValue, signifies, appName, minds, defType, adKey, packagePrefix, landingValue, qualityDefault, empty, caringAd;
    AppCompatActivity context; SharedPreferences prefs;
    SharedPreferences.Editor editor; Activity activity;
    /**
     * adCounter counts adapter getView calls since the last interstitial or resume, adShowCount
     * counts interstitials shown by this instance, and resumeCount counts onResume calls.
     */
    int adCounter, jpegQuality; long adShowCount, resumeCount;
    /**
     * Resets the view counter and, on every resume after the first, reads the stored ad config and
     * preloads an interstitial. The first resume comes right after onCreate, so resumeCount > 1
     * limits the preload to returns to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adCounter = 0;
        resumeCount += 1l;
        if(resumeCount > 1) {
            SharedPreferences preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            String configJson = preferences.getString(AD_CONFIG_KEY, "");
            Gson gson = new Gson();
            // Gson returns null for an empty string, so this line needs the config key to have
            // been stored before the screen is resumed a second time.
            AppConfig config = gson.fromJson(configJson, AppConfig.class);
            AdManager.preload(context, adKey, config.service11, caringAd, config.service12, caringValue, config.service13, false);
        }
    }

    /**
     * Order matters here: preference strings are read before addWallpapers, which uses defType as
     * the resource type, and before any click can build file names from packagePrefix.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        adShowCount = 0l; resumeCount = 0l;
        AdManager.loadConfig(this);
        AdManager.initialize(this);
        AdManager.start(this, false);
        prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
        empty = "";

        qualityDefault = prefs.getString("stronger", empty);
        landingValue = prefs.getString("preacher", empty);
        // Falls back to the string under "stronger" when "valavan" is absent; Integer.parseInt
        // throws NumberFormatException if the chosen string is empty or not a number, so one of
        // those keys must hold an integer such as "90".
        jpegQuality = Integer.parseInt(prefs.getString("valavan", qualityDefault));
        adCounter = 0;
        caringAd = prefs.getString("caring", empty);
        caringValue = prefs.getString("caring", empty);
        signifies = prefs.getString("signifies", empty);
        appName = prefs.getString("shooter", empty);
        // Spaces are removed so the name can start saved file names, e.g. "My App" becomes
        // "MyApp".
        packagePrefix = appName.replace(" ", "");
        minds = prefs.getString("minds", empty);
        defType = prefs.getString("misleading", empty);
        adKey = prefs.getString("barindra", empty);
        editor = prefs.edit();
        editor.putString("landing", landingValue);
        // Each creation copies the "preacher" value to "landing" and raises the "blogroll" counter
        // by one, e.g. 4 becomes 5.
        editor.putLong("blogroll", prefs.getLong("blogroll", 0L) +1L);
        editor.apply();
        // apply updates the in-memory values at once, so reads through prefs already see the new
        // counter.
        prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        thumbnailIds = new ArrayList<>(24);
        final Resources resources = getResources();
        rawIds = new ArrayList<>(24);

        setContentView(R.layout.attracting);

        final String packageName = getApplication().getPackageName();
        final AdView adView = findViewById(R.id.surrounded);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // R.array.torah lists full-image names and R.array.pretend thumbnail names; torah is also
        // indexed by position in onClick to name saved files.
        addWallpapers(resources, packageName, R.array.torah, R.array.pretend);
        gallery = findViewById(R.id.panoramic);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With callbacks off during a fling, onItemSelected fires only when the gallery settles,
        // so fast scrolling does not start one decode per passed item.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.lohitaksha).setOnClickListener(this); // save image
        findViewById(R.id.supporter).setOnClickListener(this); // share image
        findViewById(R.id.shutter).setOnClickListener(this);

        preview = findViewById(R.id.devon);
    }

    /**
     * Turns each name in the two string arrays into a resource ID, using defType as the resource
     * type. Names that resolve to 0 are dropped, which shifts all later entries of that list, so
     * the lists stay aligned only if both arrays resolve the same positions. For example, if the
     * third thumbnail is missing, gallery item 2 shows the fourth thumbnail but uses the third raw
     * image.
     */
    private void addWallpapers(Resources r, String packageName, int rawArrayId, int thumbArrayId) {
        String[] thumbNames = r.getStringArray(thumbArrayId);
        for (String thumbName : thumbNames) {
            int resId = r.getIdentifier(thumbName, defType, packageName);

            if (resId != 0) {
                thumbnailIds.add(resId);
            }
        }
        final String[] rawImgs = r.getStringArray(rawArrayId);
        for (String rawImg : rawImgs) {
            int resId = r.getIdentifier(rawImg, defType, packageName);
            if (resId != 0) {
                rawIds.add(resId);
            }
        }
    }

    /**
     * Writes a JPEG into the public Downloads folder, or into a subfolder of it when directoryPath
     * is not blank. An existing file of that name is replaced. Failures are printed and make it
     * return false.
     */
    private boolean saveBitmap(Bitmap bitmap, String filename, String directoryPath) {

        // Public Downloads is the base folder and a non-blank directoryPath becomes a subfolder of
        // it; onClick passes "", so saves land directly in Downloads.
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        if (directoryPath != null && !directoryPath.equals("") && !directoryPath.trim().equals("")) {
            dirPath += "/" + directoryPath;
        }
        final File folder = new File(dirPath);
        try {
            if (!folder.exists()) {
                // The mkdirs result is not checked; if the folder cannot be made, the
                // FileOutputStream below throws and the method returns false.
                folder.mkdirs();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        try {
            final File myFile = new File(folder, filename);
            // Deleting first replaces an earlier save of the same image, since the name depends
            // only on stored strings and the position.
            if (myFile.exists())
                myFile.delete();
            FileOutputStream myOutWriter = new FileOutputStream(myFile);
            // jpegQuality must lie between 0 and 100, or compress throws IllegalArgumentException,
            // which the catch below turns into a false result.
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, myOutWriter);
            myOutWriter.flush();
            myOutWriter.close();
        } catch (final Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View view) {
        int selectedImage = 0;
        switch(view.getId()){
            case R.id.lohitaksha:
                selectedImage = gallery.getSelectedItemPosition();
                String fileSuffix = prefs.getString("hacked", empty);
                String fileInfix = prefs.getString("gender", empty);
                int rawId = rawIds.get(selectedImage);
                // The full image is decoded before permission is asked, so the bitmap is ready
                // when the listener runs.
                Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(rawId));

                String[] names = getResources().getStringArray(R.array.torah);
                // The name joins the space-free app name, the "gender" string, the torah entry at
                // this position and the "hacked" string; with an empty infix, prefix "MyApp",
                // entry "sun" and suffix ".jpg" give "MyAppsun.jpg".
                String title = packagePrefix + fileInfix + names[selectedImage] + fileSuffix;
				Dexter.withContext(context).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
					@Override public void onPermissionsChecked(MultiplePermissionsReport report) {
						// The && means saveBitmap runs only when both permissions are granted; on
						// success "europe" becomes the "gprs" string followed by the file name and
						// revelation opens, while a denial or failed save shows nothing.
						if (report.areAllPermissionsGranted() && saveBitmap(bitmap, title, "")) {
							SharedPreferences sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putString("europe", prefs.getString("gprs", empty) +title).apply();
							context.startActivity(new Intent(context, revelation.class));
						}
					}
					// Continuing the request shows the system permission dialog again without any
					// rationale screen first.
					@Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) { token.continuePermissionRequest(); }
				}).check();
            break;
            case R.id.shutter:
                // From API 24 the user chooses home, lock or both in a dialog, which relies on
                // WallpaperManager flags; older versions set the system wallpaper straight from
                // the raw stream.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    showWallpaperDialog();
                } else {
                    selectedImage = gallery.getSelectedItemPosition();
                    try {
                        // On IOException the message is logged and break leaves the switch,
                        // skipping the counter updates and navigation.
                        setWallpaper(getResources().openRawResource(rawIds.get(selectedImage)));
                        setResult(RESULT_OK);
                    }
                    catch (final IOException e) {
                        Log.e(TAG, e.getMessage());
                        break;
                    }

                    editor = prefs.edit();
                    // Both counters rise by one per applied wallpaper and "europe" takes the
                    // "ahilan" string before revelation starts; setWallpaperTo repeats these exact
                    // updates for each target.
                    editor.putLong("fences", prefs.getLong("fences", 0L) + 1L);
                    editor.putLong("destroyed", prefs.getLong("destroyed", 0L) + 1L);
                    editor.putString("europe", prefs.getString("ahilan", empty));
                    editor.apply();
                    prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    Intent intent = new Intent(this, revelation.class);
                    startActivity(intent);
                }
                break;
            case R.id.supporter:
                selectedImage = gallery.getSelectedItemPosition();
                int rawId2 = rawIds.get(selectedImage);
                Bitmap bitmap2 = BitmapFactory.decodeStream(context.getResources().openRawResource(rawId2));
                Dexter.withContext(context).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            shareBitmap(bitmap2);
                        }
                    }
                    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) { token.continuePermissionRequest(); }
                }).check();
                break;
        }

    }

    /**
     * Inserts a new MediaStore image row, writes the bitmap into it as JPEG and hands its content
     * URI to a chooser with ACTION_SEND. Every call adds another image to the shared collection. A
     * write failure is printed to standard error and the chooser still opens with the URI.
     */
    private void shareBitmap(Bitmap bitmap){
        Intent share = new Intent(Intent.ACTION_SEND);

        //type of file to share
        share.setType("image/jpeg");

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try
        {
            OutputStream outstream;
            outstream = getContentResolver().openOutputStream(uri);
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outstream);
            outstream.close();
        }
        catch (Exception e)
        {
            System.err.println(e.toString());
        }

        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    /**
     * Decodes the selected raw image and applies it with FLAG_SYSTEM, FLAG_LOCK or both for
     * "home", "lock" and "home_and_lock"; any other string matches no case and sets nothing. After
     * a successful set it updates the stored counters and opens revelation, while an IOException
     * shows its message in a toast and skips both.
     */
    private void setWallpaperTo(String target) {
        final WallpaperManager manager = WallpaperManager.getInstance(this);
        int selectedImage = gallery.getSelectedItemPosition();
        Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(rawIds.get(selectedImage)));
        try {
            switch (target) {
                case "home_and_lock": {
                    // A null crop hint applies the whole bitmap and false keeps it out of backup;
                    // home and lock are set by two calls, so a failure on the second leaves only
                    // the home screen changed.
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putLong("fences", prefs.getLong("fences", 0L) + 1L);
                    editor.putLong("destroyed", prefs.getLong("destroyed", 0L) + 1L);
                    editor.putString("europe", prefs.getString("ahilan", empty));
                    editor.apply();
                    prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    Intent intent3 = new Intent(this, revelation.class);
                    startActivity(intent3);
                    break;
                }
                case "lock": {
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putString("europe", prefs.getString("ahilan", empty));
                    editor.putLong("destroyed", prefs.getLong("destroyed", 0L) + 1L);
                    editor.putLong("fences", prefs.getLong("fences", 0L) + 1L);
                    editor.apply();
                    prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    Intent intent = new Intent(this, revelation.class);
                    startActivity(intent);
                    break;
                }
                case "home": {
                    manager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    editor = prefs.edit();
                    editor.putLong("fences", prefs.getLong("fences", 0L) + 1L);
                    editor.putLong("destroyed", prefs.getLong("destroyed", 0L) + 1L);
                    editor.putString("europe", prefs.getString("ahilan", empty));
                    editor.apply();
                    prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                    Intent intent2 = new Intent(this, revelation.class);
                    startActivity(intent2);
                    break;
                }
            }
        }catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a titleless dialog sized to its content with the dialog layout's four controls; back
     * or a touch outside also dismisses it.
     */
    private void showWallpaperDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.imac);
        dialog.setCanceledOnTouchOutside(true);
        // The transparent window background removes the default dialog frame so only the layout's
        // own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        Button btnHome = dialog.findViewById(R.id.inward);
        ImageView btnClose = dialog.findViewById(R.id.agree);
        Button btnLock = dialog.findViewById(R.id.rhetoric);
        Button btnHomeLock = dialog.findViewById(R.id.wholesaler);

        // Each listener applies its target and then closes the dialog; btnClose only closes it.
        btnHomeLock.setOnClickListener(view -> {
            setWallpaperTo("home_and_lock");
            dialog.dismiss();
        });

        btnClose.setOnClickListener(view -> dialog.dismiss());

        btnLock.setOnClickListener(view -> {
            setWallpaperTo("lock");
            dialog.dismiss();
        });
        btnHome.setOnClickListener(view -> {
            setWallpaperTo("home");
            dialog.dismiss();
        });
    }

    /**
     * A decode for an earlier selection is cancelled both in the decoder and as a task before a
     * new task starts with this position, so only the latest selection reaches the preview.
     */
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }
        if (!suppressLoad) {
            loadTask = (LoadImageTask) new LoadImageTask(this).execute(position);
        }
    }

    public void onNothingSelected(AdapterView parent) {
    }

    /**
     * Decodes one full-size raw image off the UI thread for the preview. The same options object
     * is used by the decode and by cancelDecode, so a cancel request reaches a decode already
     * running.
     */
    class LoadImageTask extends AsyncTask<Integer, Void, Bitmap> {

        daycare activity;
        BitmapFactory.Options options;

        LoadImageTask(daycare activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            // ARGB_8888 keeps full color depth; dithering is turned on later on the drawable that
            // shows the result.
            options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        /**
         * requestCancelDecode asks BitmapFactory to stop this decode and cancel(true) marks the
         * task cancelled, interrupting its thread.
         */
        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap  doInBackground(Integer... selectedImage) {
            if (isCancelled())
                return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(), activity.rawIds.get(selectedImage[0]), options);
            }
            catch (OutOfMemoryError o) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) return;
            // mCancel is set by requestCancelDecode; a bitmap that finished decoding despite a
            // cancel request is recycled instead of shown.
            if (!isCancelled() && !options.mCancel) {
                // Recycling happens on the UI thread just before the ImageView switches to b, so
                // no draw pass sees the recycled bitmap.
                if (activity.currentBitmap != null)
                    activity.currentBitmap.recycle(); //to save ram , we try to recycle the bitmap
                activity.preview.setImageBitmap(b);
                activity.currentBitmap = b;
                Drawable drawable = activity.preview.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                activity.preview.postInvalidate();
                // Clearing loadTask tells onItemSelected and onDestroy that no decode is pending.
                activity.loadTask = null;
            }
            else {
                b.recycle();
            }
        }
    }

    /**
     * Feeds thumbnails to the gallery, one per entry in thumbnailIds, with the position serving as
     * both item and ID; getView also drives the interstitial count.
     */
    private class ImageAdapter extends BaseAdapter {
        daycare activity;
        private LayoutInflater inflater;

        ImageAdapter(daycare activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.thumbnailIds.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // Every getView call counts, including rebinds while scrolling. The first interstitial
            // waits for more than 32 calls and later ones for more than 25, so on a fresh screen
            // the 33rd call shows one and resets the count to 0.
            adCounter++;
            if((adShowCount == 0 && activity.adCounter > 32) || (adShowCount != 0l && activity.adCounter > 25)){
                SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                String configJson = prefs.getString(AD_CONFIG_KEY, "");
                Gson gson = new Gson();
                AppConfig config = gson.fromJson(configJson, AppConfig.class);

                adShowCount = adShowCount +1l;
                AdManager.showInterstitial(context, adKey, config.service11, caringAd, config.service12, caringValue, config.service13);
                activity.adCounter = 0;
            }

            ImageView image;
            final int thumbRes = activity.thumbnailIds.get(position);

            // A recycled view is reused as it is; only its image resource is replaced.
            if (convertView == null) {
                image = (ImageView) inflater.inflate(R.layout.chargers, parent, false);
            }
            else {
                image = (ImageView) convertView;
            }
            image.setImageResource(thumbRes);
            Drawable thumbDrawable = image.getDrawable();
            // A null drawable means the resource could not be loaded; it is logged and the view is
            // returned without an image.
            if(thumbDrawable != null) {
                thumbDrawable.setDither(true);
            }
            else {
                Log.e("digits" , (String.format( "criterion", thumbRes, position)));
            }

            return image;
        }

    }
}
