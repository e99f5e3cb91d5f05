package com.ellalio.waterdrinkreminder.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Keeps ints, strings and int lists in the default preferences, so they outlast the process.
 * A list is stored as its values joined by commas.
 */
public class TinyDB {

    private SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Returns an empty list when nothing is stored under the key.
     */
    public ArrayList<Integer> getListInt(String key) {
        ArrayList<Integer> list = new ArrayList<>();
        String joined = preferences.getString(key, "");
        if (!joined.isEmpty()) {
            for (String item : joined.split(",")) {
                list.add(Integer.parseInt(item));
            }
        }
        return list;
    }

    public void putListInt(String key, ArrayList<Integer> list) {
        preferences.edit().putString(key, TextUtils.join(",", list)).apply();
    }
}
