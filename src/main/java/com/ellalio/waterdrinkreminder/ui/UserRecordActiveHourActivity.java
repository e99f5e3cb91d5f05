/*
 * Final onboarding step. The user picks wake and sleep times, which are saved to the default
 * preferences, and a start tap records when this screen opened before launching HomeActivity. Both
 * time fields share one picker callback, onTimeSet, and the `id` field tells it which field opened
 * the dialog. The timestamp in `temp` is taken once in onCreate. The picker saves and the start
 * handler all reuse that timestamp, so each one records when the screen was opened, not when it
 * was tapped.
 */
package com.ellalio.waterdrinkreminder.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ellalio.waterdrinkreminder.R;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UserRecordActiveHourActivity extends AppCompatActivity implements
        TimePickerDialog.OnTimeSetListener {
    SharedPreferences mSharedPreferences;
    SharedPreferences.Editor mEditor;
    /**
     * These are filled only in the start handler, from starting_date.
     */
    String day, dayOfTheWeek, monthString, monthNumber, year;
    private ImageView mStart;
    private TextView timeToWake, timeToSleep;
    /**
     * View id of the time field tapped last; onTimeSet branches on it. If neither field was tapped
     * it stays 0, and a picked time matches no branch and is not saved.
     */
    int id;
    Date starting_date, current_date;
    /**
     * Screen-open timestamp in "yyyy/MM/dd HH:mm:ss" form, set in onCreate and reused for every
     * save on this screen.
     */
    String temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_record_active_hour);

        getSupportActionBar().setTitle("Active Hours");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Wake and sleep times go to the default preferences, while the started date goes to the
        // separate "Pref_Started_Date" file in the start handler.
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        timeToWake = findViewById(R.id.textView_wake_time);
        timeToSleep = findViewById(R.id.textView_sleep_time);
        mStart = findViewById(R.id.imageView_start);

        // A single editor serves every onTimeSet call; each branch ends in apply().
        mEditor = mSharedPreferences.edit();


        current_date = new Date(); //Current date
        temp = getDateTime();

            timeToWake.setOnClickListener(view -> {

                Calendar now = Calendar.getInstance();

                // The picker opens at the current time and follows the device's 12/24-hour
                // setting. Both fields use this same activity as the listener.
                TimePickerDialog tpd =
                        TimePickerDialog.newInstance(
                                UserRecordActiveHourActivity.this,
                                now.get(Calendar.HOUR_OF_DAY),
                                now.get(Calendar.MINUTE),
                                now.get(Calendar.SECOND),
                                DateFormat.is24HourFormat(UserRecordActiveHourActivity.this)

                        );
                tpd.show(getSupportFragmentManager(), "Timepickerdialog");

                // id is recorded here and read only when the user confirms a time, which happens
                // after this handler returns.
                id = view.getId();
            });


            timeToSleep.setOnClickListener(view -> {

                Calendar now = Calendar.getInstance();

                TimePickerDialog tpd =
                        TimePickerDialog.newInstance(
                                UserRecordActiveHourActivity.this,
                                now.get(Calendar.HOUR_OF_DAY),
                                now.get(Calendar.MINUTE),
                                now.get(Calendar.SECOND),
                                DateFormat.is24HourFormat(UserRecordActiveHourActivity.this)

                        );
                tpd.show(getSupportFragmentManager(), "Timepickerdialog");

                id = view.getId();
            });




        mStart.setOnClickListener(view -> {

            // This pattern matches getDateTime, so temp parses back into the Date it was formatted
            // from.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

            try {
                starting_date = formatter.parse(temp);
                Log.d("Completestartingdate", "" +starting_date);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }

            // Only day, monthString and year feed the saved key; the weekday and month number are
            // kept in fields.
            dayOfTheWeek = (String) DateFormat.format("EEEE", starting_date);
            day = (String) DateFormat.format("dd", starting_date);
            // The month name is fixed to English, so the key does not change with the device
            // language; the other parts use the device locale.
            monthString = new SimpleDateFormat("MMM", Locale.ENGLISH).format(starting_date);
            monthNumber = (String) DateFormat.format("MM", starting_date);
            year = (String) DateFormat.format("yyyy", starting_date);

            // The parts are joined with no separators, as dd + MMM + yyyy, and MMM gives the
            // English short month name, as Home builds the same key.
            String startedDate = day + monthString + year;

            SharedPreferences startedDatePreference = getSharedPreferences("Pref_Started_Date", MODE_PRIVATE);
            SharedPreferences.Editor mStartEditor = startedDatePreference.edit();
            mStartEditor.putString("StartedDate", startedDate);
            mStartEditor.putString("Completestartingdate", ""+temp);
            // Written here as well as in onTimeSet, so it is true even if no time was picked.
            mStartEditor.putBoolean("firstrun", true);
            mStartEditor.apply();

            Intent main = new Intent(UserRecordActiveHourActivity.this, HomeActivity.class);
            // The activity starts only if the intent resolves; otherwise the tap does nothing.
            if (main.resolveActivity(getPackageManager()) != null)
                startActivity(main);

        });
    }


    //TimePicker Dialog

    @Override
    public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
        if(id == R.id.textView_wake_time)
        {
            DecimalFormat decimalFormat = new DecimalFormat("00");
            // The label is zero-padded, so 7 and 5 show as "07:05". The stored value below is not
            // padded and becomes "7:5".
            timeToWake.setText(decimalFormat.format(hour) + ":" + decimalFormat.format(minute));

            Log.d("temp_if", ""+temp);

            // Both branches also store the screen-open timestamp and the firstrun flag along with
            // the time.
            mEditor.putString("DatePickedUp", temp);
            mEditor.putBoolean("firstrun", true);

            mEditor.putString("waketime", hour + ":" + minute);
            mEditor.apply();
        }
        else if(id == R.id.textView_sleep_time)
        {
            DecimalFormat decimalFormat = new DecimalFormat("00");
            timeToSleep.setText(decimalFormat.format(hour) + ":" + decimalFormat.format(minute));

            Log.d("temp_else_if", ""+temp);

            mEditor.putString("DatePickedUp", temp);
            mEditor.putBoolean("firstrun", true);

            mEditor.putString("sleeptime", hour + ":" + minute);
            mEditor.apply();
        }
    }


    /**
     * Formats the current moment in the same pattern the start handler parses.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss");

        Date date = new Date();
        return dateFormat.format(date);
    }

//    Menu back appbar

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow is sent through onBackPressed, so both paths close the screen
        // the same way.
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // finish() is called after the default back handling so the activity is closed in either
        // case.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
