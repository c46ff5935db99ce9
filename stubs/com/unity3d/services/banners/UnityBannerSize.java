// Stand-in for the Unity Ads SDK's banner size: the standard 320 x 50 dp banner.
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {
    final int width;
    final int height;

    UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static UnityBannerSize getDynamicSize(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return new UnityBannerSize((int) (320 * density), (int) (50 * density));
    }
}
