/*
 * Tracks daily water intake on the main screen. It reads weight, gender and unit from the default
 * preferences, derives a daily need, and adds a glass amount to the intake on each tap of the add
 * button. Each change runs through setUpProgress, which saves the day's total in a preference file
 * named after the date, draws the percentage on the wave view, records it for the weekday, and
 * passes it to SavingProgressToList. That method appends to or overwrites the current month's list
 * in TinyDB and rewrites a twelve-month report as JSON. Changes made on the settings screen come
 * back through onSharedPreferenceChanged, which recomputes the need, converts between ml and oz,
 * or reschedules the reminder. Several static fields let other classes reach the live instance and
 * its intake, glass amount, container and month name.
 */
package com.ellalio.waterdrinkreminder.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellalio.waterdrinkreminder.R;
import com.ellalio.waterdrinkreminder.fragment.SelectGlassMlFragment;
import com.ellalio.waterdrinkreminder.fragment.SelectGlassOzFragment;
import com.ellalio.waterdrinkreminder.model.AdsManager_WatreDrinkReminder;
import com.ellalio.waterdrinkreminder.model.AlarmReceiver;
import com.ellalio.waterdrinkreminder.model.LocalData;
import com.ellalio.waterdrinkreminder.model.NotificationScheduler;
import com.ellalio.waterdrinkreminder.model.Package_IDS;
import com.ellalio.waterdrinkreminder.model.TinyDB;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.itangqi.waveloadingview.WaveLoadingView;

/**
 * Listens to the default shared preferences, since readingDataFromSharedPref registers this
 * instance there, so edits made on the settings screen reach onSharedPreferenceChanged while the
 * activity is alive.
 */
