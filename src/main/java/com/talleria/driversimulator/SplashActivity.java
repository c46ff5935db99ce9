/*
 * Entry screen that initializes the Unity Ads SDK, launches MainActivity and then closes itself.
 * When launched with extras whose action_id is "1", it also opens the deeplink extra. It tries
 * Chrome first and falls back to any app that handles the link. The clear-task flags put that view
 * in a fresh task.
 */
package com.talleria.driversimulator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.unity3d.ads.UnityAds;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{
            UnityAds.initialize(this, "YOUR_UNITY_GAME_ID");
        } catch (Exception e){
        }

        startActivity(new Intent(this, MainActivity.class));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String actionId = extras.getString("action_id");
            String deeplink = extras.getString("deeplink");
            // Compared case-insensitively; any other value, or a missing one, skips the deeplink.
            if (actionId != null && actionId.equalsIgnoreCase("1")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setPackage("com.android.chrome");
                try {
                    startActivity(i);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(deeplink));
                    startActivity(intent);
                }
            }
        }
        // Closes the splash whether or not a deeplink was opened.
        finish();
    }
}
