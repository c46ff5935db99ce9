/*
 * Builds the main screen: a three-column grid of games read from a bundled JSON asset, an
 * auto-advancing image slider above it, and an ad banner. onCreate first forwards any portal URL
 * extra to a viewer, then sets up the banner, then either starts GetGames or shows the no-network
 * message. GetGames fills contentData on a background thread. Its onPostExecute then picks up to
 * five slider entries, builds the pager through setLayouts and binds the grid through loadList, so
 * both views appear only after that task finishes. The swipe timer started in setLayouts is
 * cancelled in onDestroy.
 */
package com.talleria.driversimulator;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    public static final String tag = MainActivity.class.getSimpleName();


    private LinearLayout mLayoutError;
    private RecyclerView mRecyclerViewFreeList;
    private GridLayoutManager mLayoutManager;
    private ViewPager mViewPager;
    private MyViewPagerAdapter mViewPagerAdapter;
    /**
     * One layout resource per slider page, indexed by pager position; setLayouts sizes it to five.
     */
    private int[] layouts;

    private TextView mTextViewError;
    SpringDotsIndicator springDotsIndicator;
    /**
     * Next page the slider timer will show; it advances after each auto-swipe and wraps inside the
     * update runnable in setLayouts.
     */
    int currentPage = 0;
    private Timer swipeTimer;

    /**
     * Grid items; sliderData holds references to up to five of these same objects.
     */
    private ArrayList<GameData> contentData = new ArrayList<>();
    private ArrayList<GameData> sliderData = new ArrayList<>();

    private String mTypeValue = "games.json";
    /**
     * Static so other code can reach the current grid adapter; each loadList call replaces it.
     */
    public static GameAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        readExtra();

        // Ad setup failures are swallowed so the screen still loads; the banner container stays
        // hidden unless an ad actually loads.
        try {
            LinearLayout layoutAds = findViewById(R.id.admob_banner);
            // Initializes only when the SDK is not already initialized, for example by
            // SplashActivity.
            if (!UnityAds.isInitialized()) {
                UnityAds.initialize(this, "YOUR_UNITY_GAME_ID");
            }
            UtilAds.loadBanner(this, layoutAds);
        } catch (Exception e) {
        }

        mViewPager = findViewById(R.id.view_pager);
        initGamesList();

    }

    // Opens the portal URL passed as an extra (or its query part) in a viewer activity.
    private void readExtra() {
        try {
            Intent i = getIntent();
            try {
                String newURL = i.getStringExtra("HasPortalURL");
                Log.e("readExtra", "HAS_PORTAL_URL: " + newURL);
                // A non-empty portal URL clears the shared flag that UtilAds checks before showing
                // any ad.
                if (!newURL.equals("")) {
                    AppUtil.showAds = false;
                }
                // Only the query part of the passed URL, the text after '?', is opened as the
                // target.
                Uri uri = Uri.parse(newURL);
                String myURL = uri.getQuery();
                Log.e("readExtra", "myURL: " + myURL);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(myURL));
                intent.putExtra("HasPortalURL", myURL);
                startActivity(intent);
            } catch (Exception e) {
                String newURL = i.getStringExtra("HasPortalURL");
                Log.e("readExtra", "newURL: " + newURL);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(newURL));
                intent.putExtra("HasPortalURL", newURL);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Loads the asset JSON off the main thread while a progress dialog shows, then fills both the
     * grid and the slider on the main thread.
     */
    public class GetGames extends AsyncTask<String, Integer, JSONObject> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                pd = new ProgressDialog(MainActivity.this);
                pd.show();
            } catch (Exception e) {
            }
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            try {
                // Any failure yields null, which onPostExecute treats as no new games.
                return AppUtil.loadJSONFromAsset(MainActivity.this, mTypeValue);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (jsonObject != null) {
                JSONArray content;
                try {
                    // Only a present, non-null "Array" member adds games; otherwise contentData
                    // stays as it was.
                    if (jsonObject.has("Array") && !jsonObject.isNull("Array")) {
                        content = jsonObject.getJSONArray("Array");
                        contentData.addAll(GameData.getContentList(content));
                    }
                } catch (Exception e) {
                }
            }
            try {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
            } catch (Exception e){
            }

            // Walks backwards from the fourth-from-last item and stops after five items or before
            // index 0; with ten games it takes indices 6, 5, 4, 3 and 2, and with four or fewer it
            // takes none.
            int count=0;
            for(int i=contentData.size()-4; i > 0; i--){
                sliderData.add(contentData.get(i));
                if (++count == 5) break;
            }
            setLayouts(sliderData);
            loadList();
        }
    }

    /**
     * Creates the pager for the slider items and links the dots indicator to it. It then starts a
     * timer that advances one page every five seconds after a half-second delay.
     */
    private void setLayouts(final ArrayList<GameData> categoryImageList) {
        // Fixed at five entries, the most items the slider selection in GetGames can produce.
        layouts = new int[5];
        for(int i=0; i<categoryImageList.size(); i++){
            layouts[i] = R.layout.category_detail_pager;
            if (i == layouts.length) break;
        }
        mViewPagerAdapter = new MyViewPagerAdapter(this, categoryImageList, layouts);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        springDotsIndicator = findViewById(R.id.spring_dots_indicator);
        springDotsIndicator.setViewPager(mViewPager);

        // Created on the main thread, so each timer tick posted through it changes the pager on
        // the main thread rather than the timer thread.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                // The counter wraps once it passes the slide count; with five slides it sets items
                // 0 through 5 before returning to 0.
                if (currentPage == categoryImageList.size() + 1) {
                    currentPage = 0;
                }
                mViewPager.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 500, 5000);
    }

    /**
     * Sets up the three-column grid and loads games only when a network is available, even though
     * the data comes from an asset. Offline, it shows the error layout and hides the grid.
     */
    private void initGamesList() {
        mLayoutError = findViewById(R.id.layout_error);
        mRecyclerViewFreeList = findViewById(R.id.recyclerview);
        mLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerViewFreeList.setLayoutManager(mLayoutManager);
        mTextViewError = findViewById(R.id.textview_message);

        if (AppUtil.isNetworkAvailable(this)) {
            new GetGames().execute();
        } else {
            mTextViewError.setText(R.string.no_network_connection);
            mLayoutError.setVisibility(View.VISIBLE);
            mRecyclerViewFreeList.setVisibility(View.GONE);
        }
    }

    /**
     * Binds a fresh adapter over contentData each time it runs.
     */
    private void loadList() {
        mAdapter = new GameAdapter(contentData, MainActivity.this);
        mRecyclerViewFreeList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up button behaves like back.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops the auto-swipe so the timer no longer posts page changes once the activity is
        // gone.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishes after the default back handling, so the activity closes either way.
        finish();
    }
}
