package com.alibaba.triver.tools.detector;

import static org.junit.Assert.assertEquals;


import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.kit.api.proxy.IFeedbackProxy;
import com.alibaba.triver.kit.api.proxy.IShareProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The environment check names the first proxy still on the kit's default, share before feedback. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppEnvDetectorTest {

    /** The app's mini-app init (run by earlier tests) registers its own share and feedback proxies. */
    @Before
    @After
    public void clearProxies() {
        RVProxy.set(IShareProxy.class, null);
        RVProxy.set(IFeedbackProxy.class, null);
    }

    @Test
    public void hostShareProxyMovesTheFailureToFeedback() {
        MiniAppEnvDetector detector = new MiniAppEnvDetector();
        detector.detect(RuntimeEnvironment.getApplication());
        assertEquals("请实现IShareProxy", detector.getResult().message);

        RVProxy.set(IShareProxy.class, (context, page, shareInfo, shareCallback) -> { });
        detector = new MiniAppEnvDetector();
        detector.detect(RuntimeEnvironment.getApplication());
        assertEquals("FAIL_INIT", detector.getResult().code);
        assertEquals("请实现IFeedbackProxy", detector.getResult().message);
    }
}
