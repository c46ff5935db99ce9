/*
 * Holds the Unity ad placement names and a process-wide ad switch. It also has two helpers: one
 * reads a whole asset file into a JSON object, the other reports whether an active network is
 * connected.
 */
package com.talleria.driversimulator;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONObject;

import java.util.Scanner;

public class AppUtil {
    public static final String UNITY_REWARDED_ID = "Rewarded_Android";
    public static final String UNITY_INTERSTITIAL_ID = "Interstitial_Android";
    public static final String UNITY_BANNER_ID = "Banner_Android";

    public static boolean showAds = true;

    public static JSONObject loadJSONFromAsset(Context context, String fileName) throws Exception {
        try (Scanner scanner = new Scanner(context.getAssets().open(fileName), "UTF-8")) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file as one token. An empty file makes next() throw NoSuchElementException.
            return new JSONObject(scanner.useDelimiter("\\A").next());
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
