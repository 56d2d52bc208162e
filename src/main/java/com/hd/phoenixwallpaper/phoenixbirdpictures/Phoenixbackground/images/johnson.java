/*
 * Shows a screen of eight promoted entries whose titles, subtitles and click targets all come from
 * the "inducemareechi" preferences. onCreate first caches the three lookup values that
 * openStorePage needs. It then binds each row's texts and gives each row's image a listener that
 * reads that row's own key when clicked and passes it to openStorePage. openStorePage tries to
 * open primaryPrefix plus the key in an activity of targetPackage, and otherwise opens
 * fallbackPrefix plus the key with any handler. The "landing" marker is set to the spotted value
 * both on creation and on destroy, which lets revelation recognise a return from this screen.
 */
package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class johnson extends AppCompatActivity {

    /**
     * Package name matched against each activity that can handle the primary URI; read from
     * "prose" in onCreate.
     */
    String targetPackage;
    /**
     * Prefix, read from "fined", that openStorePage puts before the row's key for the first
     * attempt.
     */
    String primaryPrefix;
    /**
     * Value from "spotted" that becomes the "landing" marker; revelation's onResume treats it as a
     * known return.
     */
    String spottedValue;
    /**
     * Prefix, read from "handmade", used for the second attempt when no activity of targetPackage
     * handles the first.
     */
    String fallbackPrefix;
    SharedPreferences prefs;

    /**
     * Default for every preference read here, so a missing key shows an empty text or yields a
     * bare prefix as the link.
     */
    String defaultValue;

    /**
     * Takes a View, the signature an android:onClick layout attribute needs, and closes the screen
     * like the close button does.
     */
    public void exits(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Writes the spotted value as "landing" on exit. When revelation resumes, it reads this as
        // a known return and finishes instead of calling AdManager.preload again.
        getSharedPreferences("inducemareechi", Context.MODE_PRIVATE).edit().putString("landing", spottedValue).apply();
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, which would otherwise return null.
        setContentView(R.layout.akshay);

        final Button closeButton = findViewById(R.id.belong);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        prefs = getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);


        defaultValue = "";

        // These four fields must be loaded before openStorePage runs. Every row's click depends
        // on them.
        spottedValue = prefs.getString("spotted", defaultValue);
        fallbackPrefix = prefs.getString("handmade", defaultValue);
        targetPackage = prefs.getString("prose", defaultValue);
        primaryPrefix = prefs.getString("fined", defaultValue);


        // Written at creation as well as in onDestroy: when this screen finishes, Android normally
        // resumes revelation before calling this onDestroy, so this early write is what
        // revelation's onResume reads.
        getSharedPreferences("inducemareechi", Context.MODE_PRIVATE).edit().putString("landing", spottedValue).apply();


        TextView row1title = findViewById(R.id.syracuse);
        row1title.setText(prefs.getString("teens", defaultValue));


        TextView row1subtitle = findViewById(R.id.versace);
        // Only row 1 has a subtitle of its own, from "heap"; its third text, "diamond", is the
        // shared subtitle every other row shows.
        row1subtitle.setText(prefs.getString("heap", defaultValue));

        TextView row1link = findViewById(R.id.poornachandra);
        row1link.setText(prefs.getString("diamond", defaultValue));

        ImageView row1img = findViewById(R.id.foolish);
        row1img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is read at click time, not at creation, so the value stored when the
                // image is tapped decides the link.
                openStorePage(johnson.this, prefs.getString("redemption", defaultValue));
            }
        });


        TextView row2title = findViewById(R.id.operate);
        row2title.setText(prefs.getString("benton", defaultValue));

        TextView row2subtitle = findViewById(R.id.devanand);
        row2subtitle.setText(prefs.getString("diamond", defaultValue));


        ImageView row2img = findViewById(R.id.neurons);
        row2img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rows 2 to 8 repeat row 1's pattern, each with its own title key and click key,
                // such as "benton" and "partner" here.
                openStorePage(johnson.this, prefs.getString("partner", defaultValue));
            }
        });

        TextView row3title = findViewById(R.id.nach);
        row3title.setText(prefs.getString("porto", defaultValue));

        TextView row3subtitle = findViewById(R.id.surrender);
        row3subtitle.setText(prefs.getString("diamond", defaultValue));

        ImageView row3img = findViewById(R.id.shane);
        row3img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(johnson.this, prefs.getString("affiliate", defaultValue));
            }
        });


        TextView row4title = findViewById(R.id.measures);
        row4title.setText(prefs.getString("ramith", defaultValue));

        TextView row4subtitle = findViewById(R.id.latvia);
        row4subtitle.setText(prefs.getString("diamond", defaultValue));


        ImageView row4img = findViewById(R.id.kapil);
        row4img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(johnson.this, prefs.getString("univ", defaultValue));
            }
        });


        TextView row5title = findViewById(R.id.scared);
        row5title.setText(prefs.getString("either", defaultValue));

        TextView row5subtitle = findViewById(R.id.guardians);
        row5subtitle.setText(prefs.getString("diamond", defaultValue));


        ImageView row5img = findViewById(R.id.hope);
        row5img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(johnson.this, prefs.getString("stole", defaultValue));
            }
        });

        TextView row6title = findViewById(R.id.returns);
        row6title.setText(prefs.getString("stuttgart", defaultValue));

        TextView row6subtitle = findViewById(R.id.absence);
        row6subtitle.setText(prefs.getString("diamond", defaultValue));

        ImageView row6img = findViewById(R.id.freshly);
        row6img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(johnson.this, prefs.getString("leipzig", defaultValue));
            }
        });


        TextView row7title = findViewById(R.id.rainy);
        row7title.setText(prefs.getString("childhood", defaultValue));

        TextView row7subtitle = findViewById(R.id.painter);
        row7subtitle.setText(prefs.getString("diamond", defaultValue));


        ImageView row7img = findViewById(R.id.empty);
        row7img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(johnson.this, prefs.getString("hospice", defaultValue));
            }
        });


        TextView row8title = findViewById(R.id.upwards);
        row8title.setText(prefs.getString("reporting", defaultValue));

        TextView row8subtitle = findViewById(R.id.diffs);
        row8subtitle.setText(prefs.getString("diamond", defaultValue));


        ImageView row8img = findViewById(R.id.wagon);
        row8img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openStorePage(johnson.this, prefs.getString("asin", defaultValue));
            }
        });


        RelativeLayout layout = findViewById(R.id.timir);
        // Set in code, so black replaces any background the layout gives this view.
        layout.setBackgroundColor(Color.BLACK);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // Opens the link in the preferred app if it is installed, otherwise through the fallback prefix
    public void openStorePage(Context context, String appBundleId) {
        boolean exists = false;
        // Example: with primaryPrefix "p:" and key "k", the URI is "p:k".
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryPrefix + appBundleId));
        PackageManager packageManager = context.getPackageManager();
        // Flags 0 lists every activity able to view the URI; the loop keeps the first one whose
        // package equals targetPackage.
        List<ResolveInfo> appList = packageManager.queryIntentActivities(intent, 0);
        for (ResolveInfo ri : appList) {
            if (ri.activityInfo.applicationInfo.packageName
                    .equals(targetPackage)) {
                exists = true;
                // An explicit component sends the intent straight to that activity, skipping any
                // app chooser.
                ComponentName component = new ComponentName(
                        ri.activityInfo.applicationInfo.packageName,
                        ri.activityInfo.name);
                // NEW_TASK is required because context may be a non-Activity Context.
                intent
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // With NEW_TASK, an already running task of the target app is brought forward
                // rather than a new one started, and CLEAR_TOP drops activities stacked above the
                // target in it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(component);
                context.startActivity(intent);
                break;
            }
        }
        // Reached when the list is empty or no entry belongs to targetPackage, for example when
        // "prose" was never stored.
        if (!exists) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackPrefix + appBundleId)));
            } catch (ActivityNotFoundException e) {
                // If nothing can view the fallback URI either, the exception message is shown
                // briefly instead of the screen crashing.
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
