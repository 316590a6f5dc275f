package com.alipay.security.mobile.fingerprint.samsung;

import com.alipay.security.mobile.auth.message.AuthenticatorResponse;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** On a device without the fingerprint SDK, init takes the not-supported path and answers an error. */
@RunWith(RobolectricTestRunner.class)
public class SamsungNNLFIDOFingerPrintTest {

    @Test
    public void unsupportedDeviceAnswersErrorAndKeepsOneDeviceId() throws Exception {
        final List<AuthenticatorResponse> answers = new CopyOnWriteArrayList<>();
        SamsungNNLFIDOFingerPrint fp = new SamsungNNLFIDOFingerPrint();

        int result = fp.init(RuntimeEnvironment.getApplication(), answers::add, "user");
        // the wrapper wakes init before it hands the answer on
        LocalMtop.waitUntil(() -> !answers.isEmpty());

        assertNotEquals(100, result);
        assertEquals(1, answers.size());
        assertNotEquals(100, answers.get(0).getResult());
        assertFalse(SamsungFingerPrintsOperation.isInited);

        // no IMEI here: the id is a SHA-1 of a random value, kept in the preferences for the next instance
        String id = fp.getDeviceId();
        assertTrue(id, id.matches("[0-9a-f]{40}"));
        SamsungNNLFIDOFingerPrint again = new SamsungNNLFIDOFingerPrint();
        again.init(RuntimeEnvironment.getApplication(), null, "user");
        assertEquals(id, again.getDeviceId());
    }
}
