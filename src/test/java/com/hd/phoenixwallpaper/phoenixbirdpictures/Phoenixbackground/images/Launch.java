package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, with Robolectric as the Android host: asks the package manager for the app's launch
 * intent, starts that activity, lets it settle and saves its screen as target/screen.png.
 * Run with: mvn -q test -Dtest=Launch
 */
public class Launch extends Host {

    @Test
    public void start() throws Exception {
        Activity activity = startApp();
        idleUntil(() -> ((ImageView) activity.findViewById(R.id.devon)).getDrawable() != null);
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file);
    }
}
