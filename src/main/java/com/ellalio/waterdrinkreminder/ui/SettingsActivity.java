/*
 * Shows the app's settings screen: the activity puts a preference fragment built from the
 * preferences XML into its content area and turns the action bar's home icon into a back button.
 */
package com.ellalio.waterdrinkreminder.ui;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.ellalio.waterdrinkreminder.R;

/**
 * Edits the default preferences that HomeActivity listens to: weight, gender, unit, reminder
 * interval and active hours.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Settings");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // PreferenceFragment is a framework fragment, so it goes through getFragmentManager and
        // not the support manager; replacing android.R.id.content makes it fill the window below
        // the action bar.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();
    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Preferences inflated here read and write the default shared preferences.
            addPreferencesFromResource(R.xml.preferences);
        }
    }

    //    Menu back appbar

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Handles the up arrow enabled in onCreate by acting like the back key; returning true
            // marks the tap as consumed.
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
