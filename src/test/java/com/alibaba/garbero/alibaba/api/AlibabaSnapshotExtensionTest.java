/*
 * Tests the snapshot bridge against a Page proxy whose render returns a settable bitmap and
 * records the int each getCapture call receives, and whose page context gives a real activity. All
 * three callback send methods add to one answer list, so the tests read answers in call order
 * whichever form the extension uses. The first test saves a 400 by 200 capture and decodes the
 * answered file. The second test checks that a "document" range is refused, and that a null
 * capture is answered with success set to false.
 */
package com.alibaba.garbero.alibaba.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The mini-app bridge snapshot: the page's capture is saved (scaled to the asked size) and its local url answered. */
@RunWith(RobolectricTestRunner.class)
public class AlibabaSnapshotExtensionTest {
    private final List<JSONObject> answers = new ArrayList<>();
    private final List<Integer> captureFlags = new ArrayList<>();
    /**
     * 400 by 200 pixels and not final, so a test can set it to null to make the capture fail.
     */
    private Bitmap capture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);

    private final BridgeCallback callback = new BridgeCallback() {
        @Override
        public void sendJSONResponse(JSONObject jsonObject) {
            answers.add(jsonObject);
        }

        @Override
        public void sendJSONResponse(JSONObject jsonObject, boolean keep) {
            answers.add(jsonObject);
        }

        @Override
        public void sendBridgeResponse(BridgeResponse response) {
            answers.add(response.get());
        }
    };

    private Page page() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Render render = (Render) Proxy.newProxyInstance(Render.class.getClassLoader(), new Class[]{Render.class},
                (proxy, method, args) -> {
                    if ("getCapture".equals(method.getName())) {
                        // Records the capture argument; in these tests the "screen" range arrives
                        // as 2 and the "page" range as 0.
                        captureFlags.add((Integer) args[0]);
                        return capture;
                    }
                    return null;
                });
        PageContext pageContext = (PageContext) Proxy.newProxyInstance(PageContext.class.getClassLoader(),
                new Class[]{PageContext.class}, (proxy, method, args) -> "getActivity".equals(method.getName()) ? activity : null);
        return (Page) Proxy.newProxyInstance(Page.class.getClassLoader(), new Class[]{Page.class},
                (proxy, method, args) -> "getRender".equals(method.getName()) ? render
                        : "getPageContext".equals(method.getName()) ? pageContext : null);
    }

    @Test
    public void savesTheScreenCaptureScaledAndAnswersItsUrl() {
        capture.eraseColor(Color.RED);
        // Asks for a 100 by 100 png of the screen. The 400 by 200 capture is shrunk by 400/100 = 4
        // on both sides, which gives 100 by 50, so the aspect ratio is kept rather than stretched.
        new AlibabaSnapshotExtension().snapshot("screen", false, "fileUrl", "png", 75, 100, 100, page(), callback);

        assertEquals(Integer.valueOf(2), captureFlags.get(0));
        JSONObject answer = answers.get(0);
        assertTrue(answer.getBooleanValue("success"));
        // Turns the answered url back into a local path, so the test decodes the file the
        // extension actually wrote.
        Bitmap saved = BitmapFactory.decodeFile(FileUtils.apUrlToFilePath(answer.getString("fileUrl")));
        assertEquals(100, saved.getWidth());
        assertEquals(50, saved.getHeight());
    }

    @Test
    public void documentRangeAndFailedCaptureAreRefused() {
        // A "document" range is answered with error 2 before any capture is asked for.
        new AlibabaSnapshotExtension().snapshot("document", false, "none", "jpg", 75, 0, 0, page(), callback);
        assertEquals(2, answers.get(0).getIntValue("error"));

        // getCapture now returns null for the next call.
        capture = null;
        new AlibabaSnapshotExtension().snapshot("page", false, "none", "jpg", 75, 0, 0, page(), callback);
        // The first recorded flag is from the "page" call, which shows that the "document" call
        // never reached getCapture.
        assertEquals(Integer.valueOf(0), captureFlags.get(0));
        assertFalse(answers.get(1).getBooleanValue("success"));
    }
}