public class HomeActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static String Pref_name = "store_progressesed";
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Editor on the per-day preference file named by KeyProgress; setUpProgress takes a fresh one
     * on every call and applies the intake string through it.
     */
    private SharedPreferences.Editor editorProgress;
    public ImageView addWater;
    private TextView dailyWaterNeedTextView, waterTakenTextView;
    /**
     * Parsed from the "weight" string preference and read in whichever unit weightUnit selects;
     * the formulas below treat it as kilograms when the unit is "true" and as pounds when it is
     * "false".
     */
    private Float weight;
    /**
     * gender and weightUnit hold the strings "true" or "false" as the preferences store them; a
     * weightUnit of "true" shows ml and "false" shows oz throughout this class.
     */
    private String gender, weightUnit, weightInString;
    /**
     * Daily need in the current display unit; checkUnitChange scales it in place instead of
     * recomputing it from weight.
     */
    double dailyWaterNeed;
    /**
     * This is static, so it is shared across activity instances in the process. It is also saved
     * under the day's key, and onCreate reads it back, so a new process goes on from the day's
     * total and a new day starts at 0.
     */
    public static double dailyWaterIntake;
    /**
     * Amount added per tap, in the current unit: 100 for ml, 3 for oz. It is public and static so
     * it can be changed from outside this instance, and resetAddWaterAmount puts the default back
     * on create and on every resume.
     */
    public static int addWaterAmont = 100;
    private WaveLoadingView mCircleProgress;
    private ImageView choseCustomGlass;

    Button btn_exit, btn_no,btn_rate_us;
    AlertDialog.Builder mBuilder;
    AlertDialog dialog;

    TinyDB tinydb;
    private SharedPreferences sp_own;
    ArrayList<List> Year;
    Gson gson;
    List<Integer> Jan, Feb, Mar, Apr, May, Jun, Jul, Aug, Sep, Oct, Nov, Dec;
    /**
     * Per-month positions that mirror the "index_of_<month>" values SavingProgressToList writes to
     * TinyDB.
     */
    int Index_Jan, Index_Feb, Index_Mar, Index_Apr, Index_May, Index_Jun, Index_Jul, Index_Aug, Index_Sep, Index_Oct, Index_Nov;
    /**
     * Last instance that ran onCreate; getInstace returns it, and it is null until the first
     * onCreate in the process.
     */
    private static HomeActivity ins;
    public static ConstraintLayout main_container;
    Calendar calendar;
    String json;
    int daysInMonth;
    /**
     * Stored position for the current month, loaded by the switch in setUpProgress and passed on
     * to SavingProgressToList.
     */
    int index=0;
    int Index_Dec=0;

    ArrayList<Integer> Store_Progress;
    /**
     * Name of the per-day preference file, built as two-digit day, two-digit month and four-digit
     * year, so each calendar day gets its own file and its own intake.
     */
    String KeyProgress;

    String dayOfTheWeek, day, monthString, monthNumber, year, dateTime;

    /**
     * Difference between today's day-of-month number and the stored start day's number, computed
     * in setUpProgress; months and years are not part of it.
     */
    long comparison_of_date;
    Date starting_date;
    List weeklyList = new ArrayList<>();
    /**
     * Set to the English month abbreviation followed by the year on every setUpProgress call, and
     * public and static so other classes can read it.
     */
    public static String month_name;
    /**
     * Report list decoded from the "YearProgressReport" JSON; null when nothing has been saved
     * yet.
     */
    ArrayList<List> YearListStored;
    /**
     * Cycles through 1, 2, 3 and back to 1 on each tap of the add button.
     */
    int counter = 0;

    /**
     * Gives callers outside the activity the live screen, for example to reach its views; the
     * result is null before any onCreate has run.
     */
    public static HomeActivity getInstace() {
        return ins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        // Starts the Audience Network SDK before any of its ads are requested, in the menu
        // handlers or in selectGlass.
        AudienceNetworkAds.initialize(getApplicationContext());

        //Banner Admob
        AdView adView = new AdView(getApplicationContext());

        RelativeLayout adContainer = findViewById(R.id.adview_admob_banner);
        // Loads the banner into the layout container through the shared ads manager.
        AdsManager_WatreDrinkReminder.getInstance().Admob(HomeActivity.this, adContainer, adView);

        main_container = findViewById(R.id.main_container);
        // Published before any view work so getInstace already returns this instance while the
        // rest of onCreate runs.
        ins = this;

        getSupportActionBar().setTitle("Drink Water");
        tinydb = new TinyDB(getApplicationContext());
        Year = new ArrayList<>();
        gson = new Gson();
        // All twelve month lists are loaded here, and SavingProgressToList reloads only the
        // current month's list, so the other eleven months in the rewritten year report come from
        // these loads.
        Jan = tinydb.getListInt("Jan");
        Feb = tinydb.getListInt("Feb");
        Mar = tinydb.getListInt("Mar");
        Apr = tinydb.getListInt("Apr");
        May = tinydb.getListInt("May");
        Jun = tinydb.getListInt("Jun");
        Jul = tinydb.getListInt("Jul");
        Aug = tinydb.getListInt("Aug");
        Sep = tinydb.getListInt("Sep");
        Oct = tinydb.getListInt("Oct");
        Nov = tinydb.getListInt("Nov");
        Dec = tinydb.getListInt("Dec");


        // Order matters: the views must exist before the text is set, readingDataFromSharedPref
        // sets gender, unit, weight, the date strings and the intake that calculateDailyWaterNeed
        // uses, and setUpProgress below divides by the need just computed.
        initViews();
        readingDataFromSharedPref();
        calculateDailyWaterNeed();

        calendar = Calendar.getInstance();

        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);


        // This runs on every start with the day's saved intake, and today's entry is recorded
        // again with that percentage.
        setUpProgress();

        // Marks the app as already opened on every create.
        checkFirstRun();

        // Schedules the reminder alarm from the stored hour and minute on each create.
        showNotificationToUser();

        // Picks the default glass size for the unit read above: 100 ml or 3 oz.
        resetAddWaterAmount();

        // Each tap adds addWaterAmont to the static intake, shows the truncated total with the
        // unit suffix, and calls setUpProgress, which saves the new total and updates every stored
        // record. With ml and an intake of 0, three taps give 100, 200 and 300 ml.
        addWater.setOnClickListener(view -> {

            // Wraps the counter before the increment, so it never goes above 3.
            if (counter == 3) {
                counter = 0;
            }
            counter++;

            // Only "true" and "false" are handled, so with any other unit string a tap changes
            // nothing.
            if (weightUnit.equals("true")) {
                dailyWaterIntake += addWaterAmont;
                int waterIntake = (int) dailyWaterIntake;
                waterTakenTextView.setText(String.valueOf(waterIntake) + " ml");

                setUpProgress();
            }

            // In ounces the same path adds the oz amount, 3 by default, so two taps from 0 show 6
            // oz.
            if (weightUnit.equals("false")) {
                dailyWaterIntake += addWaterAmont;
                int takeTotalWaterIntake = (int) dailyWaterIntake;
                waterTakenTextView.setText(String.valueOf(takeTotalWaterIntake) + " oz");

                setUpProgress();
            }

        });

        // Opens the glass-size dialog for the current unit.
        choseCustomGlass.setOnClickListener(view -> selectGlass());

    }

    /**
     * Restores the default glass size for the unit: 100 for "true" and 3 for "false". Any other
     * value leaves the current amount unchanged.
     */
    private void resetAddWaterAmount() {
        if (weightUnit.equals("true")) {
            addWaterAmont = 100;
        } else if (weightUnit.equals("false")) {
            addWaterAmont = 3;
        }
    }

    /**
     * Inflates the settings menu; returning true shows it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();

        inflater.inflate(R.menu.menu_settings, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Opens settings only when the intent resolves, then shows the AdMob interstitial only if
        // it has finished loading.
        if (id == R.id.settings) {
            Intent i = new Intent(this, SettingsActivity.class);
            if (i.resolveActivity(getPackageManager()) != null) {
                startActivity(i);


                if (AdsManager_WatreDrinkReminder.getInstance().mInterstitialAd.isLoaded()) {

                    AdsManager_WatreDrinkReminder.getInstance().ShowAdmobInterstitalAds(getApplicationContext());
                }

            }
        }
        // Opens the report screen in the same way and shows the Audience Network interstitial only
        // if it has loaded.
        if (id == R.id.report_show) {
            Intent r = new Intent(this, ReportActivity.class);
            if (r.resolveActivity(getPackageManager()) != null) {
                startActivity(r);
                if (AdsManager_WatreDrinkReminder.getInstance().facebook_intersialAd.isAdLoaded()) {
                    AdsManager_WatreDrinkReminder.getInstance().ShowFacebookInterstitalAds(getApplicationContext());
                }
            }
        }
        // Both handled items still go on to the superclass, which returns false for ids it does
        // not know.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Dispatches on the changed key. Weight and gender recompute the need from scratch, the unit
     * converts the existing intake and need, and the time interval reschedules the reminder.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        if (key.equals("weight")) {
            weightInString = sharedPreferences.getString("weight", "0.0");
            // A stored weight that is not a number throws NumberFormatException here.
            weight = Float.parseFloat(weightInString);
            calculateDailyWaterNeed();
        }

        if (key.equals("gender")) {
            gender = sharedPreferences.getString("gender", "N/A");
            calculateDailyWaterNeed();

        }
        // The stored intake and need are converted before the tap amount is switched, so both the
        // totals and the next tap use the new unit.
        if (key.equals("unit")) {
            weightUnit = sharedPreferences.getString("unit", "N/A");
            checkUnitChange();
            if (weightUnit.equals("true")) {
                addWaterAmont = 100;
            } else if (weightUnit.equals("false")) {
                addWaterAmont = 3;
            }

        }
        if (key.equals("time_interval")) {
            showNotificationToUser();
        }

        if (key.equals("waketime")) {
            String wakeUpString = sharedPreferences.getString("waketime", "N/A");
        }
        if (key.equals("sleeptime")) {
            String sleepTimeString = sharedPreferences.getString("sleeptime", "N/A");

        }

    }

    /**
     * Looks up the text views and buttons and styles the wave view as a white-titled circle drawn
     * in the water colour; its level is set later by setUpProgress.
     */
    private void initViews() {

        dailyWaterNeedTextView = findViewById(R.id.textView_water_need_result);
        waterTakenTextView = findViewById(R.id.textView_water_taken_result);
        mCircleProgress = findViewById(R.id.circle_progress);
        mCircleProgress.setShapeType(WaveLoadingView.ShapeType.CIRCLE);
        mCircleProgress.setCenterTitleColor(Color.WHITE);
        mCircleProgress.setBottomTitleSize(18);
        mCircleProgress.setBorderWidth(10);
        mCircleProgress.setAmplitudeRatio(60);
        mCircleProgress.setWaveColor(getApplicationContext().getResources().getColor(R.color.water_color));
        mCircleProgress.setBorderColor(getApplicationContext().getResources().getColor(R.color.water_color));
        mCircleProgress.setTopTitleStrokeColor(Color.BLUE);
        mCircleProgress.setTopTitleStrokeWidth(3);
        mCircleProgress.setAnimDuration(3000);
        mCircleProgress.pauseAnimation();
        mCircleProgress.resumeAnimation();
        mCircleProgress.cancelAnimation();
        mCircleProgress.startAnimation();

        addWater = findViewById(R.id.imageView_add_water);
        choseCustomGlass = findViewById(R.id.imageView_chose_custom_glass);


    }

    /**
     * Registers the change listener, reads the profile values, and derives the date strings and
     * today's saved intake. It must run before calculateDailyWaterNeed and setUpProgress, which
     * use all of these fields.
     */
    private void readingDataFromSharedPref() {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Without a stored gender, "N/A" matches neither branch in calculateDailyWaterNeed, so the
        // need keeps its default of 0.
        gender = mSharedPreferences.getString("gender", "N/A");
        weightInString = mSharedPreferences.getString("weight", "0");

        // Defaults to "true", so a fresh install shows millilitres.
        weightUnit = mSharedPreferences.getString("unit", "true");

        // The default "0" gives a weight of 0, which makes the computed need 0.
        weight = Float.parseFloat(weightInString);

        // The current time is formatted and parsed back with the same pattern, so starting_date is
        // now with the milliseconds dropped.
        dateTime = getDateTime();

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        try {
            starting_date = format.parse(dateTime);
            Log.d("startingdate", starting_date + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The month and weekday names are English in every locale, as the month and weekday
        // comparisons elsewhere expect.
        dayOfTheWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(starting_date);
        // These strings feed every key used below: dd and MM build the per-day file name, and the
        // English weekday and month abbreviation select the weekly slot and the monthly list.
        day = (String) DateFormat.format("dd", starting_date);
        monthString = new SimpleDateFormat("MMM", Locale.ENGLISH).format(starting_date);
        monthNumber = (String) DateFormat.format("MM", starting_date);
        year = (String) DateFormat.format("yyyy", starting_date);

        // Today's intake so far, as setUpProgress saved it under the day's key.
        KeyProgress = day + monthNumber + year;
        // A day with no saved entry yields "0", so intake starts from zero at each new date, while
        // a restart on the same day continues from the stored total.
        dailyWaterIntake = Double.parseDouble(getSharedPreferences(KeyProgress, Context.MODE_PRIVATE).getString("dailyWaterIntake", "0"));

        Log.d("dayOfTheWeek", dayOfTheWeek);
        Log.d("day", day);
        Log.d("monthString", monthString);
        Log.d("monthNumber", monthNumber);
        Log.d("year", year);

    }

    /**
     * Converts the live intake and need in place by the factor 0.033814: multiplying when
     * switching to oz and dividing when switching back to ml. 2000 ml becomes 67.628 oz, shown as
     * 67, and dividing 67.628 gives back 2000, because the double keeps the fraction.
     * setUpProgress then saves the converted intake, and the percentage stays the same because
     * both values are scaled alike.
     */
    private void checkUnitChange() {

        if (weightUnit.equals("true")) {
            dailyWaterIntake /= 0.03381400182843208;
            int waterIntake = (int) dailyWaterIntake;
            waterTakenTextView.setText(String.format("%s ml", String.valueOf(waterIntake)));


            dailyWaterNeed /= 0.03381400182843208;
            int waterNeed = (int) dailyWaterNeed;
            dailyWaterNeedTextView.setText(String.format("%s ml", String.valueOf(waterNeed)));
            setUpProgress();
        }
        if (weightUnit.equals("false")) {
            dailyWaterIntake *= 0.03381400182843208;
            int takeTotalWaterIntake = (int) dailyWaterIntake;
            waterTakenTextView.setText(String.format("%s oz", String.valueOf(takeTotalWaterIntake)));


            dailyWaterNeed *= 0.03381400182843208;
            int waterNeedInOZ = (int) dailyWaterNeed;
            dailyWaterNeedTextView.setText(String.format("%s oz", String.valueOf(waterNeedInOZ)));

            setUpProgress();
        }

    }

    /**
     * Chooses the formula by gender ("false" female, "true" male) and refreshes both the need and
     * intake texts with truncated whole numbers and the unit suffix; any other gender string
     * leaves the need and both texts unchanged.
     */
    private void calculateDailyWaterNeed() {

        if (gender.equals("false")) {

            dailyWaterNeed = calculateWaterForFemale();
            int waterNeed = (int) dailyWaterNeed;

            if (weightUnit.equals("true")) {
                dailyWaterNeedTextView.setText(String.format("%s ml", String.valueOf(waterNeed)));

                int takeTotalWaterIntake = (int) dailyWaterIntake;
                waterTakenTextView.setText(String.format("%s ml", String.valueOf(takeTotalWaterIntake)));

            } else if (weightUnit.equals("false")) {
                dailyWaterNeedTextView.setText(String.format("%s oz", String.valueOf(waterNeed)));
                int takeTotalWaterIntake = (int) dailyWaterIntake;
                waterTakenTextView.setText(String.format("%s oz", String.valueOf(takeTotalWaterIntake)));
            }

        } else if (gender.equals("true")) {
            dailyWaterNeed = calculateWaterForMale();
            int waterNeed = (int) dailyWaterNeed;
            dailyWaterNeedTextView.setText(String.valueOf(waterNeed));

            if (weightUnit.equals("true")) {
                dailyWaterNeedTextView.setText(String.format("%s ml", String.valueOf(waterNeed)));

                int takeTotalWaterIntake = (int) dailyWaterIntake;
                waterTakenTextView.setText(String.format("%s ml", String.valueOf(takeTotalWaterIntake)));

            } else if (weightUnit.equals("false")) {
                dailyWaterNeedTextView.setText(String.format("%s oz", String.valueOf(waterNeed)));

                int takeTotalWaterIntake = (int) dailyWaterIntake;
                waterTakenTextView.setText(String.format("%s oz", String.valueOf(takeTotalWaterIntake)));
            }

        }
    }

    /**
     * Metric: weight / 25 * 1000, so 75 gives 3000 ml. Ounces: weight / 2.2 / 25 * 33.814, so 165
     * gives 101.44, shown as 101. A unit other than "true" or "false" returns 0, which makes the
     * progress division in setUpProgress divide by zero.
     */
    private double calculateWaterForMale() {

        if (weightUnit.equals("true")) {
            double x = weight / 25.0;
            return x * 1000;
        } else if (weightUnit.equals("false")) {
            double y = weight / 2.2f;
            y = y / 25.0;
            return y * 33.814f;

        }

        return 0;
    }

    /**
     * Metric: weight / 28.5 * 1000, so 75 gives 2631.58, shown as 2631 ml. Ounces: 165 / 2.2 / 28.5
     * * 33.814 gives 88.98, shown as 88.
     */
    private double calculateWaterForFemale() {

        if (weightUnit.equals("true")) {

            double x = weight / 28.5;
            return x * 1000;
        } else if (weightUnit.equals("false")) {
            double y = weight / 2.2;
            y = y / 28.5;
            return y * 33.814;
        }

        return 0;
    }

    /**
     * Central update run after every change. It saves the intake, computes the percentage, draws
     * it, stores the weekday value, and then, by comparing today with the stored start date,
     * decides whether SavingProgressToList overwrites today's monthly entry or starts a new one.
     */
    private void setUpProgress() {

        // Both values are in the same unit, so the ratio does not depend on the unit: 1500 of a
        // 3000 need gives 0.5.
        double progress = dailyWaterIntake / dailyWaterNeed;

        // Saving under the day's file is what lets readingDataFromSharedPref restore today's total
        // after a restart.
        sp_own = getSharedPreferences(KeyProgress, Context.MODE_PRIVATE);
        editorProgress = sp_own.edit();
        editorProgress.putString("dailyWaterIntake", String.valueOf(dailyWaterIntake)).apply();

        // "StartedDate" in this file is rewritten only in the below-100 branch for a new day
        // further down, so it holds the key of the last day recorded that way.
        String key = "Pref_Started_Date";
        SharedPreferences sp_started = getSharedPreferences(key, Context.MODE_PRIVATE);

        month_name = monthString + year;


        // Built as two-digit day, English month abbreviation and year.
        // getSubstringUntilFirstCapital cuts it at the capital letter of the month, leaving only
        // the day digits for the date arithmetic below.
        String temp_key = day + monthString + year;

        String startedDateKey = sp_started.getString("StartedDate", null);


        // Truncated toward zero and not capped here: 0.999 gives 99, and 1.2 gives 120.
        int progressPercent = (int) (progress * 100);

        List listInt = tinydb.getListInt(monthString);
        Log.e("received_list", String.valueOf(listInt));


        // Loads the stored position for the current month; an abbreviation not in the list leaves
        // index at its previous value.
        switch (monthString) {
            case "Jan":
                index = tinydb.getInt("index_of_Jan");
                break;
            case "Feb":
                index = tinydb.getInt("index_of_Feb");
                break;
            case "Mar":
                index = tinydb.getInt("index_of_Mar");
                break;
            case "Apr":
                index = tinydb.getInt("index_of_Apr");
                break;
            case "May":
                index = tinydb.getInt("index_of_May");
                break;
            case "Jun":
                index = tinydb.getInt("index_of_Jun");
                break;
            case "Jul":
                index = tinydb.getInt("index_of_Jul");
                break;
            case "Aug":
                index = tinydb.getInt("index_of_Aug");
                break;
            case "Sep":
                index = tinydb.getInt("index_of_Sep");
                break;
            case "Oct":
                index = tinydb.getInt("index_of_Oct");
                break;
            case "Nov":
                index = tinydb.getInt("index_of_Nov");
                break;
            case "Dec":
                index = tinydb.getInt("index_of_Dec");
                break;

        }

        // Rebuilt from the same date fields, so it keeps the value readingDataFromSharedPref set.
        KeyProgress = day + monthNumber + year;

        // The raw percentage is drawn first; the branches below redraw it as 100 once the need is
        // reached.
        mCircleProgress.setProgressValue(progressPercent);
        mCircleProgress.setCenterTitle(String.valueOf(progressPercent) + "%");

        Log.e("monthString", monthString);
        Log.e("temp_ey_receivedfromti", startedDateKey);
        Log.e("index_own", index + "");

        // The weekday slot receives the uncapped percentage, so it can hold values above 100.
        weeklyProgress(dayOfTheWeek, progressPercent);

        long current_date = 0;
        long received_date;
        // If either key fails to parse, or the stored key is null, received_date falls back to 0
        // and a toast is shown; current_date keeps whatever was parsed before the failure.
        try {
            current_date = Long.parseLong(getSubstringUntilFirstCapital(temp_key));
            received_date = Long.parseLong(getSubstringUntilFirstCapital(startedDateKey));
        } catch (Exception e) {
            received_date = 0;
            Toast.makeText(getApplicationContext(), "Date Error", Toast.LENGTH_SHORT).show();
        }
        Log.e("date_current", current_date + "");
        Log.e("date_received", received_date + "");

        // Only day-of-month numbers are subtracted. Day 07 after a stored day 04 gives 3, and day
        // 02 after a stored day 30 gives -28, because the month is not part of the number.
        comparison_of_date = current_date - received_date;

        Log.e("comparison_of_date", comparison_of_date + "");

        Log.e("temp_ey_current", temp_key);
        Log.e("temp_ey_received", "is that" + startedDateKey);

        // On the stored start day, or when the stored key is empty, today's entry is written in
        // place; at 100 percent or more the value saved is capped at 100.
        if (startedDateKey.equals(temp_key) || startedDateKey.isEmpty()) {

            if (progressPercent >= 100) {
                mCircleProgress.setProgressValue(100);
                mCircleProgress.setCenterTitle(String.valueOf(100) + "%");
                SavingProgressToList(100, monthString, index, true, comparison_of_date);
                tinydb.putString("temp_Key", temp_key);
                Toast.makeText(this, "Daily water need completed", Toast.LENGTH_SHORT).show();
            } else {
                SavingProgressToList(progressPercent, monthString, index, true, comparison_of_date);
                tinydb.putString("LastDayKey", temp_key);
                tinydb.putString("temp_Key", temp_key);
            }

        } else if (startedDateKey != temp_key) {

            // When this month's list is still empty, the sameDay path is used, so the first entry
            // is inserted at the loaded index and not padded with zeros.
            if (listInt.size() == 0) {
                if (progressPercent >= 100) {
                    mCircleProgress.setProgressValue(100);
                    mCircleProgress.setCenterTitle(String.valueOf(100) + "%");
                    SavingProgressToList(100, monthString, index, true, comparison_of_date);
                    tinydb.putString("temp_Key", temp_key);
                    tinydb.putString("LastDayKey", temp_key);
                    Toast.makeText(this, "Daily water need completed", Toast.LENGTH_SHORT).show();
                } else {
                    tinydb.putString("temp_Key", temp_key);
                    tinydb.putString("LastDayKey", temp_key);
                    SavingProgressToList(progressPercent, monthString, index, true, comparison_of_date);
                }
            } else {
                // For a non-empty list the day is treated as new, and SavingProgressToList appends
                // or pads according to comparison_of_date.
                if (progressPercent >= 100) {
                    mCircleProgress.setProgressValue(100);
                    mCircleProgress.setCenterTitle(String.valueOf(100) + "%");
                    SavingProgressToList(100, monthString, index, false, comparison_of_date);
                    tinydb.putString("temp_Key", temp_key);
                    tinydb.putString("LastDayKey", temp_key);
                    Toast.makeText(this, "Daily water need completed", Toast.LENGTH_SHORT).show();
                } else {

                    // Moves the start date to today, so later updates on the same day take the
                    // first branch and overwrite the entry just added.
                    SharedPreferences sp_started_one = getSharedPreferences("Pref_Started_Date", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorStarted_one = sp_started_one.edit();
                    editorStarted_one.putString("StartedDate", temp_key);
                    editorStarted_one.apply();

                    Log.e("excuted", "yes" + index);

                    Log.e("excuted_after", "yes" + index);


                    tinydb.putString("temp_Key", temp_key);
                    tinydb.putString("LastDayKey", temp_key);
                    Log.e("temp_stored_in", temp_key);
                    SavingProgressToList(progressPercent, monthString, index, false, comparison_of_date);
                }
            }
        }
        Log.d("allListWithData", Year + "");
    }


    /**
     * Splits on the first capital letter A to Z and keeps what comes before it, so a key starting
     * "07Mar" gives "07". A key that starts with a capital gives an empty string, which
     * Long.parseLong then rejects.
     */
    String getSubstringUntilFirstCapital(String str) {
        return str.split("[A-Z]")[0];
    }

    /**
     * Hands the stored hour and minute to the scheduler with AlarmReceiver as the alarm target; it
     * runs on create and again whenever the time interval preference changes.
     */
    private void showNotificationToUser() {
        LocalData localData = new LocalData(getApplicationContext());
        NotificationScheduler.setReminder(HomeActivity.this, AlarmReceiver.class, localData.get_hour(), localData.get_min());
    }

    /**
     * Shows an interstitial and then the glass dialog for the current unit; a unit string other
     * than "true" or "false" shows no dialog.
     */
    private void selectGlass() {

        AdsManager_WatreDrinkReminder.getInstance().ShowFacebookInterstitalAds(getApplicationContext());

        if (weightUnit.equals("true")) {

            FragmentManager manager = getSupportFragmentManager();
            SelectGlassMlFragment fragment = new SelectGlassMlFragment();
            fragment.show(manager, "select glass ml");
        }
        if (weightUnit.equals("false")) {
            FragmentManager manager = getSupportFragmentManager();
            SelectGlassOzFragment fragment = new SelectGlassOzFragment();
            fragment.show(manager, "select glass oz");
        }

    }

    /**
     * Writes "firstrun" as false on every create, so any reader of that key sees false once this
     * screen has opened.
     */
    private void checkFirstRun() {
        mEditor = mSharedPreferences.edit();
        mEditor.putBoolean("firstrun", false);
        mEditor.apply();
    }

    /**
     * A custom glass amount reverts to the unit default whenever the activity resumes, for example
     * after returning from settings or the report screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resetAddWaterAmount();
    }

    /**
     * Replaces the default back behaviour with a confirmation dialog; super is not called, so back
     * alone does not close the activity.
     */
    @Override
    public void onBackPressed() {

        mBuilder = new AlertDialog.Builder(HomeActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.alert_dialog_exit, null);
        btn_exit = mView.findViewById(R.id.button_yes);

        FrameLayout frameLayout = mView.findViewById(R.id.admobBanner);

        //Native Ads admob
        AdsManager_WatreDrinkReminder.getInstance().Load_Admob_Native(getApplicationContext(), frameLayout);

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the launcher, finishes this activity and then ends the whole process
                // with System.exit(0).
                dialog.dismiss();
                Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                homeIntent.addCategory(Intent.CATEGORY_HOME);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homeIntent);
                finish();
                System.exit(0);
            }
        });

        btn_rate_us = mView.findViewById(R.id.button2);
        btn_rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store listing for the package id from Package_IDS through a browsable
                // VIEW intent.
                dialog.dismiss();
                Intent goMarket = new Intent();
                goMarket.setAction(Intent.ACTION_VIEW);
                goMarket.addCategory(Intent.CATEGORY_BROWSABLE);
                goMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + Package_IDS.Hight_Increment_Package));
                startActivity(goMarket);
            }
        });

        btn_no = mView.findViewById(R.id.button_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The dialog field is assigned before show, so the click handlers above, which read it,
        // always find it set.
        mBuilder.setView(mView);
        dialog = mBuilder.create();
        dialog.show();
    }

    /**
     * Public, void and taking a View, which is the signature a layout's onClick attribute needs;
     * it opens the report screen.
     */
    public void go_report(View view) {
        Intent intent = new Intent(HomeActivity.this, ReportActivity.class);
        startActivity(intent);

    }

    /**
     * value is a percentage of at most 100. sameDay true means today's entry is written in
     * place, and false means a new day is being recorded. difference_of_days is the day-number gap
     * computed in setUpProgress.
     */
    public void SavingProgressToList(int value, String month, int index, Boolean sameDay, long difference_of_days) {

        Log.e("month_received", month);
        Log.e("index_received", index + "");

        // The twelve-month report is kept as JSON in this file and is rebuilt after every list
        // change below.
        SharedPreferences sp = getSharedPreferences("YearReport", Context.MODE_PRIVATE);

        switch (month) {
            case "Jan":
                // Reloaded from TinyDB so the change applies to the stored list and not to a copy
                // loaded earlier.
                Jan = tinydb.getListInt("Jan");
                if (sameDay) {
                    // The first entry of a month: with an index of 0 the list becomes a single
                    // item holding the value.
                    if (Jan.size() == 0) {
                        Jan.add(index, value);
                        Index_Jan = index;
                        tinydb.putListInt("Jan", (ArrayList<Integer>) Jan);
                        tinydb.putInt("index_of_Jan", Index_Jan);
                        Log.v("inner if excuited", "yes");
                    } else {
                        // Overwrites the last element, which is today's slot; the index passed in
                        // is stored unchanged.
                        Jan.set(Jan.size() - 1, value);
                        Index_Jan = index;
                        tinydb.putListInt("Jan", (ArrayList<Integer>) Jan);
                        tinydb.putInt("index_of_Jan", Index_Jan);
                        Log.v("inner if excuited", "yes");
                    }

                } else {
                    // A gap of one day, or a gap of zero or less as happens across a month
                    // boundary, appends the value once. The stored index then equals the new size,
                    // one past the last element: adding 80 to [40, 60] gives [40, 60, 80] and an
                    // index of 3.
                    if (difference_of_days <= 0 || difference_of_days == 1) {
                        Jan.add(Jan.size(), value);
                        Index_Jan = Jan.size();
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Jan", (ArrayList<Integer>) Jan);
                        tinydb.putInt("index_of_Jan", Index_Jan);

                    } else {
                        // A larger gap appends difference_of_days zeros and does not write the
                        // value here. With [40, 60] and a gap of 3 the list becomes [40, 60, 0, 0,
                        // 0] and the index 4, the last position, which a later sameDay call
                        // overwrites.
                        int start = Jan.size();
                        long end = Jan.size() + difference_of_days;

                        Log.e("yes in", "yes");

                        for (int i = start; i < end; i++) {
                            Jan.add(i, 0);
                        }
                        Index_Jan = Jan.size() - 1;
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Jan", (ArrayList<Integer>) Jan);
                        tinydb.putInt("index_of_Jan", Index_Jan);

                    }
                }

                Log.e("jan_month", "" + Jan);
                Log.e("jan_month_size", "" + Jan.size());
                Log.e("what_is_inList", "" + tinydb.getListInt("Jan"));

                break;

            // The same steps as January, on the February list and its keys; each remaining month
            // repeats them on its own list and "index_of_" key.
            case "Feb":
                Feb = tinydb.getListInt("Feb");
                if (sameDay) {
                    if (Feb.size() == 0) {
                        Feb.add(index, value);
                        Index_Feb = index;
                        tinydb.putListInt("Feb", (ArrayList<Integer>) Feb);
                        tinydb.putInt("index_of_Feb", Index_Feb);
                        Log.v("inner if excuited", "yes");
                    } else {
                        Feb.set(Feb.size() - 1, value);
                        Index_Feb = index;
                        tinydb.putListInt("Feb", (ArrayList<Integer>) Feb);
                        tinydb.putInt("index_of_Feb", Index_Feb);
                        Log.v("inner if excuited", "yes");
                    }

                } else {
                    if (difference_of_days <= 0 || difference_of_days == 1) {
                        Feb.add(Feb.size(), value);
                        Index_Feb = Feb.size();
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Feb", (ArrayList<Integer>) Feb);
                        tinydb.putInt("index_of_Feb", Index_Feb);

                    } else {
                        int start = Feb.size();
                        long end = Feb.size() + difference_of_days;

                        Log.e("yes in", "yes");

                        for (int i = start; i < end; i++) {
                            Feb.add(i, 0);
                        }
                        Index_Feb = Feb.size() - 1;
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Feb", (ArrayList<Integer>) Feb);
                        tinydb.putInt("index_of_Feb", Index_Feb);

                    }
                }

                break;

            case "Mar":

                Mar = tinydb.getListInt("Mar");
                if (sameDay) {
                    if (Mar.size() == 0) {
                        Mar.add(index, value);
                        Index_Mar = index;
                        tinydb.putListInt("Mar", (ArrayList<Integer>) Mar);
                        tinydb.putInt("index_of_Mar", Index_Mar);
                        Log.v("inner if excuited", "yes");
                    } else {
                        Mar.set(Mar.size() - 1, value);
                        Index_Mar = index;
                        tinydb.putListInt("Mar", (ArrayList<Integer>) Mar);
                        tinydb.putInt("index_of_Mar", Index_Mar);
                        Log.v("inner if excuited", "yes");
                    }

                } else {
                    if (difference_of_days <= 0 || difference_of_days == 1) {
                        Mar.add(Mar.size(), value);
                        Index_Mar = Mar.size();
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Mar", (ArrayList<Integer>) Mar);
                        tinydb.putInt("index_of_Mar", Index_Mar);

                    } else {
                        int start = Mar.size();
                        long end = Mar.size() + difference_of_days;

                        Log.e("yes in", "yes");

                        for (int i = start; i < end; i++) {
                            Mar.add(i, 0);
                        }
                        Index_Mar = Mar.size() - 1;
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Mar", (ArrayList<Integer>) Mar);
                        tinydb.putInt("index_of_Mar", Index_Mar);

                    }
                }
                break;

            case "Apr":
                Apr = tinydb.getListInt("Apr");
                if (sameDay) {
                    if (Apr.size() == 0) {
                        Apr.add(index, value);
                        Index_Apr = index;
                        tinydb.putListInt("Apr", (ArrayList<Integer>) Apr);
                        tinydb.putInt("index_of_Apr", Index_Apr);
                        Log.v("inner if excuited", "yes");
                    } else {
                        Apr.set(Apr.size() - 1, value);
                        Index_Apr = index;
                        tinydb.putListInt("Apr", (ArrayList<Integer>) Apr);
                        tinydb.putInt("index_of_Apr", Index_Apr);
                        Log.v("inner if excuited", "yes");
                    }

                } else {
                    if (difference_of_days <= 0 || difference_of_days == 1) {
                        Apr.add(Apr.size(), value);
                        Index_Apr = Apr.size();
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Apr", (ArrayList<Integer>) Apr);
                        tinydb.putInt("index_of_Apr", Index_Apr);

                    } else {
                        int start = Apr.size();
                        long end = Apr.size() + difference_of_days;

                        Log.e("yes in", "yes");

                        for (int i = start; i < end; i++) {
                            Apr.add(i, 0);
                        }
                        Index_Apr = Apr.size() - 1;
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Apr", (ArrayList<Integer>) Apr);
                        tinydb.putInt("index_of_Apr", Index_Apr);

                    }
                }
                break;

            case "May":

                May = tinydb.getListInt("May");
                if (sameDay) {
                    if (May.size() == 0) {
                        May.add(index, value);
                        Index_May = index;
                        tinydb.putListInt("May", (ArrayList<Integer>) May);
                        tinydb.putInt("index_of_May", Index_May);
                        Log.v("inner if excuited", "yes");
                    } else {
                        May.set(May.size() - 1, value);
                        Index_May = index;
                        tinydb.putListInt("May", (ArrayList<Integer>) May);
                        tinydb.putInt("index_of_May", Index_May);
                        Log.v("inner if excuited", "yes");
                    }

                } else {
                    if (difference_of_days <= 0 || difference_of_days == 1) {
                        May.add(May.size(), value);
                        Index_May = May.size();
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("May", (ArrayList<Integer>) May);
                        tinydb.putInt("index_of_May", Index_May);

                    } else {
                        int start = May.size();
                        long end = May.size() + difference_of_days;

                        Log.e("yes in", "yes");

                        for (int i = start; i < end; i++) {
                            May.add(i, 0);
                        }
                        Index_May = May.size() - 1;
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("May", (ArrayList<Integer>) May);
                        tinydb.putInt("index_of_May", Index_May);

                    }
                }
                break;
            case "Jun":
                Jun = tinydb.getListInt("Jun");
                if (sameDay) {
                    if (Jun.size() == 0) {
                        Jun.add(index, value);
                        Index_Jun = index;
                        tinydb.putListInt("Jun", (ArrayList<Integer>) Jun);
                        tinydb.putInt("index_of_Jun", Index_Jun);
                        Log.v("inner if excuited", "yes");
                    } else {
                        Jun.set(Jun.size() - 1, value);
                        Index_Jun = index;
                        tinydb.putListInt("Jun", (ArrayList<Integer>) Jun);
                        tinydb.putInt("index_of_Jun", Index_Jun);
                        Log.v("inner if excuited", "yes");
                    }

                } else {
                    if (difference_of_days <= 0 || difference_of_days == 1) {
                        Jun.add(Jun.size(), value);
                        Index_Jun = Jun.size();
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Jun", (ArrayList<Integer>) Jun);
                        tinydb.putInt("index_of_Jun", Index_Jun);

                    } else {
                        int start = Jun.size();
                        long end = Jun.size() + difference_of_days;

                        Log.e("yes in", "yes");

                        for (int i = start; i < end; i++) {
                            Jun.add(i, 0);
                        }
                        Index_Jun = Jun.size() - 1;
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Jun", (ArrayList<Integer>) Jun);
                        tinydb.putInt("index_of_Jun", Index_Jun);

                    }
                }
                break;
            case "Jul":
                Jul = tinydb.getListInt("Jul");
                if (sameDay) {
                    if (Jul.size() == 0) {
                        Jul.add(index, value);
                        Index_Jul = index;
                        tinydb.putListInt("Jul", (ArrayList<Integer>) Jul);
                        tinydb.putInt("index_of_Jul", Index_Jul);
                        Log.v("inner if excuited", "yes");
                    } else {
                        Jul.set(Jul.size() - 1, value);
                        Index_Jul = index;
                        tinydb.putListInt("Jul", (ArrayList<Integer>) Jul);
                        tinydb.putInt("index_of_Jul", Index_Jul);
                        Log.v("inner if excuited", "yes");
                    }

                } else {
                    if (difference_of_days <= 0 || difference_of_days == 1) {
                        Jul.add(Jul.size(), value);
                        Index_Jul = Jul.size();
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Jul", (ArrayList<Integer>) Jul);
                        tinydb.putInt("index_of_Jul", Index_Jul);

                    } else {
                        int start = Jul.size();
                        long end = Jul.size() + difference_of_days;

                        Log.e("yes in", "yes");

                        for (int i = start; i < end; i++) {
                            Jul.add(i, 0);
                        }
                        Index_Jul = Jul.size() - 1;
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Jul", (ArrayList<Integer>) Jul);
                        tinydb.putInt("index_of_Jul", Index_Jul);

                    }
                }
                break;

            case "Aug":
                Aug = tinydb.getListInt("Aug");
                if (sameDay) {
                    if (Aug.size() == 0) {
                        Aug.add(index, value);
                        Index_Aug = index;
                        tinydb.putListInt("Aug", (ArrayList<Integer>) Aug);
                        tinydb.putInt("index_of_Aug", Index_Aug);
                        Log.v("inner if excuited", "yes");
                    } else {
                        Aug.set(Aug.size() - 1, value);
                        Index_Aug = index;
                        tinydb.putListInt("Aug", (ArrayList<Integer>) Aug);
                        tinydb.putInt("index_of_Aug", Index_Aug);
                        Log.v("inner if excuited", "yes");
                    }

                } else {
                    if (difference_of_days <= 0 || difference_of_days == 1) {
                        Aug.add(Aug.size(), value);
                        Index_Aug = Aug.size();
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Aug", (ArrayList<Integer>) Aug);
                        tinydb.putInt("index_of_Aug", Index_Aug);

                    } else {
                        int start = Aug.size();
                        long end = Aug.size() + difference_of_days;

                        Log.e("yes in", "yes");

                        for (int i = start; i < end; i++) {
                            Aug.add(i, 0);
                        }
                        Index_Aug = Aug.size() - 1;
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Aug", (ArrayList<Integer>) Aug);
                        tinydb.putInt("index_of_Aug", Index_Aug);

                    }
                }
                break;

            case "Sep":
                Sep = tinydb.getListInt("Sep");
                if (sameDay) {
                    if (Sep.size() == 0) {
                        Sep.add(index, value);
                        Index_Sep = index;
                        tinydb.putListInt("Sep", (ArrayList<Integer>) Sep);
                        tinydb.putInt("index_of_Sep", Index_Sep);
                        Log.v("inner if excuited", "yes");
                    } else {
                        Sep.set(Sep.size() - 1, value);
                        Index_Sep = index;
                        tinydb.putListInt("Sep", (ArrayList<Integer>) Sep);
                        tinydb.putInt("index_of_Sep", Index_Sep);
                        Log.v("inner if excuited", "yes");
                    }

                } else {
                    if (difference_of_days <= 0 || difference_of_days == 1) {
                        Sep.add(Sep.size(), value);
                        Index_Sep = Sep.size();
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Sep", (ArrayList<Integer>) Sep);
                        tinydb.putInt("index_of_Sep", Index_Sep);

                    } else {
                        int start = Sep.size();
                        long end = Sep.size() + difference_of_days;

                        Log.e("yes in", "yes");

                        for (int i = start; i < end; i++) {
                            Sep.add(i, 0);
                        }
                        Index_Sep = Sep.size() - 1;
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Sep", (ArrayList<Integer>) Sep);
                        tinydb.putInt("index_of_Sep", Index_Sep);

                    }
                }
                break;

            case "Oct":
                Oct = tinydb.getListInt("Oct");
                if (sameDay) {
                    if (Oct.size() == 0) {
                        Oct.add(index, value);
                        Index_Oct = index;
                        tinydb.putListInt("Oct", (ArrayList<Integer>) Oct);
                        tinydb.putInt("index_of_Oct", Index_Oct);
                        Log.v("inner if excuited", "yes");
                    } else {
                        Oct.set(Oct.size() - 1, value);
                        Index_Oct = index;
                        tinydb.putListInt("Oct", (ArrayList<Integer>) Oct);
                        tinydb.putInt("index_of_Oct", Index_Oct);
                        Log.v("inner if excuited", "yes");
                    }

                } else {
                    if (difference_of_days <= 0 || difference_of_days == 1) {
                        Oct.add(Oct.size(), value);
                        Index_Oct = Oct.size();
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Oct", (ArrayList<Integer>) Oct);
                        tinydb.putInt("index_of_Oct", Index_Oct);

                    } else {
                        int start = Oct.size();
                        long end = Oct.size() + difference_of_days;
                        Log.e("yes in", "yes");

                        for (int i = start; i < end; i++) {
                            Oct.add(i, 0);
                        }
                        Index_Oct = Oct.size() - 1;
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Oct", (ArrayList<Integer>) Oct);
                        tinydb.putInt("index_of_Oct", Index_Oct);

                    }
                }
                break;

            case "Nov":
                Nov = tinydb.getListInt("Nov");
                if (sameDay) {
                    if (Nov.size() == 0) {
                        Nov.add(index, value);
                        Index_Nov = index;
                        tinydb.putListInt("Nov", (ArrayList<Integer>) Nov);
                        tinydb.putInt("index_of_Nov", Index_Nov);
                        Log.v("inner if excuited", "yes");
                    } else {
                        Nov.set(Nov.size() - 1, value);
                        Index_Nov = index;
                        tinydb.putListInt("Nov", (ArrayList<Integer>) Nov);
                        tinydb.putInt("index_of_Nov", Index_Nov);
                        Log.v("inner if excuited", "yes");
                    }

                } else {
                    if (difference_of_days <= 0 || difference_of_days == 1) {
                        Nov.add(Nov.size(), value);
                        Index_Nov = Nov.size();
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Nov", (ArrayList<Integer>) Nov);
                        tinydb.putInt("index_of_Nov", Index_Nov);

                    } else {
                        int start = Nov.size();
                        long end = Nov.size() + difference_of_days;

                        Log.e("yes in", "yes");

                        for (int i = start; i < end; i++) {
                            Nov.add(i, 0);
                        }
                        Index_Nov = Nov.size() - 1;
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Nov", (ArrayList<Integer>) Nov);
                        tinydb.putInt("index_of_Nov", Index_Nov);

                    }
                }
                break;

            case "Dec":
                Dec = tinydb.getListInt("Dec");
                if (sameDay) {
                    if (Dec.size() == 0) {
                        Dec.add(index, value);
                        Index_Dec = index;
                        tinydb.putListInt("Dec", (ArrayList<Integer>) Dec);
                        tinydb.putInt("index_of_Dec", Index_Dec);
                        Log.v("inner if excuited", "yes");
                    } else {
                        Dec.set(Dec.size() - 1, value);
                        Index_Dec = index;
                        tinydb.putListInt("Dec", (ArrayList<Integer>) Dec);
                        tinydb.putInt("index_of_Dec", Index_Dec);
                        Log.v("inner if excuited", "yes");
                    }

                } else {
                    if (difference_of_days <= 0 || difference_of_days == 1) {
                        Dec.add(Dec.size(), value);
                        Index_Dec = Dec.size();
                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Dec", (ArrayList<Integer>) Dec);
                        tinydb.putInt("index_of_Dec", Index_Dec);

                    } else {
                        int start = Dec.size();
                        long end = Dec.size() + difference_of_days;
                        Log.e("yes in", "yes");

                        for (int i = start; i < end; i++) {
                            Dec.add(i, 0);
                        }
                        Index_Dec = Dec.size() - 1;


                        Log.v("outer if excuited", "yes");
                        tinydb.putListInt("Dec", (ArrayList<Integer>) Dec);
                        tinydb.putInt("index_of_Dec", Index_Dec);

                    }
                }

                break;

            // No month list changes, but the year report below is still rewritten from the fields
            // as they stand.
            default:
                Toast.makeText(this, "Date or Calender Error", Toast.LENGTH_SHORT).show();
                break;
        }

        // Gson returns null for the empty default, which selects the first-save branch below.
        String json_string = sp.getString("YearProgressReport", "");

        // The anonymous TypeToken subclass keeps the generic list type that Gson needs to decode
        // the nested lists.
        Type type = new TypeToken<ArrayList<List>>() {
        }.getType();

        YearListStored = gson.fromJson(json_string, type);

        Log.e("ShowReport_ReceivedYear", "this is report " + YearListStored);

        // set requires the stored list to already hold twelve entries, one for each month from
        // January at 0 to December at 11, which the first-save branch writes.
        if (YearListStored != null) {

                    YearListStored.set(0, Jan);
                    YearListStored.set(1, Feb);
                    YearListStored.set(2, Mar);
                    YearListStored.set(3, Apr);
                    YearListStored.set(4, May);
                    YearListStored.set(5, Jun);
                    YearListStored.set(6, Jul);
                    YearListStored.set(7, Aug);
                    YearListStored.set(8, Sep);
                    YearListStored.set(9, Oct);
                    YearListStored.set(10, Nov);
                    YearListStored.set(11, Dec);

            String json = gson.toJson(YearListStored);

            // commit writes synchronously, so the report is on disk before this method returns.
            sp.edit().putString("YearProgressReport", json).commit();


        } else {


            // Only reached while no report exists; after this commit the report decodes as
            // non-null, so later calls take the set branch and Year is not appended to again.
            Year.add(0, Jan);
            Year.add(1, Feb);
            Year.add(2, Mar);
            Year.add(3, Apr);
            Year.add(4, May);
            Year.add(5, Jun);
            Year.add(6, Jul);
            Year.add(7, Aug);
            Year.add(8, Sep);
            Year.add(9, Oct);
            Year.add(10, Nov);
            Year.add(11, Dec);

            String json = gson.toJson(Year);
            sp.edit().putString("YearProgressReport", json).commit();

        }

        Log.e("ShowReport", "this is report " + Year);
        Log.e("ShowReport", "this is report " + YearListStored);

    }

    /**
     * Current local time in the same pattern that readingDataFromSharedPref parses back.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * On Sunday, all seven day slots are reset to 0 before Sunday's value is written, so the
     * stored values cover the week starting on the latest Sunday. Each call overwrites that day's
     * value with the newest percentage. Keys are the weekday names as passed, and readers must
     * use the same keys.
     */
    public void weeklyProgress(String day_of_week, int progress) {

        if (day_of_week.equals("Sunday")) {
            tinydb.putInt("Sunday", 0);
            tinydb.putInt("Monday", 0);
            tinydb.putInt("Tuesday", 0);
            tinydb.putInt("Wednesday", 0);
            tinydb.putInt("Thursday", 0);
            tinydb.putInt("Friday", 0);
            tinydb.putInt("Saturday", 0);
        }

        // Keyed by the English weekday name, so the value lands in the slot reset above when the
        // day is Sunday.
        tinydb.putInt(day_of_week, progress);

    }

}
