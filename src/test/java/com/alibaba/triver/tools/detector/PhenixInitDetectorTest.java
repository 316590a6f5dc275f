package com.alibaba.triver.tools.detector;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image SDK check reports an SDK that was never set up as not initialised, not as success. */
@RunWith(RobolectricTestRunner.class)
public class PhenixInitDetectorTest {

    @Test
    public void uninitialisedImageSdkIsReportedAsFailInit() {
        PhenixInitDetector detector = new PhenixInitDetector();
        detector.detect(RuntimeEnvironment.getApplication());

        Detector.Result result = detector.getResult();
        assertEquals("FAIL_INIT", result.code);
        assertEquals("phenixSDK", result.tag);
    }
}
