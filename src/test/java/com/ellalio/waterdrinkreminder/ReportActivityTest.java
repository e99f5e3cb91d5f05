/*
 * Checks ReportActivity's charts and weekday checks against stored progress. One test records a
 * day through Home and opens the report from both the menu and a button, then leaves through the
 * up arrow. Other tests write a May start date and a yearly JSON report straight into shared
 * preferences. They expect the line chart to show May's values under another locale and after
 * column taps.
 */
package com.ellalio.waterdrinkreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.RadioButton;

import com.ellalio.waterdrinkreminder.model.TinyDB;
import com.ellalio.waterdrinkreminder.ui.HomeActivity;
import com.ellalio.waterdrinkreminder.ui.ReportActivity;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/** Job 9: the report charts what Home recorded and checks the days of the week with progress. */
public class ReportActivityTest extends AppTest {

    /**
     * Ordered Sunday first, so index Calendar.DAY_OF_WEEK - 1 picks the button, since SUNDAY is 1.
     */
    private static final int[] DAYS = {R.id.radio_sunday, R.id.radio_monday, R.id.radio_tuesday, R.id.radio_wednesday,
            R.id.radio_thursday, R.id.radio_friday, R.id.radio_satureday};

    @Test
    public void reportChartsTheRecordedDayAndTheUpArrowReturns() {
        onboarded("true", "2.5", "true");
        HomeActivity home = home();
        home.findViewById(R.id.imageView_add_water).performClick();
        // Saturday gets progress here, so its button must be checked whether or not today is
        // Saturday.
        new TinyDB(context).putInt("Saturday", 30);

        // The menu item must start ReportActivity too, but this assertion consumes that intent;
        // the report under test comes from the button click.
        shadowOf(home).clickMenuItem(R.id.report_show);
        assertEquals(ReportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.button_report).performClick();
        ReportActivity report = next(home, ReportActivity.class);

        List<PointValue> points = ((LineChartView) report.findViewById(R.id.linechart)).getLineChartData().getLines().get(0).getValues();
        assertEquals(1, points.size());
        assertEquals(100f, points.get(0).getY(), 0f);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        ColumnChartView columns = report.findViewById(R.id.colunmchart);
        assertEquals(12, columns.getColumnChartData().getColumns().size());
        // The current month's column is the day's 100 percent spread over every day of the month.
        // For a 31-day month that is 100 / 31, about 3.226.
        assertEquals(100f / Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH),
                columns.getColumnChartData().getColumns().get(month).getValues().get(0).getValue(), 0.001f);

        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        assertTrue(((RadioButton) report.findViewById(DAYS[today])).isChecked());
        assertTrue(((RadioButton) report.findViewById(R.id.radio_satureday)).isChecked());

        // android.R.id.home is the up arrow, which must finish the report.
        shadowOf(report).clickMenuItem(android.R.id.home);
        assertTrue(report.isFinishing());
    }

    /** A report whose start month is May, with 40 and 60 percent recorded in May and 10 in January. */
    private ReportActivity reportStartedInMay() {
        // The start date uses a numeric yyyy/MM/dd HH:mm:ss form, so its month is May, index 4 in
        // the yearly lists.
        context.getSharedPreferences("Pref_Started_Date", Context.MODE_PRIVATE).edit()
                .putString("Completestartingdate", "2026/05/10 09:00:00").commit();
        // The yearly report is twelve lists indexed from January at 0, serialized with Gson. This
        // one is [[10],[],[],[],[40,60],[],…].
        List<List<Integer>> year = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            year.add(new ArrayList<>());
        }
        year.get(0).add(10);
        year.get(4).addAll(Arrays.asList(40, 60));
        context.getSharedPreferences("YearReport", Context.MODE_PRIVATE).edit()
                .putString("YearProgressReport", new Gson().toJson(year)).commit();
        // The activity is built only after both preference files are committed, so it reads them
        // during setup.
        return Robolectric.buildActivity(ReportActivity.class).setup().get();
    }

    /**
     * Two points, 40 then 60, show that May's list is charted in order and January's 10 is not.
     */
    private static void assertMayIsCharted(ReportActivity report) {
        List<PointValue> points = ((LineChartView) report.findViewById(R.id.linechart)).getLineChartData().getLines().get(0).getValues();
        assertEquals(2, points.size());
        assertEquals(40f, points.get(0).getY(), 0f);
        assertEquals(60f, points.get(1).getY(), 0f);
    }

    /**
     * Under a German locale the same May data must still be charted.
     */
    @Test
    @Config(qualifiers = "de")
    public void anotherLanguageChartsTheStartMonth() {
        assertMayIsCharted(reportStartedInMay());
    }

    @Test
    public void tappingAMonthColumnKeepsTheRecordedPoints() {
        ReportActivity report = reportStartedInMay();
        ColumnChartView columns = report.findViewById(R.id.colunmchart);
        // Column 4 is May. The one-second idle lets the chart's selection handling finish before
        // the line chart is read again.
        columns.selectValue(new SelectedValue(4, 0, SelectedValue.SelectedValueType.COLUMN));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertMayIsCharted(report);
        // An empty SelectedValue clears the selection, which must also leave the May points in
        // place.
        columns.selectValue(new SelectedValue());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertMayIsCharted(report);
    }
}
