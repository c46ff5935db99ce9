/*
 * Static helpers for ads and for a stored messaging token. The token lives under the key "token"
 * in the private "FCMToken" preferences file and reads as an empty string when unset. Both ad
 * helpers require network availability and the shared AppUtil.showAds flag, so clearing that flag,
 * as MainActivity does for a portal URL, stops video and banner ads alike. Video ads prefer the
 * rewarded placement and fall back to the interstitial one.
 */
package com.talleria.driversimulator;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class UtilAds {
    /**
     * Holds the preferences instance from the last setFCMToken call; getFCMToken fetches its own.
     */
    public static SharedPreferences sharedpreferences;

    public static String getFCMToken(Context context) {
        return context.getSharedPreferences("FCMToken", Context.MODE_PRIVATE).getString("token", "");
    }

    public static void setFCMToken(Context context, String token) {
        sharedpreferences = context.getSharedPreferences("FCMToken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("token", token);
        // commit() writes synchronously, so the token is saved by the time this returns.
        editor.commit();
    }

    public static void showVideoAds(Activity activity) {
        if (AppUtil.isNetworkAvailable(activity) && AppUtil.showAds) {
            Log.e("AdHelper", "showVideoAds");
            // When the rewarded placement is not ready, the interstitial is shown without its own
            // readiness check.
            if(UnityAds.isReady(AppUtil.UNITY_REWARDED_ID)){
                UnityAds.show(activity, AppUtil.UNITY_REWARDED_ID);
            } else {
                UnityAds.show(activity, AppUtil.UNITY_INTERSTITIAL_ID);
            }
        }
    }

    /**
     * Returns the banner whether or not it loads. The container stays hidden until onBannerLoaded,
     * and when ads are off or there is no network the banner is never loaded or attached.
     */
    public static BannerView loadBanner(final Activity activity, final LinearLayout layoutAds) {
        layoutAds.setVisibility(View.GONE);
        final BannerView view = new BannerView(activity, AppUtil.UNITY_BANNER_ID, UnityBannerSize.getDynamicSize(activity));
        if (AppUtil.isNetworkAvailable(activity) && AppUtil.showAds) {
            Log.e("AdHelper", "loadBanner");
            view.setListener(new BannerView.IListener() {
                @Override
                public void onBannerLoaded (BannerView bannerView){
                    Log.e("AdHelper", "onBannerLoaded");
                    try {
                        layoutAds.setVisibility(View.VISIBLE);
                        // Clears any earlier banner so only this one is shown.
                        layoutAds.removeAllViews();
                        layoutAds.addView(view);
                    } catch (Exception e){
                    }
                }
                @Override
                public void onBannerClick (BannerView bannerView){
                }
                @Override
                public void onBannerFailedToLoad (BannerView bannerView, BannerErrorInfo errorInfo){
                    Log.e("AdHelper", "onBannerFailedToLoad");
                    try {
                        // Keeps the slot hidden so a failed load leaves no empty space.
                        layoutAds.setVisibility(View.GONE);
                    } catch (Exception e){
                    }
                }
                @Override
                public void onBannerLeftApplication (BannerView bannerView){
                    Log.e("AdHelper", "onBannerLeftApplication");
                }
            });
            view.load();
        }
        return view;
    }
}
