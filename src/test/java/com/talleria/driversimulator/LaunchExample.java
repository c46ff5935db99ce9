/*
 * Runs the launch in Robolectric and prints what it finds instead of asserting. The launcher
 * activity is started, then the first activity it starts, and then the main screen's grid is
 * polled until it has rows.
 */
package com.talleria.driversimulator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start as its host does it: the launcher intent, the activity it starts, and what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {
    /**
     * The intent must name a component, or getComponent() returns null and this throws. setup()
     * takes the activity through create, start and resume.
     */
    static Activity start(Intent intent) throws Exception {
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // The splash's first started intent is expected to be the main screen.
        Activity main = start(shadowOf(splash).getNextStartedActivity());
        RecyclerView grid = main.findViewById(R.id.recyclerview);
        // Polls up to 500 times, 10 ms apart (about 5 s), running queued main-looper work each
        // time until rows appear.
        for (int i = 0; i < 500 && grid.getChildCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The cast only holds if each row's root view is itself a TextView.
            System.out.println("Game: " + ((TextView) grid.getChildAt(i)).getText());
        }
        System.out.println("Slider pages: " + ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());
        System.out.println("Banner shown: " + (main.findViewById(R.id.admob_banner).getVisibility() == View.VISIBLE));
    }
}
