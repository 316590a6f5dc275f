package com.taobao.kepler2.ui.report.chart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chart's y axis ends at the data's maximum rounded up to a step of 0.2, 0.4, 0.6, 0.8 or 1 of its power of ten. */
@RunWith(RobolectricTestRunner.class)
public class LineChartControllerTest {

    /** A maximum of 2000 is already on a step, so the axis ends at 2000, not 4000. */
    @Test
    public void aMaximumOnAStepEndsTheAxisThere() {
        assertEquals(2000f, new LineChartController().calcYMaxValue("#,###", 2000f), 0.01f);
    }
}
