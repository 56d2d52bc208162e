package com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AdManager {

    // Loaded AdMob interstitial.
    public static InterstitialAd admobInterstitial;
    /**
     * Facebook interstitial of the current load. loadAd resets it to null before each load, and
     * the Facebook callbacks null it again after a click, a dismissal or an error, so isAdReady
     * then reports false and the next request loads a new ad.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * The Unity game id and placement id are split out of the unit id by loadAd, which clears both
     * first; showAd passes unityPlacementId to UnityAds.show.
     */
    private static String unityGameId = "";
    private static String unityPlacementId = "";
    // Whether ads are shown in this session, rolled against the configured percentage.
    public static boolean adsEnabled;
    private static AdRequest adRequest;

    /**
     * Activity that the network callbacks use for preferences, toasts and the show-on-load call to
     * showAd. loadAd, showInterstitial and isAdReady each overwrite it, so a callback always uses
     * the activity of the latest of these calls.
     */
    private static Activity currentActivity;
    /**
     * Activity handed to the network load calls. isAdReady returns false while it is null, which
     * holds until the first loadAd.
     */
    private static Activity loadingActivity;
    /**
     * appContext is set by loadAd and used for toasts in its catch block and unknown-type branch;
     * toastContext is set only by showInterstitial just before a show and is used by the error
     * toasts in showAd and isAdReady.
     */
    private static Context appContext;
    private static Context toastContext;

    private static SharedPreferences prefs;
    /**
     * Activity stored by start; the Firebase callbacks use it, including the refreshAdState call
     * after a remote config is fetched.
     */
    private static Activity mainActivity;
    /**
     * Set in start when the device is online; uploadLocalConfig and fetchRemoteConfig use it, so
     * they work only after start has set it up.
     */
    private static FirebaseDatabase database;
    /**
     * currentVersion is parsed in initialize and is the version written with every saved snapshot
     * and upload; localVersion is the version of the stored snapshot and remoteVersion the one
     * read from Firebase, and start compares the two.
     */
    private static long currentVersion;
    private static Long localVersion;
    private static Long remoteVersion;

    private static long configFirst;
    /**
     * Loads started since initialize last reset it to zero; isAdReady treats zero as nothing
     * loaded.
     */
    private static int initCount;
    /**
     * Read from the "fuzzy" preference in initialize and appended to logged error messages.
     */
    private static String logSuffix;
    /**
     * Load lock: set at the start of loadAd and cleared by a load success, a load failure, a
     * dismissal, a failed show or a failed Unity initialization. While it is set, further loadAd
     * calls return at once.
     */
    private static boolean isLoading;

    /**
     * Type, unit id, placement key and config of the current load, set by loadAd and read by its
     * callbacks and by isAdReady. preload sets the type and unit id to null when no placement
     * qualifies.
     */
    private static String currentAdType;
    private static String adUnitId;
    private static String placementKey;
    private static PlacementConfig adConfig;
    /**
     * Whether the current load shows as soon as it arrives; a failed load passes it on to preload,
     * so the fallback load keeps the same behaviour.
     */
    private static boolean showOnLoad;
    /**
     * Set by initialize and used as the fallback value for most preference reads, and compared by
     * start and initialize to tell whether a snapshot has been stored.
     */
    private static String defaultValue;
    private static String separator;

    /**
     * The three network type names, read from preferences in initialize. currentAdType is matched
     * against them with equals, so a type that matches none of them reaches the debug-only toast
     * branches.
     */
    private static String adTypeUnity;
    private static String adTypeAdmob;
    private static String adTypeFacebook;
    private static String valavanDefault;
    private static int retryLimit;
    private static boolean forceShow;
    /**
     * Returns the placement key that showAd last recorded; the click callbacks use it to name the
     * per-placement click counter.
     */
    public static String getClickSuffix() {
        return clickSuffix;
    }

    private static String clickSuffix;

    /**
     * Set by refreshAdState; when true, load, show and config errors are also shown as toasts.
     */
    private static boolean debugMode;
    /**
     * Built by loadAd for a Unity load. isAdReady needs it to be non-null before it reports a
     * Unity ad as ready, and showAd passes it to UnityAds.show.
     */
    private static IUnityAdsShowListener unityShowListener;
    /**
     * admobLoaded and unityAdLoaded are set by their load callbacks and read by isAdReady; loadAd
     * resets all three flags before each load.
     */
    private static boolean admobLoaded;
    private static boolean facebookAdLoaded;
    private static boolean unityAdLoaded;


    /**
     * Starts loading one interstitial for the given placement and records its config in static
     * fields for the callbacks. Only one load runs at a time: a call made while isLoading is set
     * returns at once, and its showAfterLoad request is dropped. When showAfterLoad is true, the
     * load callback runs isCapped and, if the placement is not capped, showAd. Errors thrown while
     * the load is being started are logged and, in debug mode, shown as a toast.
     */
    private static void loadAd(PlacementConfig config, Activity activity,
                               String keyword, boolean showAfterLoad) {

        if (isLoading) {
            return;
        }
        isLoading = true;

        prefs = activity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
        currentActivity  = activity;
        configFirst = config.first;
        appContext = activity.getApplicationContext();
        currentAdType = config.adType;
        loadingActivity = activity;
        adUnitId = config.unitId;
        placementKey = keyword;
        adConfig = config;
        showOnLoad = showAfterLoad;

        // Raised for every started load; isAdReady returns false while it is still zero.
        initCount = initCount + 1;


        try {

            // Clears every network's previous ad before the new load, so isAdReady cannot report
            // an ad from an earlier unit or network as ready.
            admobLoaded = false;
            facebookInterstitial = null;
            facebookAdLoaded = false;
            unityShowListener = null;
            admobInterstitial = null;
            unityAdLoaded = false;


            if (currentAdType.equals(adTypeAdmob)) {

                List<String> testDeviceIds = Arrays.asList(new String[]{"your device id should go here"});
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                // The test device list is applied globally to AdMob before each AdMob request.
                MobileAds.setRequestConfiguration(configuration);

                adRequest = new AdRequest.Builder().build();

                FullScreenContentCallback fullScreenContentCallback;
                fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {

                                // Dismissal releases both the load lock and the show guard, so the
                                // next showInterstitial can load and show again.
                                isLoading = false;
                                showing = false;

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The reference is dropped as soon as the ad is shown, so
                                // isAdReady returns false, the same ad is never shown twice, and
                                // the next request loads a new one.
                                admobInterstitial = null;

                            }



                            @Override
                            public void onAdClicked() {
                                // A click raises two counters for today: one keyed by clickSuffix,
                                // the placement that showAd last recorded, which
                                // getDailyClickCount compares against dailyClickLimit, and one
                                // keyed by the "sahaj" preference value, which adds up clicks
                                // across all placements.
                                SharedPreferences preferences = currentActivity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
                                SharedPreferences.Editor myEdit = preferences.edit();

                                Date currentDate = new Date(System.currentTimeMillis());

                                String date = currentDate.toString();
                                if (date == null) {
                                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                    date = format.format(new java.util.Date());
                                }


                                // Count today's clicks for this placement and in total.
                                String key = "idhant" + date.replace("-", "") + clickSuffix;
                                long loadNumber = preferences.getLong(key, 0);
                                myEdit.putLong(key, loadNumber + 1);

                                String key2 = "idhant" + date.replace("-", "") + preferences.getString("sahaj", defaultValue);
                                long adNumber = preferences.getLong(key2, 0);
                                myEdit.putLong(key2, adNumber + 1);


                                myEdit.apply();
                                showing = false;

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                // A failed show releases both flags, so a later request can load
                                // and try again.
                                isLoading = false;
                                showing = false;

                            }
                        };

                InterstitialAdLoadCallback adLoadCallback;
                adLoadCallback = new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Marks the ad ready and releases the load lock, then attaches the
                        // full-screen callback before any show, so dismissal, click and
                        // show-failure events reach the handlers above.
                        admobLoaded = true;
                        admobInterstitial = interstitialAd;

                        isLoading = false;


                        admobInterstitial.setFullScreenContentCallback(fullScreenContentCallback);


                        // This lets preload and showInterstitial request an ad that appears as soon as it
                        // loads. The cap check still counts as one request.
                        if (showOnLoad) {


                            Boolean capped = isCapped(currentActivity, placementKey, adConfig.loadInterval, adConfig.impressionCycle, adConfig.maxImpressionsPerDay);
                            if (!capped) {

                                showAd(currentActivity, adConfig.adType,
                                        placementKey);

                            }

                        }

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Every load failure releases the lock. Only no-fill and invalid-request
                        // errors mark the placement spent and fall back; any other error ends here
                        // without a retry.
                        admobInterstitial = null;
                        isLoading = false;
                        Log.i("taha", loadAdError.getMessage());

                        if (loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL || loadAdError.getCode() == AdRequest.ERROR_CODE_INVALID_REQUEST) {
                            SharedPreferences preferences = currentActivity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
                            SharedPreferences.Editor myEdit = preferences.edit();
                            Date currentDate = new Date(System.currentTimeMillis());

                            String date = currentDate.toString();
                            if (date == null) {
                                DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                date = format.format(new java.util.Date());
                            }
                            // Mark this placement as exhausted for today and fall back to the next one.
                            myEdit.putLong("dread" + date.replace("-", "") + placementKey, 9999);
                            myEdit.apply();

                            // These are the placements and configs stored by the last preload
                            // call, not those given to showInterstitial. Each failure exhausts one more
                            // placement. When none is left, preload starts no load, which ends the
                            // chain.
                            preload(currentActivity,
                                    firstPlacement,
                                    firstConfig,
                                    secondPlacement,
                                    secondConfig,
                                    thirdPlacement,
                                    thirdConfig,
                                    showOnLoad
                            );
                        }
                    }
                };
                // The result arrives in adLoadCallback; until then isLoading stays true and
                // further loadAd calls return at once.
                InterstitialAd.load(loadingActivity, adUnitId, adRequest, adLoadCallback);

            } else if (currentAdType.equals(adTypeFacebook)) {


                // Builds a new Audience Network interstitial for the unit. Its listener mirrors
                // the AdMob callbacks: a click raises today's click counters, an error with one of
                // the listed codes marks the placement spent and falls back through preload, and a
                // finished load shows the ad at once when showOnLoad is set.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(loadingActivity, adUnitId);
                InterstitialAdListener interstitialAdListener;
                interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences preferences = currentActivity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = preferences.edit();
                        Date currentDate = new Date(System.currentTimeMillis());

                        String date = currentDate.toString();
                        if (date == null) {
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            date = format.format(new java.util.Date());
                        }

                        String key = "idhant" + date.replace("-", "") + clickSuffix;
                        long loadNumber = preferences.getLong(key, 0);
                        myEdit.putLong(key, loadNumber + 1);
                        String key2 = "idhant" + date.replace("-", "") + preferences.getString("sahaj", defaultValue);
                        long adNumber = preferences.getLong(key2, 0);
                        myEdit.putLong(key2, adNumber + 1);
                        myEdit.apply();

                        // After a click the ad reference is dropped, so isAdReady reports false
                        // and the next request starts a new load.
                        facebookInterstitial = null;
                        showing = false;


                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Display, impression and dismissal each clear the show guard; dismissal
                        // also drops the ad so it cannot be shown again.
                        showing = false;

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        showing = false;
                        facebookInterstitial = null;

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        showing = false;

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Any error drops the ad and releases both flags; in debug mode the
                        // network's message is also shown as a toast.
                        facebookInterstitial = null;
                        isLoading = false;
                        showing = false;

                        System.out.println(adError.getErrorMessage());

                        if (debugMode) {
                            Toast.makeText(currentActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Only these error codes mark the placement spent for today and move on to
                        // the next placement; any other error ends the attempt.
                        if (adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002 || adError.getErrorCode() == 1011 || adError.getErrorCode() == 1012 || adError.getErrorCode() == 1203
                        ) {
                            SharedPreferences preferences = currentActivity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
                            SharedPreferences.Editor myEdit = preferences.edit();
                            Date currentDate = new Date(System.currentTimeMillis());

                            String date = currentDate.toString();
                            if (date == null) {
                                DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                date = format.format(new java.util.Date());
                            }
                            myEdit.putLong("dread" + date.replace("-", "") + placementKey, 9999);
                            myEdit.apply();
                            preload(currentActivity,
                                    firstPlacement,
                                    firstConfig,
                                    secondPlacement,
                                    secondConfig,
                                    thirdPlacement,
                                    thirdConfig,
                                    showOnLoad
                            );
                        }


                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // For Facebook, isAdReady asks the ad's own isAdLoaded, so this callback
                        // only releases the lock and, when asked, runs the cap check and the show.
                        isLoading = false;
                        if (showOnLoad) {
                            SharedPreferences preferences = currentActivity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
                            Boolean capped = isCapped(currentActivity, placementKey, adConfig.loadInterval, adConfig.impressionCycle, adConfig.maxImpressionsPerDay);
                            if (!capped) {

                                showAd(currentActivity, adConfig.adType,
                                        placementKey);
                            }

                        }
                    }
                };


                com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig facebookAdLoadConfig;
                // The listener is attached through the load config, and every outcome of this load
                // is reported only to it.
                facebookAdLoadConfig = facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
                facebookInterstitial.loadAd(facebookAdLoadConfig);

            } else if (currentAdType.equals(adTypeUnity)) {
                // The Unity unit id holds "gameId#placementId".
                String[] adData = adUnitId.split("#");
                // Both ids are cleared before parsing, so a malformed unit id leaves no ids behind
                // from an earlier Unity load.
                unityGameId = "";
                unityPlacementId = "";
                // For "g#p" the split gives two parts, "g" and "p"; a unit id of "g" or "g#p#x"
                // gives one or three parts, and the load is abandoned with the lock released.
                if (adData.length == 2) {
                    unityGameId = adData[0];
                    unityPlacementId = adData[1];

                } else {
                    isLoading = false;
                    return;
                }

                // The show listener is kept in a static field so showAd can pass it to
                // UnityAds.show. Its callbacks clear the show guard, and a click raises the same
                // two day counters as the other networks.
                unityShowListener = new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        showing = false;


                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        showing = false;
                        // The shown ad is spent: isAdReady returns false, so the next request
                        // loads a fresh one.
                        unityAdLoaded = false;


                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                        showing = false;

                        SharedPreferences preferences = currentActivity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = preferences.edit();
                        Date currentDate = new Date(System.currentTimeMillis());

                        String date = currentDate.toString();
                        if (date == null) {
                            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            date = format.format(new java.util.Date());
                        }
                        String key = "idhant" + date.replace("-", "") + clickSuffix;
                        long loadNumber = preferences.getLong(key, 0);
                        myEdit.putLong(key, loadNumber + 1);

                        String key2 = "idhant" + date.replace("-", "") + preferences.getString("sahaj", defaultValue);
                        long adNumber = preferences.getLong(key2, 0);
                        myEdit.putLong(key2, adNumber + 1);


                        myEdit.apply();
                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        showing = false;

                    }
                };


                IUnityAdsLoadListener adLoadListener;
                adLoadListener = new IUnityAdsLoadListener() {

                    // Unity readiness is kept in this flag; isAdReady returns it once
                    // unityShowListener has been set.
                    public void onUnityAdsAdLoaded(String placementId) {

                        unityAdLoaded = true;
                        isLoading = false;

                        if (showOnLoad) {
                            Boolean capped = isCapped(currentActivity, placementKey, adConfig.loadInterval, adConfig.impressionCycle, adConfig.maxImpressionsPerDay);

                            if (!capped) {

                                // showAd raises today's counters, as for the other networks.
                                showAd(currentActivity, adConfig.adType, placementKey);
                            }



                        }

                    }

                    // A Unity load failure only releases the lock; unlike the AdMob and Facebook
                    // paths, it neither marks the placement spent nor falls back to the next
                    // placement.
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                        isLoading = false;



                        Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
                    }
                };
                // The load has to wait for initialization, so it is issued from
                // onInitializationComplete; a failed initialization only releases the lock.
                IUnityAdsInitializationListener initialisationListener = new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        UnityAds.load(unityPlacementId, adLoadListener);
                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                        isLoading = false;
                    }
                };


                // The false argument is UnityAds.initialize's test-mode flag, so live ads are
                // requested.
                UnityAds.initialize(loadingActivity, unityGameId, false, initialisationListener);
            } else {
                // A type that matches none of the three names starts no load; the message from the
                // "lending" preference is shown only in debug mode.
                if (debugMode) {
                    SharedPreferences preferences = appContext.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
                    Toast.makeText(appContext,
                            preferences.getString("lending", defaultValue), Toast.LENGTH_LONG).show();

                }
            }
        } catch (Exception e) {
            // Any exception while starting a load is printed, logged with logSuffix appended, and
            // shown as a toast in debug mode.
            System.out.println(e.getMessage());

            Log.e("wine", e.getMessage() + logSuffix);

            if (debugMode) {
                Toast.makeText(appContext,
                        e.getMessage(), Toast.LENGTH_LONG).show();

            }

        }
    }


    /**
     * Copies the decoded key/value pairs from the raw resource into the "inducemareechi"
     * preferences. Every other method reads its keys, type names and configs from there. initialize
     * parses numbers from these entries and throws if they are missing, so this must run first.
     */
    public static void loadConfig(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);

        BufferedReader reader = null;
        try {
            // available() on the raw resource stream is taken as the full file length, and the
            // whole file is read into one buffer with a single read call.
            InputStream rawResource = activity.getResources().openRawResource(R.raw.elected);
            reader = new BufferedReader(new InputStreamReader(rawResource));

            // Read the content of the file
            char[] buffer = new char[rawResource.available()];
            reader.read(buffer);
            reader.close();
            String decodedString = new String(buffer);

            // The file holds a hex string; xorDecode turns each two-digit pair back into one
            // character, using the key that xorHex builds from the two fixed strings.
            decodedString = xorDecode(decodedString, xorHex("com.hd.phoenixwallpaper.phoenixbirdpictures.Phoenixbackground.images" + "google", "segami.dnuorgkcabxineohP.serutcipdribxineohp.repapllawxineohp.dh.moc"));

            SharedPreferences.Editor editor = sharedPreferences.edit();

            // Each line holds a quoted key and a quoted value.
            String[] keyValuePairs = decodedString.split("\n");

            // A line such as "a": "b" splits on quote characters into "", a, ": " and b, so index
            // 1 is the key and index 3 the value. Lines with fewer than two quoted strings are
            // skipped, and a later duplicate key overwrites an earlier one.
            for (String pair : keyValuePairs) {
                String[] keyValue = pair.split("\"");
                if (keyValue.length > 3) {
                    String key = keyValue[1];
                    String value = keyValue[3];
                    editor.putString(key, value);
                }

            }

            // A single apply writes every parsed pair together; an IOException before this point
            // writes nothing.
            editor.apply();


        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
    }


    /**
     * Reports whether an active network is connected; start contacts Firebase only when this is
     * true. getActiveNetworkInfo returns null when there is no network, which counts as offline.
     */
    private static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * Combines text with key character by character and returns the result as lowercase hex, two
     * digits per character. The key is doubled until it is at least as long as the text, so every
     * text character has a key character. For example, 'a' (97) with 'c' (99) gives 2, written as
     * "02". A XOR result above 255 would give more than two digits.
     */
    private static String xorHex(String text, String key) {
        String result = "";

        while (key.length() < text.length()) {
            key = key + key;
        }

        int length = Math.min(text.length(), key.length());

        for (int i = 0; i < length; i++) {
            int xored = text.charAt(i) ^ key.charAt(i);
            String hex = Integer.toHexString(xored);
            hex = (hex.length() < 2 ? "0" : "") + hex;
            if (i == 0) {
                result = hex;
            } else {
                result += hex;
            }
        }

        return result;
    }


    /**
     * Reverses xorHex: each two-digit hex pair is parsed as a number and XORed with the key
     * character at half the pair's offset, so the pair at offset 4 uses key character 2. For
     * example, pair "2f" is 47, and with key character '!' (33) it gives 14. The key is doubled
     * until it covers half the input length. An odd-length input makes the last substring run past
     * the end and throw, and a non-hex pair throws NumberFormatException, which loadConfig does
     * not catch.
     */
    private static String xorDecode(String decodedString, String key) {
        StringBuilder plaintext = new StringBuilder();
        StringBuilder keyBuilder = new StringBuilder(key);

        // Repeat key if needed
        while (keyBuilder.length() < decodedString.length() / 2) {
            keyBuilder.append(keyBuilder.toString());
        }
        String expandedKey = keyBuilder.toString();

        // XOR each hex-encoded byte with the matching key character
        for (int i = 0; i < decodedString.length(); i += 2) {
            int decodedByte = Integer.parseInt(decodedString.substring(i, i + 2), 16);
            char keyChar = expandedKey.charAt(i / 2);
            int decodedChar = decodedByte ^ keyChar;
            plaintext.append(Character.toString((char) decodedChar));
        }

        return plaintext.toString();
    }


    /**
     * Entry point. It runs initialize, makes sure a local config snapshot exists, picks a placement
     * and starts a load, and then, when online, checks the remote version once.
     */
    public static void start(Activity activity, boolean forceShow) {
        initialize(activity);
        SharedPreferences preferences = activity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
        // Reset before the check below; zero here means no stored snapshot has been found yet.
        localVersion = 0L;
        String snapshot =
                preferences.getString("adopting", defaultValue);
        // Stored before refreshAdState because it is passed on as preload's showOnLoad.
        AdManager.forceShow = forceShow;

        mainActivity = activity;

        // With a stored snapshot, its saved version is used. If there is none, or its version
        // reads as zero, the current config is saved and treated as version currentVersion.
        if (!snapshot.equals(defaultValue)) {
            localVersion = preferences.getLong("sure", 0L);

        }

        if (localVersion == 0L) {

            saveConfigSnapshot(activity);
            localVersion = currentVersion;


        }
        // Runs before the network check, so ads start from the local snapshot even when offline; a
        // newer remote config later triggers a second refreshAdState through fetchRemoteConfig.
        refreshAdState(activity);


        boolean networkAvailable = isNetworkAvailable(activity);

        if (networkAvailable) {

            try {
                remoteVersion = null;
                // The database path is the "flip" value followed by the "banjo" value; only its
                // "animation" child, the version, is read here.
                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();

                DatabaseReference reference =
                        database.getReference(
                                preferences.getString("flip", defaultValue) + preferences.getString("banjo", defaultValue));

                Query versionQuery = reference.child("animation");

                // Compare the remote config version with the local one.
                versionQuery.addListenerForSingleValueEvent(
                        new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot snapshot) {

                                // getValue yields null when the node holds no version. The local
                                // config is then uploaded with currentVersion, and the comparison
                                // below uses that version.
                                remoteVersion = snapshot.getValue(Long.class);
                                if (remoteVersion == null) {
                                    // upload the config to firebase
                                    uploadLocalConfig(mainActivity);
                                    remoteVersion = currentVersion;
                                }

                                // Only a strictly newer remote version is fetched: remote 5
                                // against local 4 fetches, while remote 4 against local 4 does
                                // not. Both Long values are unboxed for the comparison.
                                if (remoteVersion > localVersion) {
                                    fetchRemoteConfig(mainActivity);
                                }

                            }

                            @Override
                            public void onCancelled(DatabaseError error) {

                                // A read error leaves the local snapshot in use; its message
                                // appears only in debug mode.
                                if (debugMode) {
                                    Toast.makeText(mainActivity,
                                            error.getMessage(), Toast.LENGTH_LONG).show();

                                }

                            }
                        });

            } catch (Exception e) {


                // Errors from Firebase setup are only shown in debug mode; the ads already started
                // from the local snapshot keep running.
                if (debugMode) {
                    Toast.makeText(activity,
                            e.getMessage(), Toast.LENGTH_LONG).show();

                }

            }


        }

    }

    /**
     * Writes the config rebuilt from the raw preferences to the Firebase node that start and
     * fetchRemoteConfig read, wrapped with currentVersion as its version. start calls it only when
     * that node has no version. The "pulish" entries fall back to an empty string, while the four
     * numeric entries throw NumberFormatException when missing.
     */
    private static void uploadLocalConfig(Activity activity) {


        SharedPreferences preferences =
                activity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);

        AppConfig config = new AppConfig();

        config.service21 = preferences.getString("pulish21", "");


        config.service33 = preferences.getString("pulish33", "");


        config.service24 = preferences.getString("pulish24", "");


        config.service16 = preferences.getString("pulish16", "");


        config.service34 = preferences.getString("pulish34", "");


        config.hsbc = 0L;
        config.service35 = preferences.getString("pulish35", "");


        config.service25 = preferences.getString("pulish25", "");


        config.service14 = preferences.getString("pulish14", "");


        config.refugee = preferences.getString("hemendu", defaultValue);

        config.service32 = preferences.getString("pulish32", "");


        config.shakib = Long.parseLong(
                preferences.getString("stones", defaultValue));

        config.civil = preferences.getString("johan", defaultValue);

        config.service22 = preferences.getString("pulish22", "");


        config.falgu = Long.parseLong(
                preferences.getString("addition", defaultValue));

        config.service31 = preferences.getString("pulish31", "");


        config.service23 = preferences.getString("pulish23", "");


        config.service12 = preferences.getString("pulish12", "");


        config.service36 = preferences.getString("pulish36", "");


        config.service26 = preferences.getString("pulish26", "");

        config.maggie = Long.parseLong(
                preferences.getString("morales", defaultValue));

        config.service11 = preferences.getString("pulish11", "");


        config.vyomaang = Long.parseLong(
                preferences.getString("logic", defaultValue));

        config.service13 = preferences.getString("pulish13", "");


        config.notation = preferences.getString("surgical", defaultValue);

        config.service15 = preferences.getString("pulish15", "");


        config.attain = preferences.getString("kantilal", defaultValue);





        // animation carries the version that start's single read compares, and garlic carries the
        // config that fetchRemoteConfig later stores as the snapshot.
        RemoteConfig remoteConfig = new RemoteConfig();
        remoteConfig.animation = currentVersion;
        remoteConfig.garlic = config;

        String pathPrefix =
                preferences.getString("flip", defaultValue);


        // setValue replaces the whole node at this path; the write's completion is not awaited.
        database
                .getReference(pathPrefix + preferences.getString("banjo", defaultValue))
                .setValue(remoteConfig);


    }

    /**
     * Saves the config built from the raw preferences as JSON under "adopting" and its version
     * under "sure". refreshAdState and fetchRemoteConfig rely on this same JSON shape of
     * AppConfig. The four Long.parseLong calls throw when their preference is missing.
     */
    private static void saveConfigSnapshot(Activity activity) {

        SharedPreferences preferences =
                activity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);

        AppConfig config = new AppConfig();

        config.service23 = preferences.getString("pulish23", "");


        config.service12 = preferences.getString("pulish12", "");


        config.shakib = Long.parseLong(
                preferences.getString("stones", defaultValue));


        config.maggie = Long.parseLong(
                preferences.getString("morales", defaultValue)
        );

        config.service16 = preferences.getString("pulish16", "");


        config.service32 = preferences.getString("pulish32", "");


        config.service31 = preferences.getString("pulish31", "");


        config.refugee = preferences.getString("hemendu", defaultValue);


        config.service22 = preferences.getString("pulish22", "");


        config.service21 = preferences.getString("pulish21", "");


        config.service11 = preferences.getString("pulish11", "");


        config.service14 = preferences.getString("pulish14", "");


        config.service24 = preferences.getString("pulish24", "");


        config.service25 = preferences.getString("pulish25", "");


        config.service36 = preferences.getString("pulish36", "");


        config.vyomaang = Long.parseLong(
                preferences.getString("logic", defaultValue)
        );

        config.service33 = preferences.getString("pulish33", "");


        config.attain = preferences.getString("kantilal", defaultValue);

        config.service15 = preferences.getString("pulish15", "");


        config.service35 = preferences.getString("pulish35", "");


        config.hsbc = 0L;
        config.service26 = preferences.getString("pulish26", "");


        config.notation = preferences.getString("surgical", defaultValue);

        config.service34 = preferences.getString("pulish34", "");


        config.falgu = Long.parseLong(
                preferences.getString("addition", defaultValue)
        );

        config.service13 = preferences.getString("pulish13", "");


        config.civil = preferences.getString("johan", defaultValue);


        // The fields are serialized by name, and this is the same AppConfig shape that
        // fetchRemoteConfig writes from the remote garlic field.
        Gson gson = new Gson();

        String jsonString = gson.toJson(config);

        SharedPreferences.Editor editor = preferences.edit();

        // The version goes under "sure", where start and initialize read it as localVersion
        // whenever "adopting" is not empty.
        editor.putLong("sure", currentVersion);
        editor.putString("adopting", jsonString);
        editor.apply();
    }


    /**
     * Rolls whether ads show this session, sets debugMode, and then starts the first load. A
     * snapshot must exist, because Gson returns null for an empty string and config.shakib would
     * then throw.
     */
    private static void refreshAdState(Activity myActivity) {


        SharedPreferences pref =
                myActivity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String snapshot = pref.getString("adopting", defaultValue);
        AppConfig config = gson.fromJson(snapshot, AppConfig.class);



        Random rand = new Random();
        // roll is uniform in 1..100, and ads are enabled when it does not exceed shakib, so shakib
        // acts as a percentage. With 30, rolls 1 to 30 enable ads, about 30% of sessions; 0 or
        // less never enables them and 100 or more always does.
        long roll = rand.nextInt(100) + 1;

        if (roll > config.shakib) {
            adsEnabled = false;
        } else {
            adsEnabled = true;
        }

        String
                debugMarker = pref.getString("laundry", defaultValue);

        // debugMode turns on only when the snapshot's notation equals the "laundry" preference,
        // and it decides whether errors are shown as toasts.
        if (config.notation.equals(debugMarker)) {
            debugMode = true;
        } else {
            debugMode = false;
        }


        // The three placement keys come from preferences and are paired with the snapshot's
        // service11, service12 and service13, in that order, which sets preload's fallback order.
        String placement1 = pref.getString("barindra", defaultValue);
        String placement3 =
                pref.getString("tetris", defaultValue);

        String placement2 =
                pref.getString("caring", defaultValue);


        // The forceShow value stored by start decides whether this first load shows as soon as it
        // arrives.
        preload(myActivity,
                placement1, config.service11,
                placement2, config.service12,
                placement3, config.service13,
                forceShow);

    }

    /**
     * Shows an interstitial for the first of three placements still under today's limits, loading
     * it first if it is not ready. Returns true when an ad is shown, and also right after a
     * show-on-load request is handed to loadAd, before any ad appears. Returns false when ads are
     * off, no placement qualifies, the chosen placement is capped, or the show throws.
     */
    public static boolean showInterstitial(Activity activity, String placement1, String config1,
                                  String placement2, String config2,
                                  String placement3, String config3
    ) {
        currentActivity = activity;

        if (config1==null){
            config1="";
        }

        PlacementConfig adConfig1 = new PlacementConfig(config1);


        if (config2==null){
            config2="";
        }
        PlacementConfig adConfig2 = new PlacementConfig(config2);

        if (config3==null){
            config3="";
        }
        PlacementConfig adConfig3 = new PlacementConfig(config3);



        if (adsEnabled) {

            // A placement is tested only if the ones before it failed. It needs a non-empty unit
            // id, and today's show count ("dread") and click count ("idhant") must both be below
            // its limits. For example, with dailyLoadLimit 5, a placement shown five times today
            // is skipped, and so is one set to 9999 after a no-fill.
            long oldDailyLoadNumber = getDailyLoadCount(activity, placement1);
            long oldDailyClickNumber = getDailyClickCount(activity, placement1);


            // activeConfig and chosenPlacement are shared with preload; they are cleared here so
            // an earlier choice is not used when no placement qualifies.
            activeConfig = null;
            chosenPlacement = " ";

            // Take the first placement still under its daily load and click limits.
            if (adConfig1.unitId.equals("") == false && oldDailyLoadNumber < adConfig1.dailyLoadLimit && oldDailyClickNumber < adConfig1.dailyClickLimit ) {


                activeConfig = adConfig1;
                chosenPlacement = placement1;
            } else {

                oldDailyLoadNumber = getDailyLoadCount(activity, placement2);
                oldDailyClickNumber = getDailyClickCount(activity, placement2);

                if (adConfig2.unitId.equals("") == false && oldDailyLoadNumber < adConfig2.dailyLoadLimit && oldDailyClickNumber < adConfig2.dailyClickLimit) {

                    activeConfig = adConfig2;
                    chosenPlacement = placement2;
                } else {
                    oldDailyLoadNumber = getDailyLoadCount(activity, placement3);
                    oldDailyClickNumber = getDailyClickCount(activity, placement3);


                    if (adConfig3.unitId.equals("") == false && oldDailyLoadNumber < adConfig3.dailyLoadLimit && oldDailyClickNumber < adConfig3.dailyClickLimit) {

                        activeConfig = adConfig3;
                        chosenPlacement = placement3;
                    }
                }

            }


            if(activeConfig!=null) {
                // isAdReady also requires the loaded ad to match this type and code, so an ad
                // loaded for a different unit does not count as ready.
                if (!isAdReady(activity, activeConfig.adType, activeConfig.unitId)) {

                    // Not loaded yet: start a load that shows on arrival. The load callback then
                    // runs the cap check and the show.
                    loadAd(activeConfig, activity,
                            chosenPlacement,
                            true);


                    return true;
                } else {


                    // isCapped counts this request, so every call that reaches here moves the
                    // placement's cycle forward, whether or not an ad shows.
                    Boolean capped = isCapped(activity, chosenPlacement, activeConfig.loadInterval, activeConfig.impressionCycle, activeConfig.maxImpressionsPerDay);


                    if (!capped) {

                        try {
                            // toastContext is set here so showAd's error toasts have a context.
                            lastActivity = activity;

                            toastContext = activity.getApplicationContext();
                            //show the ad

                            showAd(activity, activeConfig.adType,
                                    chosenPlacement);

                            return true;


                        } catch (Exception e) {

                            Log.e("wine", e.getMessage() + logSuffix);

                            if (debugMode) {
                                Toast.makeText(toastContext,
                                        e.getMessage(), Toast.LENGTH_LONG).show();

                            }

                            // A show that throws is logged and reported as not shown.
                            return false;
                        }
                    }
                }

            }

        }
        return false;
    }


    /**
     * Returns today's show count for a placement: showAd raises it by one per show, and a no-fill
     * failure sets it to 9999. The key is "dread" plus the day stamp plus the placement, so each
     * new day starts from zero.
     */
    public static long getDailyLoadCount(Activity context,String placement){
        Date currentDate = new Date(System.currentTimeMillis());

        // java.sql.Date prints as year-month-day with hyphens; removing them gives an eight-digit
        // day stamp for the key.
        String date = currentDate.toString();
        if (date == null) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            date = format.format(new java.util.Date());

        }

        String key = "dread"+date.replace("-","")+placement;
        SharedPreferences adData = context.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
        return adData.getLong(key,0);
    }
    /**
     * Returns today's click count for a placement. The click callbacks of all three networks raise
     * it under the same day-stamped key scheme, with the "idhant" prefix.
     */
    private static long getDailyClickCount(Activity context,String placement){
        Date currentDate = new Date(System.currentTimeMillis());

        String date = currentDate.toString();
        if (date == null) {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            date = format.format(new java.util.Date());

        }

        String key = "idhant"+date.replace("-","")+placement;
        SharedPreferences adData = context.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
        return adData.getLong(key,0);
    }

    /**
     * Show guard: showAd sets it before asking a network to show and skips the show while it is
     * set; the network callbacks and initialize clear it.
     */
    private static boolean showing;

    private static Activity lastActivity;

    // Counts this request; the ad may show only after loadInterval requests, then every
    // impressionCycle requests, while the impression count stays below the maximum.
    private static Boolean isCapped(Activity activity, String placement, Long loadInterval, Long impressionCycle, Long maxImpressionsPerDay) {

        SharedPreferences prefs = activity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = prefs.edit();

        // The request counter is saved before the check, so capped calls still count. Unlike the
        // daily counters, its key has no day stamp.
        Long loadCount = prefs.getLong("kirtikumar" + placement, 0);
        loadCount = loadCount + 1;
        myEdit.putLong("kirtikumar" + placement, loadCount);
        myEdit.apply();



        // impressionCount is read from the "schneider" key for the placement and compared with
        // maxImpressionsPerDay; this method does not raise it.
        Long impressionCount = prefs.getLong("schneider" + placement, 0);


        // With loadInterval 2 and impressionCycle 3, calls 3, 6 and 9 give 0, 3 and 6, which
        // divide evenly by 3, so those calls pass; calls 1 and 2 and the calls in between are
        // capped. An impressionCycle of 0 makes the remainder throw ArithmeticException, and a
        // null limit throws on unboxing.
        Long showAfterLoadingNumber = loadCount - loadInterval - 1;

        if (loadCount> loadInterval    &&
                showAfterLoadingNumber%impressionCycle ==0

                &&
                impressionCount< maxImpressionsPerDay) {
            return false;
        }

        return true;

    }


    /**
     * Picks the first of three placements under today's show and click limits and starts loading
     * it, showing it on arrival when showOnLoad is set. The arguments are stored in static fields
     * first, even when ads are off, because load failures call preload again with them. Returns
     * true when a load was requested, and false when ads are disabled or no placement qualifies.
     */
    public static boolean preload(Activity activity,
                                  String placement1, String config1,
                                  String placement2, String config2,
                                  String placement3, String config3,
                                  boolean showOnLoad

    ) {
        thirdConfig = config3;
        firstConfig = config1;
        thirdPlacement = placement3;
        secondPlacement = placement2;
        secondConfig = config2;
        firstPlacement = placement1;

        // Null configs are stored as the empty string, so a repeat call after a failure passes the
        // same values.
        if (firstConfig==null){
            firstConfig="";
        }
        PlacementConfig adConfig1 = new PlacementConfig(firstConfig);
        if (secondConfig==null){
            secondConfig="";
        }
        PlacementConfig adConfig2 = new PlacementConfig(secondConfig);
        if (thirdConfig==null){
            thirdConfig="";
        }
        PlacementConfig adConfig3 = new PlacementConfig(thirdConfig);



        if (adsEnabled) {

            long oldDailyLoadNumber = getDailyLoadCount(activity, placement1);
            long oldDailyClickNumber = getDailyClickCount(activity, placement1);


            chosenConfig = null;
            chosenPlacement = " ";

            // Same waterfall as showInterstitial. A placement set to 9999 after a failed load is
            // skipped whenever its dailyLoadLimit is 9999 or less, which is how the failure chain
            // moves on to the next placement.
            if (adConfig1.unitId.equals("") == false && oldDailyLoadNumber < adConfig1.dailyLoadLimit && oldDailyClickNumber < adConfig1.dailyClickLimit ) {


                chosenConfig = adConfig1;
                chosenPlacement = placement1;
            } else {

                oldDailyLoadNumber = getDailyLoadCount(activity, placement2);
                oldDailyClickNumber = getDailyClickCount(activity, placement2);

                if (adConfig2.unitId.equals("") == false && oldDailyLoadNumber < adConfig2.dailyLoadLimit && oldDailyClickNumber < adConfig2.dailyClickLimit) {

                    chosenConfig = adConfig2;
                    chosenPlacement = placement2;
                } else {
                    oldDailyLoadNumber = getDailyLoadCount(activity, placement3);
                    oldDailyClickNumber = getDailyClickCount(activity, placement3);


                    if (adConfig3.unitId.equals("") == false && oldDailyLoadNumber < adConfig3.dailyLoadLimit && oldDailyClickNumber < adConfig3.dailyClickLimit) {

                        chosenConfig = adConfig3;
                        chosenPlacement = placement3;
                    }
                }

            }


            // Clearing the type and unit makes isAdReady return false until the next loadAd;
            // returning here starts no load, which ends a failure chain.
            if (chosenConfig == null) {


                currentAdType = null;
                adUnitId = null;
                return false;
            }


            // activeConfig is set before loadAd, which may still return at once if another load is
            // running.
            activeConfig = chosenConfig;
            loadAd(chosenConfig, activity,
                    chosenPlacement,
                    showOnLoad);

            return true;
        }

        return false;


    }


    /**
     * The last placements and configs given to preload; the load-failure callbacks reuse them to
     * fall back to the next placement.
     */
    private static String firstPlacement;
    private static String firstConfig;
    private static String secondPlacement;
    private static String secondConfig;
    private static String thirdPlacement;
    private static String thirdConfig;
    /**
     * chosenPlacement is written by both showInterstitial and preload, and loadAd copies it into
     * placementKey; activeConfig holds the config chosen by the latest of the two.
     */
    private static String chosenPlacement;
    private static PlacementConfig chosenConfig;
    private static PlacementConfig activeConfig;

    /**
     * Checks whether the ad of the given type and unit id is loaded.
     *
     * @param activity        The current activity.
     * @param currentAdType   The ad network type.
     * @param currentAdUnitId The ad unit id.
     * @return True if that ad is loaded, false if it is not or if a different ad was loaded.
     */
    private static  boolean isAdReady(Activity activity, String currentAdType, String currentAdUnitId
                                                ){

        // Also updates currentActivity, which the load and show callbacks use.
        currentActivity  = activity;

        // currentAdType is null before any load and after preload has found no placement.
        if (AdManager.currentAdType==null){
            return false;
        }



        if (!AdManager.currentAdType.equals(currentAdType)){

            return false;

        }




        // The unit id must match as well as the type, because two placements of the same network
        // can use different units.
        if (!adUnitId.equals(currentAdUnitId)){

            return false;

        }

        if (loadingActivity==null){

            return false;

        }



        if (activity == null) {
            return false;

        }

        try {
            // Zero means no load since initialize reset the count.
            if (initCount == 0) {
                return false;
            } else if (currentAdType.equals(adTypeAdmob)) {
                if (admobInterstitial == null) {
                    return false;
                } else {
                    return admobLoaded;
                }

            } else if (currentAdType.equals(adTypeFacebook)) {


                if (facebookInterstitial == null) {
                    return false;
                } else {
                    // Facebook readiness comes from the ad object itself rather than from a flag.
                    return facebookInterstitial.isAdLoaded();

                }

            } else if (currentAdType.equals(adTypeUnity)) {


                // A Unity ad counts as ready only after loadAd has built the show listener and the
                // load callback has set unityAdLoaded.
                if (unityShowListener == null) {
                    return false;
                } else {
                    return unityAdLoaded;
                }
            } else {
                return false;
            }

        } catch (Exception e) {

            Log.e("wine", e.getMessage() + logSuffix);

            if (debugMode) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();

            }
            return false;

        }


    }

    /**
     * Shows the loaded ad of the given type and records the show. The clickSuffix argument is
     * stored for the click callbacks, while the show counters use placementKey from the last
     * loadAd. Each branch first stores the "minds" preference under "landing" and returns if a
     * show is already in progress; it then raises today's show count for the placement and the
     * total under the "sahaj" value, and calls the network's show.
     */
    private static void showAd(Activity activity, String currentAdType, String clickSuffix) {
        SharedPreferences preferences = activity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);
        AdManager.clickSuffix = clickSuffix;

        try {

            String minds = preferences.getString("minds", defaultValue);

            if (currentAdType.equals(adTypeAdmob)) {

                if (admobInterstitial != null) {


                    preferences.edit().putString("landing", minds).apply();

                    if (showing) {

                        return;
                    }
                    // showing is set before the counters and the show call, so a second showAd
                    // before a callback clears it shows nothing and counts nothing.
                    showing = true;
                    SharedPreferences.Editor myEdit = preferences.edit();
                    Date currentDate = new Date(System.currentTimeMillis());

                    String date = currentDate.toString();
                    if (date == null) {
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        date = format.format(new java.util.Date());
                    }

                    // Raising this count moves the placement toward its dailyLoadLimit, which
                    // getDailyLoadCount checks when placements are chosen; the second key adds up
                    // shows across all placements.
                    String adLoadKey = "dread" + date.replace("-", "") + placementKey;
                    long adLoadNumber = preferences.getLong(adLoadKey, 0);
                    myEdit.putLong(adLoadKey, adLoadNumber + 1);
                    String dailyKey = "dread" + date.replace("-", "") + preferences.getString("sahaj", defaultValue);
                    long dailyNumber = preferences.getLong(dailyKey, 0);
                    myEdit.putLong(dailyKey, dailyNumber + 1);
                    myEdit.apply();

                    admobInterstitial.show(activity);
                }
            } else if (currentAdType.equals(adTypeFacebook)) {

                if (facebookInterstitial != null) {


                    preferences.edit().putString("landing", minds).apply();

                    if (showing) return;
                    showing = true;
                    SharedPreferences.Editor myEdit = preferences.edit();
                    Date currentDate = new Date(System.currentTimeMillis());

                    String date = currentDate.toString();
                    if (date == null) {
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        date = format.format(new java.util.Date());
                    }


                    String adLoadKey = "dread" + date.replace("-", "") + placementKey;
                    long adLoadNumber = preferences.getLong(adLoadKey, 0);
                    myEdit.putLong(adLoadKey, adLoadNumber + 1);


                    String dailyKey = "dread" + date.replace("-", "") + preferences.getString("sahaj", defaultValue);
                    long dailyNumber = preferences.getLong(dailyKey, 0);
                    myEdit.putLong(dailyKey, dailyNumber + 1);

                    myEdit.apply();

                    facebookInterstitial.show();
                }
            } else if (currentAdType.equals(adTypeUnity)) {
                // The Unity branch has no ad object to check, so every call that passes the show
                // guard counts a show and calls UnityAds.show.
                preferences.edit().putString("landing", minds).apply();
                if (showing) return;
                showing = true;
                SharedPreferences.Editor myEdit = preferences.edit();
                Date currentDate = new Date(System.currentTimeMillis());

                String date = currentDate.toString();
                if (date == null) {
                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    date = format.format(new java.util.Date());
                }

                String adLoadKey = "dread" + date.replace("-", "") + placementKey;
                long adLoadNumber = preferences.getLong(adLoadKey, 0);

                myEdit.putLong(adLoadKey, adLoadNumber + 1);
                String dailyKey = "dread" + date.replace("-", "") + preferences.getString("sahaj", defaultValue);
                long dailyNumber = preferences.getLong(dailyKey, 0);
                myEdit.putLong(dailyKey, dailyNumber + 1);
                myEdit.apply();
                UnityAds.show(activity, unityPlacementId, new UnityAdsShowOptions(), unityShowListener);
            } else {

                // A type that matches no network name shows nothing; its message appears only in
                // debug mode.
                if (debugMode) {
                    Toast.makeText(toastContext,
                            preferences.getString("lending", defaultValue), Toast.LENGTH_LONG).show();

                }

            }
        } catch (Exception e) {
            // Exceptions during a show are logged and, in debug mode, shown as a toast.
            Log.e("wine", e.getMessage());
            if (debugMode) {
                Toast.makeText(toastContext,
                        e.getMessage(), Toast.LENGTH_LONG).show();

            }

        }

    }

    /**
     * Starts the AdMob and Audience Network SDKs and resets the static state from the preferences
     * that loadConfig wrote. It clears the load and show flags and the load counter, turns ads on,
     * reads the three network type names, and parses the version from "valavan", falling back to
     * "stronger"; a missing or non-numeric value throws NumberFormatException. It then saves a
     * snapshot if none exists.
     */
    public static void initialize(Activity activity) {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(
                activity,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Initialize AudienceNetworkAds to get ads from Facebook.
        AudienceNetworkAds.initialize(activity);

        defaultValue = "";
        separator = "-";
        SharedPreferences prefs = activity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);

        valavanDefault = prefs.getString("stronger", defaultValue);
        // The same preference is parsed twice: as an int bound for the random rolls below and as
        // the long currentVersion.
        int valavanInt = Integer.parseInt(prefs.getString("valavan", valavanDefault));
        currentVersion = Long.parseLong(prefs.getString("valavan", valavanDefault));

        String reflectedKey = prefs.getString("reflected", defaultValue);
        String catalanKey = prefs.getString("catalan", defaultValue);
        String tysonKey = prefs.getString("tyson", defaultValue);
        String tombKey = prefs.getString("tomb", defaultValue);
        String retroKey = prefs.getString("retro", defaultValue);
        String ravindrasvarupKey = prefs.getString("ravindrasvarup", defaultValue);
        String caringKey = prefs.getString("caring", defaultValue);
        String barindraKey = prefs.getString("barindra", defaultValue);
        String receiverKey = prefs.getString("receiver", defaultValue);
        String tetrisKey = prefs.getString("tetris", defaultValue);
        String slapKey = prefs.getString("slap", defaultValue);
        String stevensonKey = prefs.getString("stevenson", defaultValue);
        String watertownKey = prefs.getString("watertown", defaultValue);
        String memorableKey = prefs.getString("memorable", defaultValue);
        String encodedKey = prefs.getString("encoded", defaultValue);
        String intentionKey = prefs.getString("intention", defaultValue);
        String saulKey = prefs.getString("saul", defaultValue);
        String arcadeKey = prefs.getString("arcade", defaultValue);


        debugMode = false;
        isLoading = false;
        showing = false;

        // Ads start enabled; refreshAdState later replaces this with the percentage roll.
        adsEnabled = true;
        SharedPreferences.Editor myEdit = prefs.edit();
        myEdit.putLong("fences", 0);
        myEdit.putLong("unit", 0);
        myEdit.putLong("volatility", 0);


        // Each roll lies in 1..valavanInt; nextInt throws IllegalArgumentException when valavanInt
        // is zero or less.
        int schneiderRandomNumberTyson = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + tysonKey, schneiderRandomNumberTyson);
        int schneiderRandomNumberCaring = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + caringKey, schneiderRandomNumberCaring);
        int schneiderRandomNumberTomb = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + tombKey, schneiderRandomNumberTomb);
        int schneiderRandomNumberSaul = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + saulKey, schneiderRandomNumberSaul);
        int schneiderRandomNumberCatalan = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + catalanKey, schneiderRandomNumberCatalan);
        int schneiderRandomNumberRavindrasvarup = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + ravindrasvarupKey, schneiderRandomNumberRavindrasvarup);
        int schneiderRandomNumberIntention = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + intentionKey, schneiderRandomNumberIntention);
        int schneiderRandomNumberStevenson = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + stevensonKey, schneiderRandomNumberStevenson);
        int schneiderRandomNumberEncoded = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + encodedKey, schneiderRandomNumberEncoded);
        int schneiderRandomNumberRetro = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + retroKey, schneiderRandomNumberRetro);
        int schneiderRandomNumberBarindra = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + barindraKey, schneiderRandomNumberBarindra);
        int schneiderRandomNumberTetris = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + tetrisKey, schneiderRandomNumberTetris);
        int schneiderRandomNumberWatertown = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + watertownKey, schneiderRandomNumberWatertown);
        int schneiderRandomNumberReflected = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + reflectedKey, schneiderRandomNumberReflected);
        int schneiderRandomNumberReceiver = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + receiverKey, schneiderRandomNumberReceiver);
        int schneiderRandomNumberSlap = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + slapKey, schneiderRandomNumberSlap);
        int schneiderRandomNumberMemorable = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + memorableKey, schneiderRandomNumberMemorable);
        int schneiderRandomNumberArcade = new Random().nextInt(valavanInt) + 1;
        myEdit.putLong("schneider" + arcadeKey, schneiderRandomNumberArcade);

        // Zero loads since this reset, so isAdReady reports nothing ready until loadAd runs.
        initCount = 0;

        logSuffix = prefs.getString("fuzzy", defaultValue);
        valavanDefault = prefs.getString("stronger", defaultValue);
        adTypeUnity = prefs.getString("fraudulent", defaultValue);
        adTypeFacebook = prefs.getString("birthdays", defaultValue);
        adTypeAdmob = prefs.getString("bland", defaultValue);
        retryLimit = Integer.parseInt(prefs.getString("generates", valavanDefault));

        // Same snapshot check as in start, so a snapshot exists even when initialize is called
        // directly.
        localVersion = 0L;
        String snapshot =
                prefs.getString("adopting", defaultValue);
        if (!snapshot.equals(defaultValue)) {
            localVersion = prefs.getLong("sure", 0L);

        }

        if (localVersion == 0L) {

            saveConfigSnapshot(activity);
            localVersion = currentVersion;


        }
    }



    /**
     * Reads the whole Firebase node once. If it exists, the local snapshot and its version are
     * replaced with the remote ones, and refreshAdState runs again, which re-rolls adsEnabled and
     * debugMode and preloads with the new configs. It uses the database instance and mainActivity
     * set by start.
     */
    private static void fetchRemoteConfig(Activity activity) {

        SharedPreferences preferences = activity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);

        DatabaseReference reference
                = database
                .getReference(
                        preferences.getString("flip", defaultValue) + preferences
                                .getString("banjo", defaultValue));
        reference.addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {

                        RemoteConfig remoteConfig = snapshot.getValue(RemoteConfig.class);

                        // A missing node gives null and leaves the local snapshot unchanged.
                        if (remoteConfig != null) {
                            SharedPreferences preferences = mainActivity.getSharedPreferences("inducemareechi", Context.MODE_PRIVATE);

                            SharedPreferences.Editor myEdit = preferences.edit();

                            Gson gson = new Gson();

                            // Only garlic is stored, in the same AppConfig JSON that
                            // saveConfigSnapshot writes.
                            String jsonString = gson.toJson(remoteConfig.garlic);

                            myEdit.putString("adopting", jsonString);
                            // The stored version becomes the remote one, so the next start reads
                            // it as localVersion and skips this fetch unless the remote version
                            // rises again.
                            myEdit.putLong("sure", remoteConfig.animation);
                            myEdit.apply();


                            refreshAdState(mainActivity);
                        }


                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // Unlike the version read in start, this read error is shown as a toast
                        // whether or not debugMode is on.
                        Toast.makeText(mainActivity,
                                error.getMessage(), Toast.LENGTH_LONG).show();


                    }
                });


    }


}
