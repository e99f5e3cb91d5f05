/*
 * Checks that editing weight, gender and unit in SettingsActivity changes Home's need and intake
 * texts at once. Home stays open under the settings screen throughout, with no lifecycle step in
 * between.
 */
package com.ellalio.waterdrinkreminder;

import static org.junit.Assert.assertEquals;

import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import com.ellalio.waterdrinkreminder.ui.HomeActivity;
import com.ellalio.waterdrinkreminder.ui.SettingsActivity;

import org.junit.Test;
import org.robolectric.Shadows;

/** Job 8: Settings edits what Home computes from, and Home follows at once. */
public class SettingsTest extends AppTest {

    @Test
    public void changedWeightGenderAndUnitUpdateHome() {
        onboarded("true", "75", "true");
        HomeActivity home = home();
        Shadows.shadowOf(home).clickMenuItem(R.id.settings);
        SettingsActivity settings = next(home, SettingsActivity.class);
        // The preference screen is the fragment placed in android.R.id.content.
        PreferenceFragment screen = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);

        ((EditTextPreference) screen.findPreference("weight")).setText("50");
        // Home is read right after setText with no resume, so it must react to the preference
        // change itself. 2000 ml equals 50 × 40.
        assertEquals("2000 ml", text(home, R.id.textView_water_need_result));
        ((ListPreference) screen.findPreference("gender")).setValue("false");
        assertEquals("1754 ml", text(home, R.id.textView_water_need_result));

        // A static field, so this click adds exactly 1000 ml.
        HomeActivity.addWaterAmont = 1000;
        home.findViewById(R.id.imageView_add_water).performClick();
        ListPreference unit = (ListPreference) screen.findPreference("unit");
        unit.setValue("false");
        // The expected values fit dividing by about 29.57 ml per fluid ounce and dropping the
        // fraction: 1000 gives 33.8 and then 33; 1754 gives 59.3 and then 59.
        assertEquals("33 oz", text(home, R.id.textView_water_taken_result));
        assertEquals("59 oz", text(home, R.id.textView_water_need_result));
        unit.setValue("true");
        // Exactly 1000 ml must come back, so showing ounces must not change the recorded amount.
        assertEquals("1000 ml", text(home, R.id.textView_water_taken_result));
        assertEquals("1754 ml", text(home, R.id.textView_water_need_result));
    }
}
