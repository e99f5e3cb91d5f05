/*
 * Runs the launch screen. It initialises the AdMob and Facebook ad SDKs, starts the native, banner
 * and interstitial ad loads, and reads the "firstrun" flag from "Pref_Started_Date". Tapping the
 * image opens the gender setup screen while the flag is false or missing, and HomeActivity once it
 * is true. On the HomeActivity path, a Facebook interstitial is shown only if it has already
 * loaded. Both paths finish this activity after starting the next one, so pressing back does not
 * return to the splash screen.
 */
package com.ellalio.waterdrinkreminder.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.ellalio.waterdrinkreminder.R;
import com.ellalio.waterdrinkreminder.model.AdsManager_WatreDrinkReminder;

public class SplashActivity extends AppCompatActivity {

    private boolean firstRun;
    private ImageView mLetsGoImageView;
    private SharedPreferences.Editor mEditor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Initialises AdMob with the app ID string resource before any AdMob ad is loaded below.
        MobileAds.initialize(this, getResources().getString(R.string.app_id_waterdrinkreminder));

        getSupportActionBar().hide();

        mLetsGoImageView = findViewById(R.id.imageView_lets_go);


        SharedPreferences getPrefs = this.getSharedPreferences("Pref_Started_Date", MODE_PRIVATE);
        // The flag defaults to false, so a device with no stored value goes to the setup screen.
        firstRun = getPrefs.getBoolean("firstrun", false);

        FrameLayout frameLayout = findViewById(R.id.admob_nativee);
        AdsManager_WatreDrinkReminder.getInstance().Load_Admob_Native(getApplicationContext(), frameLayout);


        AudienceNetworkAds.initialize(getApplicationContext());


        LinearLayout bannerContainer_facebook_smartbanner = findViewById(R.id.facebook_banner);
        AdsManager_WatreDrinkReminder.getInstance().Load_SMART_BANNER_FACEBOOK(this, bannerContainer_facebook_smartbanner);

        // Both interstitials start loading here so one may be ready when the user taps through.
        AdsManager_WatreDrinkReminder.getInstance().loadIntersialAds_FACEBOOK(this.getApplicationContext());
        AdsManager_WatreDrinkReminder.getInstance().loadAdmobInterstitialAds(this.getApplicationContext());


        mLetsGoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!firstRun) {
                    Intent intent = new Intent(SplashActivity.this, UserRecordGenderActivity.class);
                    // The activity is started and this screen finished only when a component can
                    // handle the intent. Otherwise the tap does nothing.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        finish();
                    }

                } else {

                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                        finish();

                        // The interstitial is shown only if its load has finished. Otherwise it is
                        // skipped.
                        if (AdsManager_WatreDrinkReminder.getInstance().facebook_intersialAd.isAdLoaded()) {
                            AdsManager_WatreDrinkReminder.getInstance().ShowFacebookInterstitalAds(getApplicationContext());
                        }


                    }

                }

            }
        });

    }


}
