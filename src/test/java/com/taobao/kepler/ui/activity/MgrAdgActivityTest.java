/*
 * Runs the ad-group detail screen against a LocalMtop stub that answers by request path and gives
 * "{}" to every other call. The first test checks the header and two keyword rows with their
 * prices, and that the keyword request carried the ad-group id. The second replaces the stub,
 * loads ad group 55, then delivers ad group 56 through newIntent. The lookup for 56 fails, and the
 * test checks that 55's price leaves the header. setUp signs in a stored account and tearDown
 * closes the stub and signs out.
 */
package com.taobao.kepler.ui.activity;

import android.app.Activity;
import android.os.Looper;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** kua-13: the ad-group detail shows the ad group in its header and its keyword rows, with their bids, below it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone screen
public class MgrAdgActivityTest {
    /**
     * Reassigned inside the second test, so tearDown always closes whichever stub is live.
     */
    private LocalMtop mtop;

    @Before
    public void setUp() throws Exception {
        TestAccounts.signInStored();
        // The shared front of each keyword object; it ends with a comma so each row only appends
        // its own id, text and prices and the closing brace.
        String kw = "{\"status\":1,\"isConcern\":0,\"pcLeftFlag\":0,\"mobileFlag\":0,\"reportDataList\":[{\"key\":\"cost\",\"value\":\"3.21\"}],";
        // Paths are matched by substring, so "getAdgroupById" answers the header and
        // "findPagedKeywordByConditionV2" answers the list.
        mtop = new LocalMtop(path -> LocalMtop.ok(path.contains("getAdgroupById")
                ? "{\"adgroupId\":55,\"adgroupName\":\"单元甲\",\"campaignId\":7,\"defaultPrice\":\"0.80\",\"onlineStatus\":1,\"statusDescr\":\"推广中\"}"
                : path.contains("findPagedKeywordByConditionV2") ? "{\"maxConcernCount\":100,\"fieldList\":[{\"key\":\"cost\",\"name\":\"花费\"}],\"keywordList\":["
                        + kw + "\"keywordId\":1,\"keyword\":\"女装\",\"bidPriceFormat\":\"1.20\",\"mobilePrice\":\"1.50\"},"
                        + kw + "\"keywordId\":2,\"keyword\":\"连衣裙\",\"bidPriceFormat\":\"0.80\",\"mobilePrice\":\"0.90\"}]}" : "{}"));
    }

    @After
    public void tearDown() throws Exception {
        mtop.close();
        TestAccounts.signOut();
    }

    @Test
    public void showsTheAdGroupAndItsKeywordRows() throws Exception {
        Activity adg = Robolectric.buildActivity(MgrAdgActivity.class,
                MgrAdgActivity.makeInvokeIntent(RuntimeEnvironment.getApplication(), 7, 55)).setup().get();
        // Idling 100 ms lets the delayed first refresh start; waitUntil then polls until both the
        // header and the rows are drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(adg).containsAll(List.of("单元甲", "连衣裙")));
        List<String> shown = LocalMtop.shownTexts(adg);
        // The header shows defaultPrice 0.80. Each row shows bidPriceFormat after "计算机出价: " and
        // mobilePrice after "移动出价: ", so row two gives "计算机出价: 0.80" and "移动出价: 0.90".
        assertTrue(shown.toString(), shown.containsAll(List.of("单元甲", "0.80", "女装", "计算机出价: 1.20", "连衣裙", "移动出价: 0.90")));
        // Recorded requests hold the path and the payload; the check needs the keyword service
        // path and the id 55 somewhere in the same entry.
        assertTrue(mtop.requests.toString(), mtop.requests.stream().anyMatch(r -> r.startsWith("/mtop.kepler.KeywordService.findPagedKeywordByConditionV2/") && r.contains("55")));
    }

    /** Opened again for another ad group whose details don't come, the header no longer shows the first ad group's price (which its cell would edit). */
    @Test
    public void anotherAdGroupDropsTheFirstOnesPrice() throws Exception {
        // The setUp stub is closed first so only the new one serves requests.
        mtop.close();
        // This handler also sees the request data. A lookup whose data contains 56 gets a full
        // envelope with a FAIL_BIZ ret instead of one wrapped by ok, so the screen receives a
        // business failure.
        mtop = new LocalMtop((path, data) -> path.contains("getAdgroupById") && data.contains("56")
                ? "{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"FAIL_BIZ::no\"],\"data\":{}}"
                : LocalMtop.ok(path.contains("getAdgroupById") ? "{\"adgroupId\":55,\"adgroupName\":\"单元甲\",\"defaultPrice\":\"0.80\"}"
                        : path.contains("getKeywordCountByAdgroupIdList") ? "{\"55\":\"2\",\"56\":\"3\"}"
                        : path.contains("findPagedKeywordByConditionV2") ? "{\"maxConcernCount\":100,\"fieldList\":[{\"key\":\"cost\",\"name\":\"花费\"}],\"keywordList\":["
                                + "{\"status\":1,\"isConcern\":0,\"pcLeftFlag\":0,\"mobileFlag\":0,\"reportDataList\":[],\"keywordId\":1,\"keyword\":\"女装\",\"bidPriceFormat\":\"1.20\",\"mobilePrice\":\"1.50\"}]}" : "{}"));
        ActivityController<MgrAdgActivity> adg = Robolectric.buildActivity(MgrAdgActivity.class,
                MgrAdgActivity.makeInvokeIntent(RuntimeEnvironment.getApplication(), 7, 55)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // "2" is the keyword count the count answer gives for 55; waiting for it with 0.80 shows
        // the first ad group is fully loaded before the switch.
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(adg.get()).containsAll(List.of("0.80", "2")));
        // newIntent reuses the same activity instance, which is why an old header value could stay
        // on screen.
        adg.newIntent(MgrAdgActivity.makeInvokeIntent(RuntimeEnvironment.getApplication(), 7, 56));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // "3" is the count for 56, showing the second ad group's answers have arrived even though
        // its details failed.
        LocalMtop.waitUntil(() -> LocalMtop.shownTexts(adg.get()).contains("3"));
        List<String> shown = LocalMtop.shownTexts(adg.get());
        assertTrue(shown.toString(), shown.contains("3") && !shown.contains("0.80"));
    }
}
