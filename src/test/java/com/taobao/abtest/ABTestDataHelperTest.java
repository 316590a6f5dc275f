/*
 * Feeds one remote A/B-test answer to the success listener and reads it back. Items are cached by
 * group, so fetchGroup returns as many items as the answer held for that group. The cached answer
 * is read back only on the day of the fetch, which is why the host clock is set before the answer
 * arrives.
 */
package com.taobao.abtest;

import android.app.Application;
import android.os.SystemClock;

import com.taobao.abtest.model.ABTestDataItem;
import com.taobao.abtest.model.ABTestResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ABTestDataHelperTest {

    /**
     * Builds an item with only its group set, which is all the cache keys on.
     */
    private static ABTestDataItem item(String group) {
        ABTestDataItem item = new ABTestDataItem();
        item.group = group;
        return item;
    }

    @Test
    public void answerIsCachedByGroupAndReadBackTheSameDay() throws Exception {
        ABTestResponse.ABTestResponseData data = new ABTestResponse.ABTestResponseData();
        // Two items are in "a", one is in "b" and one has an empty group; the asserts check only
        // "a" and "b".
        data.result = Arrays.asList(item("a"), item(""), item("b"), item("a"));
        ABTestResponse response = new ABTestResponse();
        response.setData(data);

        // The host's clock starts at the epoch; the fetch day is checked against the wall clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        new ABTestDataHelper.ABTestRemoteListener().onSuccess(0, null, response, null);
        // The fetch-time key appears in the preferences once the answer has been stored, so the
        // reads wait for it.
        waitUntil(() -> ABTestUtils.getPreferences().contains("ABTest_FetchTime"));

        // Group "a" appears twice in the answer, and both items come back.
        assertEquals(2, ABTestDataHelper.fetchGroup("a").length);
        assertEquals(1, ABTestDataHelper.fetchGroup("b").length);
    }
}
