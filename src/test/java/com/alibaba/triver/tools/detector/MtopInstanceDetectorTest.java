/*
 * Clears the appKey of the "INNER" Mtop instance and checks that the detector reports
 * FAIL_MTOP_APPKEY_EMPTY. tearDown clears it again, so the key is left unset after this class
 * whatever happened in between.
 */
package com.alibaba.triver.tools.detector;

import static org.junit.Assert.assertEquals;

import mtopsdk.mtop.intf.Mtop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Both mini-app network proxies reach the same mtop instance; one not set up (no appKey) is reported. */
@RunWith(RobolectricTestRunner.class)
public class MtopInstanceDetectorTest {

    @After
    public void tearDown() {
        Mtop.instance("INNER", RuntimeEnvironment.getApplication()).getMtopConfig().appKey = null;
    }

    @Test
    public void mtopWithoutAppKeyIsReported() {
        Mtop.instance("INNER", RuntimeEnvironment.getApplication()).getMtopConfig().appKey = null;
        MtopInstanceDetector detector = new MtopInstanceDetector();
        detector.detect(RuntimeEnvironment.getApplication());
        assertEquals("FAIL_MTOP_APPKEY_EMPTY", detector.getResult().code);
    }
}
