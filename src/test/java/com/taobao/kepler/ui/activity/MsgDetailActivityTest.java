/*
 * Checks the message detail screen against local servers. It loads a message by the id in its
 * intent, and it starts with the second font size highlighted. Its WebView page pulls in the
 * bundled script and stylesheet. A tap on an image, simulated by replaying the route the bundled
 * script builds, opens the image viewer with the image URL.
 */
package com.taobao.kepler.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.taobao.kepler.host.LocalMtop;
import com.taobao.kepler.host.TestAccounts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** kua-35: opening a message asks the server for that message by its id; a tapped image opens in the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class MsgDetailActivityTest {
    /**
     * The server is created per test and may still be null in teardown.
     */
    private LocalMtop server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.close();
        TestAccounts.signOut();
    }

    @Test
    public void openingAMessageLoadsItById() throws Exception {
        TestAccounts.signInStored();
        // Here the whole response envelope is passed directly, with empty data, instead of going
        // through ok.
        server = new LocalMtop("{\"api\":\"x\",\"v\":\"1.0\",\"ret\":[\"SUCCESS::ok\"],\"data\":{}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class).putExtra("msgId", 4321L);
        Robolectric.buildActivity(MsgDetailActivity.class, open).setup();
        // await returns the recorded request, so its body can be searched for the id.
        String sent = server.await("getMessageById");
        // The long extra 4321 must appear somewhere in the request the screen sent.
        assertTrue(sent, sent.contains("4321"));
    }

    /** The font panel marks the size in use, the second, from the start. */
    @Test
    public void theFontPanelMarksTheSizeInUse() throws Exception {
        TestAccounts.signInStored();
        server = new LocalMtop(LocalMtop.ok("{}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class).putExtra("msgId", 7L);
        MsgDetailActivity activity = Robolectric.buildActivity(MsgDetailActivity.class, open).setup().get();
        // The second size's label is compared by its current text colour with the highlight colour
        // resource.
        assertEquals(activity.getResources().getColor(com.taobao.kepler.R.color.F_C),
                ((android.widget.TextView) activity.findViewById(com.taobao.kepler.R.id.tv_font_size_2)).getCurrentTextColor());
    }

    @Test
    public void aTappedImageOfTheMessageOpensInTheImageViewer() throws Exception {
        TestAccounts.signInStored();
        // The content carries an img element, so the rendered page has an image for the click
        // script to hook.
        server = new LocalMtop(LocalMtop.ok("{\"title\":\"预算提醒\",\"content\":\"<p>见图</p><img src='http://img.example/a.png'>\"}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class).putExtra("msgId", 7L);
        MsgDetailActivity activity = Robolectric.buildActivity(MsgDetailActivity.class, open).setup().get();
        // The WebView is found by searching the whole window, because the test does not rely on
        // its view id.
        WebView web = findWebView(activity.getWindow().getDecorView());
        // Loading happens after the server answers, so the test waits until the WebView has been
        // given page data.
        LocalMtop.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        // The page must link the Android script and call addImgClick and removeStyles on the body.
        assertTrue(page, page.contains("msg/js/android.js") && page.contains("addImgClick();removeStyles(document.body);"));

        // The shipped script defines what the page calls; a tap goes to the route it names, with the image url.
        String js = new String(activity.getAssets().open("msg/js/android.js").readAllBytes(), "UTF-8");
        // AssetManager.open throws when an asset is missing, so opening and closing the stylesheet
        // proves it ships.
        activity.getAssets().open("msg/css/android.css").close();
        assertTrue(js.contains("function addImgClick(") && js.contains("function removeStyles("));
        // Captures the quoted prefix (scheme plus "://openimg?src=") that the script joins to the
        // encoded image source.
        Matcher route = Pattern.compile("'(\\w+://openimg\\?src=)' \\+ encodeURIComponent\\(this\\.src\\)").matcher(js);
        assertTrue(js, route.find());
        // Replays what a tap would navigate to: the captured prefix plus the URL-encoded image
        // address, handed to the WebView's client.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, route.group(1) + URLEncoder.encode("http://img.example/a.png", "UTF-8"));
        // The client is expected to start an activity instead of loading the URL.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThumbPreviewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("http://img.example/a.png", viewer.getStringExtra("url"));
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null when there is none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
