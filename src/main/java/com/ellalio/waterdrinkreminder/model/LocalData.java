/*
 * Reads the reminder interval and wake time from the default SharedPreferences and writes the wake
 * time. The wake time is stored under "waketime" as an "hour:minute" string and defaults to
 * "8:00". get_hour and get_min each re-read it and parse one side of the ':'.
 */
package com.ellalio.waterdrinkreminder.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class LocalData {

    private static final String APP_SHARED_PREFS = "RemindMePref";

    private static final String hour = "hour";
    private static final String min = "min";
    private static final String reminderStatus = "reminderStatus";


    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private String waketime;
    private int interval;

    public LocalData(Context context) {
        this.mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.mEditor = this.mSharedPreferences.edit();
        this.mEditor.apply();
        // The interval is parsed once, when the object is built. Later preference changes are not
        // seen by this instance, and a non-numeric stored value makes parseInt throw
        // NumberFormatException.
        this.interval = Integer.parseInt(mSharedPreferences.getString("time_interval", "60"));
    }

    public int get_hour() {
        this.waketime = this.mSharedPreferences.getString("waketime", "8:00");
        // With the default "8:00", the hour is 8.
        return Integer.parseInt(this.waketime.split(":")[0]);
    }


    public int get_Interval() {
        return interval;
    }


    public void set_time(int hour, int min) {
        // Values are not zero-padded. For example, set_time(7, 5) stores "7:5", which get_hour and
        // get_min read back as 7 and 5.
        String time = hour + ":" + min;
        this.mEditor.putString("waketime", time);
        this.mEditor.apply();
    }

    public int get_min() {
        this.waketime = this.mSharedPreferences.getString("waketime", "8:00");
        // With the default "8:00", the part after ':' is "00", which parses to 0.
        return Integer.parseInt(this.waketime.split(":")[1]);
    }

}
