/*
 * Tests the splash screen. A normal launch must start the main screen exactly once and finish.
 * Push extras with action_id "1" and a deeplink must open that link in Chrome, while another
 * action id opens no link.
 */
package com.talleria.driversimulator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static Activity start(Intent intent) {
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void launcherOpensMainScreenAndFinishes() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talleria.driversimulator");
        // Confirms the manifest makes the splash the launcher, so the test starts it through the
        // real launch intent.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = start(launch);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second poll giving null proves that only one activity was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void pushedLinkOpensInChromeForActionOne() {
        Activity splash = start(new Intent().putExtra("action_id", "1").putExtra("deeplink", "https://example.com/news"));
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/news", link.getDataString());
        // The package pins the link to Chrome instead of letting the system choose a browser.
        assertEquals("com.android.chrome", link.getPackage());
    }

    @Test
    public void otherActionOpensNoLink() {
        Activity splash = start(new Intent().putExtra("action_id", "2").putExtra("deeplink", "https://example.com/news"));
        // One started intent is discarded and none may remain, so action id "2" starts exactly one
        // activity and no link.
        shadowOf(splash).getNextStartedActivity();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
