package com.ellalio.waterdrinkreminder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.ellalio.waterdrinkreminder.ui.HomeActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

/** What the tests share: a fresh day of the app, and a way to follow the screens it starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Context context = RuntimeEnvironment.getApplication();
    protected final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Before
    public void freshProcess() {
        // HomeActivity keeps the day's intake and the glass in static fields, as a process would.
        HomeActivity.dailyWaterIntake = 0;
        HomeActivity.addWaterAmont = 100;
    }

    /** Saves what onboarding saves: gender, weight and unit, and today as the start date. */
    protected void onboarded(String gender, String weight, String unit) {
        prefs.edit().putString("gender", gender).putString("weight", weight).putString("unit", unit).commit();
        Date now = new Date();
        context.getSharedPreferences("Pref_Started_Date", Context.MODE_PRIVATE).edit()
                .putString("StartedDate", DateFormat.format("ddMMMyyyy", now).toString())
                .putString("Completestartingdate", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(now))
                .putBoolean("firstrun", true).commit();
    }

    protected HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Builds, as the system would, the screen that the activity asked to start. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent);
        return controller.setup().get();
    }
}
