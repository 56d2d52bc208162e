/*
 * Holds the settings revelation decodes with Gson from the "adopting" preference. Its service21,
 * service22 and service23 values go to AdManager.preload and AdManager.showInterstitial, alongside
 * values from other preferences.
 */
package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

// Field names are the JSON keys read by Gson
public class AppConfig {

    public String attain;
    public String civil;

    /**
     * A long whose key is absent from the JSON keeps its default of 0.
     */
    public long falgu;
    public long hsbc;
    public long maggie;

    public String notation;
    public String refugee;

    public String service11;
    public String service12;
    public String service13;
    public String service14;
    public String service15;
    public String service16;

    public String service21;
    public String service22;
    public String service23;
    public String service24;
    public String service25;
    public String service26;

    public String service31;
    public String service32;
    public String service33;
    public String service34;
    public String service35;
    public String service36;

    public long shakib;
    public long vyomaang;
}
