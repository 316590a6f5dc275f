/*
 * Checks BrandZoneLauncher's launch steps. buildMiniProgramUri builds the mini-app link from the
 * app id, the start info and the query. buildMiniProgramData merges the page's params, the fixed
 * keys and the extra params into the start Bundle. openBrandZone writes referrer info into the app
 * info and refuses an empty source.
 */
package app.utils2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The brand-zone launch: the mini-app link and its start data, and the checks before the launch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrandZoneLauncherTest {

    @Test
    public void linkDataAndLaunchFollowTheirRules() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle extraData = new Bundle();
        extraData.putBoolean("deleteFileWhenExit", true);
        JSONObject info = JSON.parseObject("{\"envVersion\":\"trial\",\"version\":\"1.2\"}");
        // trial becomes nbsn=TRIAL and version 1.2 becomes nbsv. The already-encoded query passes
        // through unchanged, and the keys appear in sorted order, so the string comparison also
        // fixes the order they are appended in.
        assertEquals("https://m.miniapp.example?_talrenor_appid=app1&nbsn=TRIAL&nbsource=debug&nbsv=1.2&query=a%3D1",
                BrandZoneLauncher.buildMiniProgramUri(context, "src", null, extraData, info, "app1", "a%3D1").toString());
        // An empty source gives no link.
        assertNull(BrandZoneLauncher.buildMiniProgramUri(context, "", null, extraData, info, "app1", null));

        // the page's own params go first, the fixed keys over them, the extra params over all
        Bundle extraParams = new Bundle();
        extraParams.putString("transition", "push");
        Bundle data = BrandZoneLauncher.buildMiniProgramData(JSON.parseObject("{\"param\":{\"page\":\"old\",\"k\":\"v\"}}"),
                "src", 7L, "pages/a", "drop", "YES", extraParams);
        // The fixed page pages/a replaces the page's own old value, while k survives from the
        // param object.
        assertEquals("pages/a", data.getString("page"));
        assertEquals("v", data.getString("k"));
        assertEquals("push", data.getString("transition"));
        // The 7L passed as the third argument comes back as referToken, read as a long.
        assertEquals(7L, data.getLong("referToken"));

        // the app's extraData reaches the mini app as its referrer info
        JSONObject appInfo = JSON.parseObject("{\"extraData\":{\"x\":1}}");
        // openBrandZone changes appInfo in place, adding param.referrerInfo, which the next lines
        // read back.
        assertTrue(BrandZoneLauncher.openBrandZone(context, "src", 1L, new Bundle(), extraData, appInfo, "app1",
                "pages/a", null, null, null, null, null, null));
        JSONObject referrer = appInfo.getJSONObject("param").getJSONObject("referrerInfo");
        assertEquals("src", referrer.getString("appId"));
        // The extraData object is carried over with its values intact.
        assertEquals(1, referrer.getJSONObject("extraData").getIntValue("x"));
        // The shorter overload with an empty source returns false.
        assertFalse(BrandZoneLauncher.openBrandZone(context, "", "pages/a", null, null, null, null, null, null));
    }
}
