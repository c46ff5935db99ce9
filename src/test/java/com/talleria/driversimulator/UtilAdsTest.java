/*
 * Tests the ad helper. A video ad shows the rewarded placement while ads are on and nothing once
 * the static switch is off. The push token is read back as stored, and is empty before any is set.
 */
package com.talleria.driversimulator;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UtilAdsTest {
    @After
    public void restoreAds() {
        AppUtil.showAds = true;
    }

    @Test
    public void videoAdShowsRewardedPlacementUnlessAdsAreOff() {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // UnityAds.show here logs "show <placement>" under the tag UnityAds, so the log records
        // each ad shown.
        UtilAds.showVideoAds(activity);
        assertEquals("show " + AppUtil.UNITY_REWARDED_ID, ShadowLog.getLogsForTag("UnityAds").get(0).msg);
        AppUtil.showAds = false;
        UtilAds.showVideoAds(activity);
        // Still one entry, so the second call showed nothing.
        assertEquals(1, ShadowLog.getLogsForTag("UnityAds").size());
    }

    @Test
    public void pushTokenIsKeptInPreferences() {
        // The activity is only created, not taken through its lifecycle, and serves as the
        // preferences context.
        Activity activity = Robolectric.buildActivity(SplashActivity.class).get();
        assertEquals("", UtilAds.getFCMToken(activity));
        UtilAds.setFCMToken(activity, "token-1");
        assertEquals("token-1", UtilAds.getFCMToken(activity));
    }
}
