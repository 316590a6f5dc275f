package com.taobao.kepler.ui.activity;

import android.os.Looper;
import android.widget.TextView;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.taobao.kepler.host.LocalMtop.waitUntil;

/** kua-21: the followed ad groups screen asks the server for its list and shows the empty tip when the answer has none. */
@RunWith(RobolectricTestRunner.class)
public class StarAdgActivityTest {
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        mtop = new LocalMtop(path -> {
            String option = "[{\"name\":\"全部\",\"value\":0,\"isSelected\":1}]";
            String data = path.contains("getListConditionData")
                    ? "{\"status\":" + option + ",\"device\":" + option + ",\"reportTime\":" + option + "}" : "{}";
            return LocalMtop.ok(data);
        });
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
    }

    @Test
    public void anAnswerWithoutAdGroupsShowsTheEmptyTip() throws Exception {
        StarAdgActivity activity = Robolectric.buildActivity(StarAdgActivity.class).setup().get();
        TextView tip = activity.findViewById(R.id.tip_content);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the first load is posted 100 ms after onCreate
        waitUntil(() -> "没有查询到数据".equals(tip.getText().toString()));
        assertEquals("没有查询到数据", tip.getText().toString());
        assertTrue(mtop.requests.toString(), mtop.requests.stream().anyMatch(p -> p.startsWith("/mtop.kepler.AdgroupService.findConcernedAdgroupList/")));
    }
}
