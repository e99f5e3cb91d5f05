/*
 * Checks that Home, opened when no ad manager exists yet, sets up its own banner and both
 * interstitials, and still opens Settings and Report even though no ad ever loads.
 */
package com.ellalio.waterdrinkreminder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import com.ellalio.waterdrinkreminder.model.AdsManager_WatreDrinkReminder;
import com.ellalio.waterdrinkreminder.ui.HomeActivity;
import com.ellalio.waterdrinkreminder.ui.ReportActivity;
import com.ellalio.waterdrinkreminder.ui.SettingsActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;

import java.lang.reflect.Field;

/** Job 11: Home opened straight from the reminder, in a new process, works with no ad served. */
public class AdsTest extends AppTest {

    @Test
    public void homeWithoutTheSplashServesNoAdAndStillWorks() throws Exception {
        // Clearing the private singleton by reflection makes getInstance start with null fields,
        // as in a fresh process where nothing has loaded ads yet.
        Field instance = AdsManager_WatreDrinkReminder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        onboarded("true", "75", "true");
        HomeActivity home = home();

        AdsManager_WatreDrinkReminder ads = AdsManager_WatreDrinkReminder.getInstance();
        // Both interstitials exist, so Home's banner call created them, yet neither has loaded
        // under the test runner.
        assertFalse(ads.mInterstitialAd.isLoaded());
        assertFalse(ads.facebook_intersialAd.isAdLoaded());
        // The banner AdView is the first child added to Home's banner container.
        assertTrue(((ViewGroup) home.findViewById(R.id.adview_admob_banner)).getChildAt(0) instanceof AdView);

        // Each menu item must still start its screen while the ads remain unloaded.
        shadowOf(home).clickMenuItem(R.id.settings);
        next(home, SettingsActivity.class);
        shadowOf(home).clickMenuItem(R.id.report_show);
        next(home, ReportActivity.class);
    }
}
