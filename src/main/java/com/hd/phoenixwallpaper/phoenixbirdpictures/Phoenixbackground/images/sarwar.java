package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

/**
 * Gson shape: a number plus a nested reproduced object under the key "garlic".
 */
public class sarwar {
    public long animation;
    public reproduced garlic;
}
