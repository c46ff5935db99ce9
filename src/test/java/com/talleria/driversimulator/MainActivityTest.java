/*
 * Robolectric tests of the main screen. They cover the grid filled from games.json, opening a
 * tapped game's link, the five-page slider and its timer thread, and the offline state. They also
 * cover the Unity banner, the home item, and a portal-link extra that turns ads off.
 */
package com.talleria.driversimulator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void runTasksInline() {
        // Runs every AsyncTask on the calling thread, so work the screen starts during setup() has
        // finished before a test reads its views.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void restoreAds() {
        // showAds is a process-wide static. The portal-link test leaves it false, which would hide
        // the banner in later tests.
        AppUtil.showAds = true;
    }

    static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void gridShowsEveryGame() throws Exception {
        MainActivity activity = start(null);
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // The expected count comes from the asset's "Array" entries rather than a fixed number, so
        // editing games.json does not break the test.
        int games = AppUtil.loadJSONFromAsset(activity, "games.json").getJSONArray("Array").length();
        assertEquals(games, grid.getAdapter().getItemCount());
        // Child 0 is the first laid-out row, so the first asset entry must be named City Driving.
        assertEquals("City Driving", ((TextView) grid.getChildAt(0)).getText().toString());
    }

    @Test
    public void tapOpensGameLink() {
        MainActivity activity = start(null);
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        // Child 1 is the second game, whose link in games.json must match the URL below.
        grid.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/games/truck-parking", opened.getDataString());
    }

    @Test
    public void sliderShowsFivePagesThroughGlide() throws Exception {
        MainActivity activity = start(null);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(5, pager.getAdapter().getCount());
        // A non-null pager shows the dots indicator was attached to the slider.
        assertNotNull(((SpringDotsIndicator) activity.findViewById(R.id.spring_dots_indicator)).getPager());
        ImageView image = pager.getChildAt(0).findViewById(R.id.image_category_pager);
        // The image arrives asynchronously through Glide, so the test polls up to 500 times, 10 ms
        // apart, and idles the main looper so the loaded drawable can be delivered.
        for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(image.getDrawable());
    }

    @Test
    public void sliderTimerEndsWhenScreenCloses() throws Exception {
        // Live threads are recorded first, so only threads started by this screen are counted.
        // java.util.Timer names its thread "Timer-" plus a number by default.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        List<Thread> timers = new ArrayList<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && t.getName().startsWith("Timer-")) timers.add(t);
        }
        assertEquals(1, timers.size());
        screen.pause().stop().destroy();
        // Waits up to 2 s after destroy. A Timer that is never cancelled keeps its thread alive,
        // so the check below would fail.
        timers.get(0).join(2000);
        assertFalse(timers.get(0).isAlive());
    }

    @Test
    public void offlineShowsMessageAndHidesGrid() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes AppUtil.isNetworkAvailable return false. It is set before
        // start so that the screen's creation sees it.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = start(null);
        assertEquals(activity.getString(R.string.no_network_connection),
                ((TextView) activity.findViewById(R.id.textview_message)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.admob_banner).getVisibility());
    }

    @Test
    public void bannerShowsOnceLoaded() {
        MainActivity activity = start(null);
        android.widget.LinearLayout banner = activity.findViewById(R.id.admob_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Here BannerView.load() reports loaded at once only when UnityAds was initialised, so
        // this also checks that the screen initialises it during setup.
        assertTrue(banner.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void portalLinkTurnsAdsOffAndOpensItsQuery() {
        // The text after '?' is the URL to open. The test expects it both as the view intent's
        // data and passed on in the same extra.
        MainActivity activity = start(new Intent().putExtra("HasPortalURL", "https://portal.example.com/go?https://example.com/play"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/play", opened.getDataString());
        assertEquals("https://example.com/play", opened.getStringExtra("HasPortalURL"));
        // The switch stays off after a portal link, which is why restoreAds resets it.
        assertFalse(AppUtil.showAds);
        assertEquals(View.GONE, activity.findViewById(R.id.admob_banner).getVisibility());
    }

    @Test
    public void portalLinkWithoutQueryIsOpenedWhole() {
        // With no '?' in the value, the whole value is used.
        MainActivity activity = start(new Intent().putExtra("HasPortalURL", "https://example.com/portal"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://example.com/portal", opened.getDataString());
        assertEquals("https://example.com/portal", opened.getStringExtra("HasPortalURL"));
    }

    @Test
    public void homeItemFinishes() {
        MainActivity activity = start(null);
        // Selecting the home (up) item must finish the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
