/*
 * Presents one action per launch: rating the app, opening a site, or opening the johnson link
 * list. The action is chosen in onCreate from a launch counter, a stored review count, AdManager's
 * daily load count and AdManager.adsEnabled. All texts and link parts come from the
 * "inducemareechi" preferences, and the ad arguments come from those preferences and from the
 * AppConfig decoded from "adopting". The shared "landing" preference acts as a return marker.
 * Before leaving for another screen the code writes a known value, and onResume then finishes this
 * screen on a known return or otherwise asks AdManager.preload to load again. After the rating
 * action, the next button turns into a back button that just closes the screen.
 */
package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;

public class revelation extends AppCompatActivity {

    /**
     * Stored under "set_or_save_count" and raised by one on each onCreate; its remainder picks the
     * action.
     */
    long launchCount;
    /**
     * This activity, kept so the listeners and the review callbacks can reach it.
     */
    Activity activity;

    /**
     * Written as "landing" before opening the site or the review, so the return from either
     * finishes this screen.
     */
    String celebrityValue;
    String spottedValue;
    String saulValue;
    String retroValue;
    String sahajValue;
    /**
     * memorableValue, retroValue and saulValue are passed to AdManager alongside service21,
     * service22 and service23 respectively.
     */
    String memorableValue;
    /**
     * Written as "landing" in onCreate and onDestroy, so any earlier marker is overwritten.
     */
    String signifiesValue;

    /**
     * Number of rate actions taken, from "embl"; 0 means none yet.
     */
    long reviewCount;
    /**
     * Resumes since the latest onCreate; the first resume follows creation and is not a return.
     */
    long resumeCount;

    String mindsValue;

    /**
     * At most one of the three modes is true after onCreate, and the action button runs whichever
     * one is.
     */
    boolean openSiteMode;
    boolean rateMode;
    boolean openLinksMode;

    SharedPreferences prefs;

    /**
     * Set after the rating action so the next button only closes the screen.
     */
    boolean backToFinish = false;

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;

