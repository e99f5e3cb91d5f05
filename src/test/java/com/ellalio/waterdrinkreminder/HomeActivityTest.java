/*
 * Exercises Home's daily water need, the intake taps and the records they save: a per-month list
 * of daily percentages in TinyDB, a value under each weekday, and a year report string in its own
 * preferences file. Most tests store onboarding answers with onboarded, build Home, tap add-water
 * and read the stored values back. Others call the save methods directly to pin down the rules for
 * new days, overwrites, other months, locales and the start of a week.
 */
package com.ellalio.waterdrinkreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import com.ellalio.waterdrinkreminder.model.TinyDB;
import com.ellalio.waterdrinkreminder.ui.HomeActivity;
import com.ellalio.waterdrinkreminder.ui.UserRecordActiveHourActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.itangqi.waveloadingview.WaveLoadingView;

/** Job 5, the day's water, and job 10, the exit dialog; then the rules the day's record rests on. */
public class HomeActivityTest extends AppTest {

    private final TinyDB tinyDB = new TinyDB(context);
    /**
     * Key of the current month's list, taken from today's date.
     */
    private final String month = DateFormat.format("MMM", new Date()).toString();

    private static String wave(HomeActivity home) {
        // The wave view's centre title carries the percentage of the need reached.
        return ((WaveLoadingView) home.findViewById(R.id.circle_progress)).getCenterTitle();
    }

    @Test
    public void addWaterCountsAgainstTheNeedAndRecordsTheDay() {
        onboarded("true", "75", "true");
        HomeActivity home = home();
        // A male at 75 kg with kg chosen needs 3000 ml, which is 40 ml per kg.
        assertEquals("3000 ml", text(home, R.id.textView_water_need_result));

        home.findViewById(R.id.imageView_add_water).performClick();
        assertEquals("100 ml", text(home, R.id.textView_water_taken_result));
        // 100 of 3000 ml is 3.33 percent, which is shown and stored as the whole number 3.
        assertEquals("3%", wave(home));
        // The month list holds one entry per recorded day, so the first tap after a fresh start
        // gives a one-element list.
        assertEquals(Collections.singletonList(3), tinyDB.getListInt(month));
        // Today's full weekday name is a key that holds the same percentage.
        assertEquals(3, tinyDB.getInt(DateFormat.format("EEEE", new Date()).toString()));
        String report = context.getSharedPreferences("YearReport", Context.MODE_PRIVATE).getString("YearProgressReport", "");
        // Splitting on the brackets between arrays yields twelve parts, one array per month.
        assertEquals(12, report.split("\\],\\[").length);
        assertTrue(report, report.contains("[3]"));
    }

    @Test
    public void reachingTheNeedShowsHundredPercent() {
        // At 2.5 kg the need works out to 100 ml, so one tap with the default 100 ml glass reaches
        // it, which shows 100% and a completion toast.
        onboarded("true", "2.5", "true");
        HomeActivity home = home();
        home.findViewById(R.id.imageView_add_water).performClick();
        assertEquals("100%", wave(home));
        assertEquals("Daily water need completed", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(100), tinyDB.getListInt(month));
    }

    @Test
    public void needFollowsTheGenderAndUnitFormulas() {
        // The same 75 kg as a female gives 2631 ml; 165 lb gives 101 oz for a male and 88 oz for a
        // female, so gender changes the need in both units.
        onboarded("false", "75", "true");
        assertEquals("2631 ml", text(home(), R.id.textView_water_need_result));
        onboarded("true", "165", "false");
        assertEquals("101 oz", text(home(), R.id.textView_water_need_result));
        onboarded("false", "165", "false");
        assertEquals("88 oz", text(home(), R.id.textView_water_need_result));
    }

    @Test
    public void aNewDayFillsTheDaysSinceTheLastRecordAndTheSameDayOverwrites() {
        onboarded("true", "75", "true");
        String year = DateFormat.format("yyyy", new Date()).toString();
        // Day 00 of the current month puts the stored start date before every real day, so opening
        // Home treats today as a new day.
        context.getSharedPreferences("Pref_Started_Date", Context.MODE_PRIVATE).edit()
                .putString("StartedDate", "00" + month + year).commit();
        tinyDB.putListInt(month, new ArrayList<>(Collections.singletonList(50)));

        HomeActivity home = home();
        List<Integer> expected = new ArrayList<>(Collections.singletonList(50));
        // Home pads one zero per day from day 00 up to today; on the 5th the list becomes 50
        // followed by five zeros, the last of them being today.
        expected.addAll(Collections.nCopies(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), 0));
        assertEquals(expected, tinyDB.getListInt(month));
        // The start date moves on to today, so later saves today count as the same day.
        assertEquals(DateFormat.format("ddMMMyyyy", new Date()).toString(),
                context.getSharedPreferences("Pref_Started_Date", Context.MODE_PRIVATE).getString("StartedDate", null));

