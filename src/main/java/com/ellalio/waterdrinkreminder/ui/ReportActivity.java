/*
 * Builds a progress report screen from stored data. onCreate loads ads, then reads the stored
 * starting date to get the start month and a day-month-year key. It ticks weekday radio buttons
 * from stored weekday counts and then draws two charts from the "YearReport" JSON.
 * generateInitialLineData has to run before generateColumnData, because its call to
 * GetYearProgress fills YearListStored, which the column chart then reads. Touching a column in
 * the bottom chart recolours the top line through ValueTouchListener and generateLineData.
 */
package com.ellalio.waterdrinkreminder.ui;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ellalio.waterdrinkreminder.R;
import com.ellalio.waterdrinkreminder.model.AdsManager_WatreDrinkReminder;
import com.ellalio.waterdrinkreminder.model.TinyDB;

import java.lang.reflect.Type;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * Shows the user's progress as two charts. The line chart plots one value per entry of the start
 * month's list, and the column chart shows one average per month. Both read the "YearReport" JSON
 * as twelve lists, where index 0 is January.
 */
public class ReportActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The raw starting-date text read from "Pref_Started_Date", kept so it can be parsed and
     * logged.
     */
    String temp;
    /**
     * All of these are derived from starting_date in readingDataFromSharedPref. key_for_pref is
     * the day, month and year concatenated as digits.
     */
    String dayOfTheWeek, day, monthString, monthNumber, year, key_for_pref;
    Date starting_date;
    SharedPreferences mSharedPreferences, sharedPreferences_having_progress;
    private ColumnChartView chartBottom;
    private LineChartView chartTop;
    Calendar calendar;
    /**
     * The number of days in the current month. It sets how many X-axis date labels
     * generateInitialLineData builds.
     */
    int daysInMonth;
    ArrayList<Integer> received_list_progress;
    /**
     * Month lists named in calendar order. generateColumnData reassigns each one to the matching
     * entry of YearListStored.
     */
    List<Integer> Jan, Feb, Mar, Apr, May, Jun, Jul, Aug, Sep, Oct, Nov, Dec, ProgressListOfCurrentMonth;
    private int[] progressValues;
    public static final String[] months = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    private LineChartData lineData;
    private ColumnChartData columnData;
    Boolean allZero = true;
    /**
     * Running sums of each month's entries. They start at 0 and are only added to, so each holds
     * one month's total only after a single pass of generateColumnData.
     */
    int Progress0 = 0, Progress1 = 0, Progress2 = 0, Progress3 = 0, Progress4 = 0, Progress5 = 0, Progress6 = 0, Progress7 = 0, Progress8 = 0, Progress9 = 0, Progress10 = 0, Progress11 = 0;
    List<org.hogel.android.linechartview.LineChartView.Point> points = new ArrayList<>();
    /**
     * Indexed 0 for Sunday through 6 for Saturday. WeeklyProgress relies on this order.
     */
    RadioButton[] RadioButtonList = new RadioButton[7];
    int progress_received;
    /**
     * The month index from 0 to 11, picked from monthString. It selects the start month's list in
     * YearListStored.
     */
    int index;
    Gson gson;
    /**
     * The parsed "YearReport" JSON, expected to hold twelve lists. It stays null until
     * GetYearProgress runs.
     */
    ArrayList<List> YearListStored;
    TinyDB tinyDB;
    FrameLayout frameLayout;
    public NativeAdLayout nativeAdLayout;

    List weeklyList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        getSupportActionBar().setTitle("Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        AudienceNetworkAds.initialize(getApplicationContext());
        AdView mAdView = new AdView(this.getApplicationContext());
        RelativeLayout adContainer2 = findViewById(R.id.adview_admob_banner);
        AdsManager_WatreDrinkReminder.getInstance().Admob(this, adContainer2, mAdView);

        nativeAdLayout = findViewById(R.id.native_ad_container);
        AdsManager_WatreDrinkReminder.getInstance().loadNativeAd_FACEBOOK(getApplicationContext(), nativeAdLayout);

        FrameLayout admobNativeContainer = findViewById(R.id.admob_nativee);
        AdsManager_WatreDrinkReminder.getInstance().Load_Admob_Native(getApplicationContext(), admobNativeContainer);

        gson = new Gson();
        tinyDB = new TinyDB(getApplicationContext());


        // Progress list stored under HomeActivity.month_name. In this class it is only logged.
        received_list_progress = tinyDB.getListInt(HomeActivity.month_name);

        Jan = new ArrayList<>();
        Feb = new ArrayList<>();
        Mar = new ArrayList<>();
        Apr = new ArrayList<>();
        May = new ArrayList<>();
        Jun = new ArrayList<>();
        Jul = new ArrayList<>();
        Aug = new ArrayList<>();
        Sep = new ArrayList<>();
        Oct = new ArrayList<>();
        Nov = new ArrayList<>();
        Dec = new ArrayList<>();

        // The slot order must match the day order that WeeklyProgress checks.
        RadioButtonList[0] = findViewById(R.id.radio_sunday);
        RadioButtonList[1] = findViewById(R.id.radio_monday);
        RadioButtonList[2] = findViewById(R.id.radio_tuesday);
        RadioButtonList[3] = findViewById(R.id.radio_wednesday);
        RadioButtonList[4] = findViewById(R.id.radio_thursday);
        RadioButtonList[5] = findViewById(R.id.radio_friday);
        RadioButtonList[6] = findViewById(R.id.radio_satureday);


        Log.d("lis is", "" + received_list_progress);

        // The toggle only gets its two labels here. No change listener is attached in this class.
        final ToggleSwitch ts = findViewById(R.id.switch_month_year);

        ArrayList<String> labels = new ArrayList<>();
        labels.add("Monthly");
        labels.add("Year");

        ts.setLabels(labels);


        readingDataFromSharedPref();
        WeeklyProgress();


        sharedPreferences_having_progress = getSharedPreferences(HomeActivity.Pref_name, MODE_PRIVATE);
        // The stored progress for the starting day, read under its day-month-year key. It is 0
        // when no entry exists.
        progress_received = sharedPreferences_having_progress.getInt(key_for_pref, 0);
        Log.d("progress_received", "" + progress_received);

        chartTop = findViewById(R.id.linechart);

        // The calendar starts at the current time. generateInitialLineData moves it forward one
        // day per label, so it must be set before that call.
        calendar = Calendar.getInstance();
        daysInMonth = calendar.getActualMaximum(Calendar.DATE);

        // Must run before generateColumnData, since it is where YearListStored gets loaded.
        generateInitialLineData();


        chartBottom = findViewById(R.id.colunmchart);

        generateColumnData();


    }

    /**
     * Looks up the full month name in the default locale's symbols, so 0 gives "January" in an
     * English locale. Any number outside 0–11 returns the text "wrong".
     */
    String getMonthForInt(int num) {
        String month = "wrong";
        DateFormatSymbols dfs = new DateFormatSymbols();
        String[] months = dfs.getMonths();
        if (num >= 0 && num <= 11) {
            month = months[num];
        }
        return month;
    }

    /**
     * Registers this activity for default-preference changes, then parses the saved start date in
     * the "yyyy/MM/dd HH:mm:ss" form. If parsing fails, the stack trace is printed and
     * starting_date keeps its previous value.
     */
    private void readingDataFromSharedPref() {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        SharedPreferences pref = getSharedPreferences("Pref_Started_Date", MODE_PRIVATE);

        temp = pref.getString("Completestartingdate", null);
        Log.e("StartedDate", "" + temp);


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

        try {
            starting_date = formatter.parse(temp);

            Log.d("startingdate", "" + starting_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // monthString is formatted with Locale.ENGLISH so it matches the English case labels in
        // generateInitialLineData's switch.
        dayOfTheWeek = (String) DateFormat.format("EEEE", starting_date);
        day = (String) DateFormat.format("dd", starting_date);
        monthString = new SimpleDateFormat("MMM", Locale.ENGLISH).format(starting_date);
        monthNumber = (String) DateFormat.format("MM", starting_date);
        year = (String) DateFormat.format("yyyy", starting_date);

        // For example, day "07" and month "03" give a key that starts "0703" and is followed by
        // the year digits.
        key_for_pref = day + monthNumber + year;

        Log.d("dayOfTheWeek", dayOfTheWeek);
        Log.d("day", day);
        Log.d("monthString", monthString);
        Log.d("monthNumber", monthNumber);
        Log.d("year", year);
    }

    private void generateColumnData() {


        // YearListStored must already be loaded. Its entries 0 to 11 map to January through
        // December.
        Jan = YearListStored.get(0);
        Feb = YearListStored.get(1);
        Mar = YearListStored.get(2);
        Apr = YearListStored.get(3);
        May = YearListStored.get(4);
        Jun = YearListStored.get(5);
        Jul = YearListStored.get(6);
        Aug = YearListStored.get(7);
        Sep = YearListStored.get(8);
        Oct = YearListStored.get(9);
        Nov = YearListStored.get(10);
        Dec = YearListStored.get(11);


        // Entries go through String.valueOf and parseFloat because Gson fills a raw List with
        // Double values. The cast to int after each addition drops fractions at every step, so 2 +
        // 1.5 becomes 3.
        for (int i = 0; i < Jan.size(); i++) {
            Progress0 = (int) (Progress0 + Float.parseFloat(String.valueOf(Jan.get(i))));
        }

        for (int i = 0; i < Feb.size(); i++) {
            Progress1 = (int) (Progress1 + Float.parseFloat(String.valueOf(Feb.get(i))));
        }

        for (int i = 0; i < Mar.size(); i++) {
            Progress2 = (int) (Progress2 + Float.parseFloat(String.valueOf(Mar.get(i))));
        }

        for (int i = 0; i < Apr.size(); i++) {
            Progress3 = (int) (Progress3 + Float.parseFloat(String.valueOf(Apr.get(i))));
        }

        for (int i = 0; i < May.size(); i++) {
            Progress4 = (int) (Progress4 + Float.parseFloat(String.valueOf(May.get(i))));
        }

        for (int i = 0; i < Jun.size(); i++) {
            Progress5 = (int) (Progress5 + Float.parseFloat(String.valueOf(Jun.get(i))));
        }

        for (int i = 0; i < Jul.size(); i++) {
            Progress6 = (int) (Progress6 + Float.parseFloat(String.valueOf(Jul.get(i))));
        }

        for (int i = 0; i < Aug.size(); i++) {
            Progress7 = (int) (Progress7 + Float.parseFloat(String.valueOf(Aug.get(i))));
        }

        for (int i = 0; i < Sep.size(); i++) {
            Progress8 = (int) (Progress8 + Float.parseFloat(String.valueOf(Sep.get(i))));
        }

        for (int i = 0; i < Oct.size(); i++) {
            Progress9 = (int) (Progress9 + Float.parseFloat(String.valueOf(Oct.get(i))));
        }

        for (int i = 0; i < Nov.size(); i++) {
            Progress10 = (int) (Progress10 + Float.parseFloat(String.valueOf(Nov.get(i))));
        }

        for (int i = 0; i < Dec.size(); i++) {
            Progress11 = (int) (Progress11 + Float.parseFloat(String.valueOf(Dec.get(i))));
        }

        // Each month's total over its number of days this year, in float: 3100 gives 100 for a
        // 31-day month, and 2999 gives 99.97 for a 30-day one.
        float computedProgress0 = averageOfMonth(Progress0, 0);
        float computedProgress1 = averageOfMonth(Progress1, 1);
        float computedProgress2 = averageOfMonth(Progress2, 2);
        float computedProgress3 = averageOfMonth(Progress3, 3);
        float computedProgress4 = averageOfMonth(Progress4, 4);
        float computedProgress5 = averageOfMonth(Progress5, 5);
        float computedProgress6 = averageOfMonth(Progress6, 6);
        float computedProgress7 = averageOfMonth(Progress7, 7);
        float computedProgress8 = averageOfMonth(Progress8, 8);
        float computedProgress9 = averageOfMonth(Progress9, 9);
        float computedProgress10 = averageOfMonth(Progress10, 10);
        float computedProgress11 = averageOfMonth(Progress11, 11);

        // Positions 0 to 11 hold the monthly averages in calendar order, matching the column index
        // j below.
        List percentageProgressList = new ArrayList();

        percentageProgressList.add(0, computedProgress0);
        percentageProgressList.add(1, computedProgress1);
        percentageProgressList.add(2, computedProgress2);
        percentageProgressList.add(3, computedProgress3);
        percentageProgressList.add(4, computedProgress4);
        percentageProgressList.add(5, computedProgress5);
        percentageProgressList.add(6, computedProgress6);
        percentageProgressList.add(7, computedProgress7);
        percentageProgressList.add(8, computedProgress8);
        percentageProgressList.add(9, computedProgress9);
        percentageProgressList.add(10, computedProgress10);
        percentageProgressList.add(11, computedProgress11);


        Log.e("JAnCOmputedProgres", "" + percentageProgressList.get(0));

        // Twelve columns of one subcolumn each, so each column's height is that month's average.
        int numSubcolumns = 1;
        int numColumns = months.length;


        // One column per month, each with a single subcolumn.
        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        List<SubcolumnValue> values;
        for (int j = 0; j < numColumns; ++j) {

            values = new ArrayList<>();
            for (int k = 0; k < numSubcolumns; ++k) {
                // The cast to Float holds because only float averages were added to this list.
                values.add(new SubcolumnValue((Float) percentageProgressList.get(j), Color.parseColor("#f28549")));

            }


            // Each X-axis value carries the short month name at the column's position.
            axisValues.add(new AxisValue(j).setLabel(months[j]));

            Column column = new Column(values);
            // Value labels appear only on a column the user has selected.
            column.setHasLabelsOnlyForSelected(true);
            columns.add(column);
            Log.e("column_value", "" + values);
        }

        columnData = new ColumnChartData(columns);

        columnData.setAxisXBottom(new Axis(axisValues).setHasLines(true));
        columnData.setAxisYLeft(new Axis().setHasLines(true).setMaxLabelChars(5));

        chartBottom.setColumnChartData(columnData);

        // Set value touch listener that will trigger line chart data change.
        chartBottom.setOnValueTouchListener(new ValueTouchListener());

        // Set selection mode to keep selected month column highlighted.
        chartBottom.setValueSelectionEnabled(true);

        // Zooming is limited to the month axis.
        chartBottom.setZoomType(ZoomType.HORIZONTAL);

        // Fixed viewport for the column chart: 12 months on X, 0..110 on Y.
        final Viewport v = new Viewport(0, 110, 12, 0);
        chartBottom.setMaximumViewport(v);
        chartBottom.setCurrentViewport(v);
    }

    /**
     * The total of a month's daily percentages over the number of days that month has this year.
     */
    private float averageOfMonth(int total, int month) {
        // Setting the day to 1 before the month stops a lenient rollover. Without it, running on
        // the 31st and setting February would land in March. The year is the current one, so in a
        // leap year a February total of 2900 gives 100.
        Calendar monthCalendar = Calendar.getInstance();
        monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        monthCalendar.set(Calendar.MONTH, month);
        return (float) total / monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void generateInitialLineData() {


        // Loads YearListStored, which both this method and generateColumnData read.
        GetYearProgress();

        Log.e("ShowReport_ReceivedYear", "this is report " + YearListStored);


        // monthString is the English short month name in every locale. Any other text falls to
        // default, which leaves index at its previous value (0 on first use) and weeklyList
        // unchanged.
        switch (monthString) {
            case "Jan":
                index = 0;
                weeklyList = Jan;
                break;
            case "Feb":
                index = 1;
                weeklyList = Feb;
                break;
            case "Mar":
                index = 2;
                weeklyList = Mar;
                break;
            case "Apr":
                index = 3;
                weeklyList = Apr;
                break;
            case "May":
                index = 4;
                weeklyList = May;
                break;
            case "Jun":
                index = 5;
                weeklyList = Jun;
                break;
            case "Jul":
                index = 6;
                weeklyList = Jul;
                break;
            case "Aug":
                index = 7;
                weeklyList = Aug;
                break;
            case "Sep":
                index = 8;
                weeklyList = Sep;
                break;
            case "Oct":
                index = 9;
                weeklyList = Oct;
                break;
            case "Nov":
                index = 10;
                weeklyList = Nov;
                break;
            case "Dec":
                index = 11;
                weeklyList = Dec;
                break;
            default:
                break;
        }

        // Picks the start month's list from the stored year by the index the switch chose.
        ProgressListOfCurrentMonth = YearListStored.get(index);

        // Builds day-of-month labels from today forward, one per day of the current month. If
        // today is the 30th of a 31-day month, they run "30", "31", "01", and so on.
        ArrayList<String> dates = new ArrayList<>();
        SimpleDateFormat formatter = new SimpleDateFormat("dd");
        for (int i = 0; i < daysInMonth; i++) {
            dates.add(formatter.format(calendar.getTime()));
            calendar.add(Calendar.DATE, 1);
        }


        List<PointValue> values = new ArrayList<>();
        List<AxisValue> axisValues = new ArrayList<>();

        // One point per stored entry, with X as the entry's position. Each point takes the label
        // at the same position in dates, so the list can hold at most daysInMonth entries.
        for (int i = 0; i < ProgressListOfCurrentMonth.size(); i++) {
            values.add(new PointValue(i, Float.parseFloat(String.valueOf(ProgressListOfCurrentMonth.get(i)))));
            axisValues.add(new AxisValue(i).setLabel(dates.get(i)));
        }


        Line line = new Line(values);
        // Cubic mode draws smooth curves between points instead of straight segments.
        line.setColor(Color.parseColor("#3dffce")).setCubic(true);


        List<Line> lines = new ArrayList<>();
        lines.add(line);

        lineData = new LineChartData(lines);
        lineData.setAxisXBottom(new Axis(axisValues).setHasLines(true));
        lineData.setAxisYLeft(new Axis().setHasLines(true));

        chartTop.setLineChartData(lineData);

        // Automatic viewport calculation is turned off, so the fixed viewport set below is kept.
        chartTop.setViewportCalculationEnabled(false);

        // The Y range is 0 to 100 and the X range covers every entry of the month's list.
        final Viewport v = new Viewport(0, 100, ProgressListOfCurrentMonth.size(), 0);
        chartTop.setMaximumViewport(v);
        chartTop.setCurrentViewport(v);
        chartTop.setZoomType(ZoomType.HORIZONTAL);
    }

    /**
     * Recolours the single line. Every point keeps its recorded Y, whatever range the caller
     * passes: selecting a column passes 100 and deselecting passes 0.
     */
    private void generateLineData(int color, float range) {
        // Cancel last animation if not finished.
        chartTop.cancelDataAnimation();

        // Modify data targets
        Line line = lineData.getLines().get(0);// There is always only one line.
        line.setColor(color);
        for (PointValue value : line.getValues()) {
            // The target is the point's own value, so the recorded progress stays in place.
            value.setTarget(value.getX(), value.getY());
        }

        // Start new data animation with 300ms duration;
        chartTop.startDataAnimation(300);
    }

    /**
     * When no JSON is stored, the default "" makes Gson return null, so YearListStored ends up
     * null. The raw List element type is why the numbers come back as Doubles.
     */
    public void GetYearProgress() {
        SharedPreferences pref = getSharedPreferences("YearReport", MODE_PRIVATE);
        String jsonYearReport = pref.getString("YearProgressReport", "");

        Type type = new TypeToken<ArrayList<List>>() {
        }.getType();
        YearListStored = gson.fromJson(jsonYearReport, type);
    }


    /**
     * For each weekday whose stored value is above 0, it clicks the matching radio button. This
     * checks the button and runs any click listener it has. Days at 0 or below are left as they
     * are.
     */
    public void WeeklyProgress() {
        Log.e("dayOfTheWeek_weekly", "" + dayOfTheWeek);


        int SundayValue = tinyDB.getInt("Sunday");
        int MondayValue = tinyDB.getInt("Monday");
        int TuesdayValue = tinyDB.getInt("Tuesday");
        int WednesdayValue = tinyDB.getInt("Wednesday");
        int ThursdayValue = tinyDB.getInt("Thursday");
        int FridayValue = tinyDB.getInt("Friday");
        int SaturdayValue = tinyDB.getInt("Saturday");


        if (SundayValue > 0)
            RadioButtonList[0].performClick();

        if (MondayValue > 0)
            RadioButtonList[1].performClick();

        if (TuesdayValue > 0)
            RadioButtonList[2].performClick();

        if (WednesdayValue > 0)
            RadioButtonList[3].performClick();

        if (ThursdayValue > 0)
            RadioButtonList[4].performClick();

        if (FridayValue > 0)
            RadioButtonList[5].performClick();

        if (SaturdayValue > 0)
            RadioButtonList[6].performClick();


    }

    /**
     * The action-bar Up button goes through the same path as the back key.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the activity is finished explicitly.
        super.onBackPressed();
        finish();
    }

    /**
     * The listener is registered in readingDataFromSharedPref, but any change it reports is
     * ignored here.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {


    }


    /**
     * Links column touches to the top chart. Selecting a column recolours the line with that
     * column's colour, and deselecting turns it green.
     */
    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            generateLineData(value.getColor(), 100);
        }

        @Override
        public void onValueDeselected() {
            generateLineData(ChartUtils.COLOR_GREEN, 0);
        }

    }
}