        // Example: onCreate then onResume gives 1 and skips the check; coming back from the site
        // makes it 2.
        if (resumeCount > 1) {
            boolean unknownReturn = true;

            SharedPreferences preferences = getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
            String landing = preferences.getString("landing", "");

            // "landing" holds the value the last screen wrote. spotted comes from johnson, and
            // celebrity is written here before leaving, so either means a known return and the
            // screen closes. Any other value, such as signifies set in onCreate, calls
            // AdManager.preload again.
            if (landing.equals(spottedValue) || landing.equals(mindsValue) || landing.equals(celebrityValue))
                unknownReturn = false;

            if (unknownReturn == true) {
                Gson gson = new Gson();
                String configJson = preferences.getString("adopting", "");

                // Requires "adopting" to hold a JSON object shaped like AppConfig. config is
                // dereferenced straight away.
                AppConfig config = gson.fromJson(configJson, AppConfig.class);
                AdManager.preload(activity, memorableValue, config.service21, retroValue, config.service22, saulValue, config.service23, false);
            }

            if (unknownReturn == false) finish();
        }


    }


    /**
     * Opens a link built from a stored prefix chosen by the form of url, using any app that can
     * view it.
     */
    private void openUrlFor(String url) {


        // A local copy that shadows the prefs field and points at the same store.
        SharedPreferences prefs = getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);


        // Example: "12345" becomes the "comm" value plus "12345", while "abc" becomes the
        // "neoplasms" value plus "abc".
        if (TextUtils.isDigitsOnly(url)) {
            url = prefs.getString("comm", "") + url;
        } else {
            url = prefs.getString("neoplasms", "") + url;
        }


        try {
            startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Shows the exception message briefly when nothing can view the link.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaves "signifies" as the marker once this screen is gone, replacing a spotted or
        // celebrity value.
        getSharedPreferences("inducemareechi", Context.MODE_PRIVATE).edit().putString("landing", signifiesValue).apply();
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restarts the resume count, so a recreated activity again skips its first onResume.
        resumeCount = 0;

        activity = this;

        prefs = getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);

        sahajValue = prefs.getString("sahaj", "");

        saulValue = prefs.getString("saul", "");

        retroValue = prefs.getString("retro", "");

        spottedValue = prefs.getString("spotted", "");

        memorableValue = prefs.getString("memorable", "");

        celebrityValue = prefs.getString("celebrity", "");

        reviewCount = prefs.getLong("embl", 0);

        signifiesValue = prefs.getString("signifies", "");

        launchCount = prefs.getLong("set_or_save_count", 0);

        mindsValue = prefs.getString("minds", "");

        // Counted and saved before any mode is chosen, so the very first launch gives 1.
        launchCount++;

        prefs.edit().putLong("set_or_save_count", launchCount).apply();

        getSharedPreferences("inducemareechi", Context.MODE_PRIVATE).edit().putString("landing", signifiesValue).apply();


        setContentView(R.layout.galav);

        final Button nextButton = findViewById(R.id.blender);

        final RatingBar bar = findViewById(R.id.laguna);
        // Hidden by default and shown only in rate mode.
        bar.setVisibility(View.GONE);

        TextView appDescription = findViewById(R.id.groove);
        appDescription.setText(prefs.getString("suffered", ""));

        TextView photoCredits = findViewById(R.id.acreage);
        photoCredits.setText(prefs.getString("europe", ""));


        openSiteMode = false;
        openLinksMode = false;
        rateMode = false;

        // Pick one of the three actions, rotating with the launch count
        if (AdManager.getDailyLoadCount(this, sahajValue) < 4 && reviewCount == 0) {
            // Example: launch 4 gives 4 % 3 = 1, which is rate; launch 5 gives site; launch 6
            // gives links.
            if (launchCount % 3 == 1) rateMode = true;
            if (launchCount % 3 == 2) openSiteMode = true;
            if (launchCount % 3 == 0) openLinksMode = true;
        } else {
            // Example: launch 7 is odd and opens the site; launch 8 shows the links.
            if (launchCount % 2 == 1) openSiteMode = true;
            else openLinksMode = true;
        }

        // While AdManager.adsEnabled is false and no review was taken, rating overrides the rotation and
        // the next button is hidden.
        if (!AdManager.adsEnabled && reviewCount == 0) {
            rateMode = true;
            openLinksMode = false;
            openSiteMode = false;
            nextButton.setVisibility(View.GONE);
        }


        if (rateMode == true) {
            bar.setVisibility(View.VISIBLE);
            // From the fourth launch on, a rate screen offers only the rate and close buttons.
            if (launchCount > 3) nextButton.setVisibility(View.GONE);
        }

        TextView message = findViewById(R.id.pipes);
        if (openSiteMode == true) message.setText(prefs.getString("endless", ""));
        if (openLinksMode == true) message.setText(prefs.getString("rules", ""));
        if (rateMode == true) message.setText(prefs.getString("ideas", ""));


        Gson gson = new Gson();
        String configJson = prefs.getString("adopting", "");

        AppConfig config = gson.fromJson(configJson, AppConfig.class);
        // Loads with the same three pairs that the next button and onResume use.
        AdManager.preload(this, memorableValue, config.service21, retroValue, config.service22, saulValue, config.service23, false);

        Button closeButton = findViewById(R.id.trac);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without touching "landing"; onDestroy then writes signifiesValue.
                activity.finish();
            }
        });


        // Its label comes from "superpages" until the rating action relabels it.
        nextButton.setText(prefs.getString("superpages", ""));

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (backToFinish == true) {
                    activity.finish();
                } else {

                    SharedPreferences preferences = revelation.this.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);

                    // The config is decoded again at each tap, so the current "adopting" value is
                    // used.
                    Gson gson = new Gson();
                    String configJson = preferences.getString("adopting", "");

                    AppConfig config = gson.fromJson(configJson, AppConfig.class);
                    boolean showing = AdManager.showInterstitial(activity, memorableValue, config.service21, retroValue, config.service22, saulValue, config.service23);
                    // The screen stays open only when AdManager.showInterstitial returns true.
                    if (showing != true) {
                        activity.finish();
                    }
                }
            }
        });


        Button actionButton = findViewById(R.id.benign);
        actionButton.setText(prefs.getString("socialism", ""));
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (openSiteMode == true) {
                    // Marker set before leaving, so onResume on the way back finishes this screen.
                    getSharedPreferences("inducemareechi", Context.MODE_PRIVATE).edit().putString("landing", celebrityValue).apply();
                    String url = prefs.getString("hemendu", "");
                    openUrlFor(url);
                }

                if (openLinksMode == true) {
                    // johnson sets "landing" to spotted itself, which onResume also treats as a
                    // known return.
                    activity.startActivity(new Intent(activity, johnson.class));
                }

                if (rateMode == true) {
                    getSharedPreferences("inducemareechi", Context.MODE_PRIVATE).edit().putString("landing", celebrityValue).apply();
                    // With "embl" above 0, the next launch uses the two-way rotation and skips the
                    // AdManager.adsEnabled override.
                    getSharedPreferences("inducemareechi", Context.MODE_PRIVATE).edit().putLong("embl", reviewCount + 1).apply();

                    // This app's own package name serves as the store key.
                    String packageName = getPackageName();

                    // Below Lollipop the store page opens directly instead of the in-app review.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReview(packageName);
                    } else {
                        openStorePage(activity, packageName);
                    }

                    // Turns the screen into a done state: the bar, message and action button are
                    // hidden, and the relabelled next button closes the screen on its next tap
                    // through backToFinish.
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setText("BACK");
                    nextButton.setBackgroundResource(R.drawable.wallpaper);
                    bar.setVisibility(View.GONE);
                    message.setVisibility(View.GONE);
                    view.setVisibility(View.GONE);

                    backToFinish = true;
                }

            }
        });

    }

    /**
     * Any error is shown as a toast, then the store page is opened through openStorePage.
     */
    private void requestReview(String packageName) {
        // Requests review info asynchronously; the review flow is launched only after that request
        // succeeds.
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                // The completion does not report whether a review was left, so nothing follows it.
                manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(task1 -> {
                    // The review flow has finished; nothing more to do.
                });
            } else {
                // Show the error and fall back to the store page.
                Toast.makeText(activity, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                openStorePage(activity, packageName);

            }
        });
    }

    // Opens the store page in the preferred app if it is installed, otherwise through the fallback prefix
    public void openStorePage(Context context, String appBundleId) {

        SharedPreferences preferences = getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
        String targetPackage = preferences.getString("prose", "");
        String fallbackPrefix = preferences.getString("handmade", "");
        String primaryPrefix = preferences.getString("fined", "");


        boolean exists = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryPrefix + appBundleId));
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> appList = packageManager.queryIntentActivities(intent, 0);
        // The first activity from the "prose" package wins and gets an explicit component.
        for (ResolveInfo ri : appList) {
            if (ri.activityInfo.applicationInfo.packageName
                    .equals(targetPackage)) {
                exists = true;
                ComponentName component = new ComponentName(
                        ri.activityInfo.applicationInfo.packageName,
                        ri.activityInfo.name);
                intent
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(component);
                context.startActivity(intent);
                break;
            }
        }
        if (!exists) {
            try {
                // Fallback when no resolved activity belongs to that package.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackPrefix + appBundleId)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
