package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in a method signature;
 * on SDK 35 the class is missing and WallpaperManager cannot load. An empty class lets it load.
 */
public class WallpaperDescription {
}
