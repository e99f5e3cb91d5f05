package com.ellalio.waterdrinkreminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import com.ellalio.waterdrinkreminder.model.TinyDB;
import com.ellalio.waterdrinkreminder.ui.HomeActivity;
import com.ellalio.waterdrinkreminder.ui.ReportActivity;

import org.junit.Test;

import java.util.Calendar;
import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/** Job 9: the report charts what Home recorded and checks the days of the week with progress. */
public class ReportActivityTest extends AppTest {

    private static final int[] DAYS = {R.id.radio_sunday, R.id.radio_monday, R.id.radio_tuesday, R.id.radio_wednesday,
            R.id.radio_thursday, R.id.radio_friday, R.id.radio_satureday};

    @Test
    public void reportChartsTheRecordedDayAndTheUpArrowReturns() {
        onboarded("true", "2.5", "true");
        HomeActivity home = home();
        home.findViewById(R.id.imageView_add_water).performClick();
        new TinyDB(context).putInt("Saturday", 30);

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
        assertEquals(3f, columns.getColumnChartData().getColumns().get(month).getValues().get(0).getValue(), 0f);

        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        assertTrue(((RadioButton) report.findViewById(DAYS[today])).isChecked());
        assertTrue(((RadioButton) report.findViewById(R.id.radio_satureday)).isChecked());

        shadowOf(report).clickMenuItem(android.R.id.home);
        assertTrue(report.isFinishing());
    }
}