        home.findViewById(R.id.imageView_add_water).performClick();
        // A tap on the same day overwrites today's zero with 3 instead of appending a new entry.
        expected.set(expected.size() - 1, 3);
        assertEquals(expected, tinyDB.getListInt(month));

        // Called with false and 1, the save appends 20 as a new entry instead of replacing the
        // last one.
        home.SavingProgressToList(20, month, 0, false, 1);
        expected.add(20);
        assertEquals(expected, tinyDB.getListInt(month));
    }

    @Test
    public void relaunchingOnTheSameDayKeepsTheIntake() {
        onboarded("true", "75", "true");
        home().findViewById(R.id.imageView_add_water).performClick();
        // Resetting the static fields imitates a new process, so the 100 ml must come back from
        // storage and not from memory.
        freshProcess();
        HomeActivity again = home();
        assertEquals("100 ml", text(again, R.id.textView_water_taken_result));
        assertEquals("3%", wave(again));
        assertEquals(Collections.singletonList(3), tinyDB.getListInt(month));
    }

    @Test
    public void aSaveKeepsTheOtherStoredMonths() {
        onboarded("true", "75", "true");
        // Picks a month that cannot be the current one, so building Home leaves its list
        // untouched.
        String other = month.equals("Jan") ? "Feb" : "Jan";
        tinyDB.putListInt(other, new ArrayList<>(Collections.singletonList(80)));
        tinyDB.putListInt("Jun", new ArrayList<>(Arrays.asList(40, 50)));
        HomeActivity home = home();
        // With true and 0, the save replaces Jun's last entry, 50, with 60 and rebuilds the year
        // report with the other months kept.
        home.SavingProgressToList(60, "Jun", 0, true, 0);
        assertEquals(Arrays.asList(40, 60), tinyDB.getListInt("Jun"));
        String report = context.getSharedPreferences("YearReport", Context.MODE_PRIVATE).getString("YearProgressReport", "");
        assertTrue(report, report.contains("[80]") && report.contains("[40,60]"));
    }

    @Test
    @Config(qualifiers = "de")
    public void anotherLanguageRecordsUnderTheEnglishMonthAndWeekday() {
        onboarded("true", "75", "true");
        // Goes through the active-hours Start button into Home, so the German locale holds along
        // the whole path.
        UserRecordActiveHourActivity hours = Robolectric.buildActivity(UserRecordActiveHourActivity.class).setup().get();
        hours.findViewById(R.id.imageView_start).performClick();
        next(hours, HomeActivity.class).findViewById(R.id.imageView_add_water).performClick();
        Date now = new Date();
        // Keys stay English, the month abbreviation and weekday name as Locale.ENGLISH formats
        // them, so records saved in another language land under the same keys.
        assertEquals(Collections.singletonList(3), tinyDB.getListInt(new SimpleDateFormat("MMM", Locale.ENGLISH).format(now)));
        assertEquals(3, tinyDB.getInt(new SimpleDateFormat("EEEE", Locale.ENGLISH).format(now)));
    }

    @Test
    public void sundayStartsANewWeek() {
        onboarded("true", "75", "true");
        HomeActivity home = home();
        home.weeklyProgress("Monday", 50);
        home.weeklyProgress("Saturday", 70);
        // Saving a Sunday value clears the other stored weekdays, so Monday and Saturday read back
        // as 0.
        home.weeklyProgress("Sunday", 40);
        assertEquals(0, tinyDB.getInt("Monday"));
        assertEquals(0, tinyDB.getInt("Saturday"));
        assertEquals(40, tinyDB.getInt("Sunday"));
    }

    @Test
    public void backOpensTheExitDialogWithNoAndRateUs() {
        onboarded("true", "75", "true");
        HomeActivity home = home();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // No closes the dialog and leaves Home running.
        dialog.findViewById(R.id.button_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The second button closes the dialog and opens the app's store page with ACTION_VIEW.
        dialog.findViewById(R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }
}
