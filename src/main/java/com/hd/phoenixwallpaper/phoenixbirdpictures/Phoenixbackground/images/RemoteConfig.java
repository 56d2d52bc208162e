package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

/**
 * Gson shape: a number plus a nested AppConfig object under the key "garlic".
 */
public class RemoteConfig {
    public long animation;
    public AppConfig garlic;
}
