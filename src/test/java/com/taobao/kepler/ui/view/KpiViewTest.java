/*
 * Builds a ChartReport by hand with two data sets, the second holding an empty value list, and
 * checks that KpiView.setData still fills the card's name.
 */
package com.taobao.kepler.ui.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.taobao.kepler.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.report.model.ChartReport;

/** The metric cards of the report: a series the server sends without values still makes a card. */
@RunWith(RobolectricTestRunner.class)
public class KpiViewTest {

    @Test
    public void aLastSeriesWithNoValuesStillShowsTheCard() {
        ChartReport report = new ChartReport();
        report.fieldName = "花费";
        report.xVals = Arrays.asList("0", "1");
        ChartReport.ChartDataSet today = new ChartReport.ChartDataSet();
        today.yAxisName = "today";
        today.yVals = Arrays.asList(1.0, 2.0);
        ChartReport.ChartDataSet yesterday = new ChartReport.ChartDataSet();
        yesterday.yAxisName = "yesterday";
        // An empty list, not null, is the case under test: the report has two x values but this
        // series has no y values.
        yesterday.yVals = new ArrayList<>();
        report.dataSets = Arrays.asList(today, yesterday);

        KpiView kpi = new KpiView(RuntimeEnvironment.getApplication());
        kpi.setData(report);

        // Reaching this line shows that setData did not throw on the empty series; the name check
        // confirms that the card was filled.
        assertEquals("花费", ((TextView) kpi.findViewById(R.id.kpi_name)).getText().toString());
    }
}
