// Stand-in for org.hogel.android.linechartview, which no registry here serves: the app names only
// the type LineChartView.Point, for a list that it never fills.
package org.hogel.android.linechartview;

public class LineChartView {

    public static class Point {
    }
}
