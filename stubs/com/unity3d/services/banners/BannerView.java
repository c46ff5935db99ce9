// Stand-in for the Unity Ads SDK's banner: a plain grey box that "loads" once the SDK is initialised.
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.ads.UnityAds;

public class BannerView extends View {
    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
        setBackgroundColor(Color.GRAY);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    /**
     * Reports to the listener before returning, based only on initialisation, whereas the Unity
     * banner fetches an ad and reports later.
     */
    public void load() {
        if (UnityAds.isInitialized()) {
            listener.onBannerLoaded(this);
        } else {
            listener.onBannerFailedToLoad(this, new BannerErrorInfo());
        }
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }
}
