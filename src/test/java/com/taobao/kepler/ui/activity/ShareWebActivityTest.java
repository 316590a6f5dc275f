/*
 * Opens the share web screen with page_url and page_title extras. It checks that the WebView
 * inside its container loaded that url and that the title is shown. It also checks that the
 * toolbar's back and menu icons carry real images and sit on one row with the title. The third row
 * of the menu popup must then start an ACTION_VIEW intent for the same url.
 */
package com.taobao.kepler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.taobao.kepler.R;
import com.taobao.kepler.host.LocalMtop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** kua-63: the share page loads its url under its title; the menu's "open in browser" hands the url to a browser. */
@RunWith(RobolectricTestRunner.class)
public class ShareWebActivityTest {

    @Test
    public void menuOpensThePageInABrowser() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareWebActivity.class)
                .putExtra("page_url", "https://news.example/a.html").putExtra("page_title", "News");
        ShareWebActivity share = Robolectric.buildActivity(ShareWebActivity.class, intent).setup().get();
        // The WebView has no id of its own, so it is reached as the container's first child.
        WebView web = (WebView) ((ViewGroup) share.findViewById(R.id.share_wv_container)).getChildAt(0);
        // The shadow's last loaded url is the argument the screen passed to loadUrl.
        assertEquals("https://news.example/a.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(LocalMtop.shownTexts(share).toString(), LocalMtop.shownTexts(share).contains("News"));

        // the bar's back and menu icons show an image
        for (int id : new int[] {R.id.toolbar_go_back, R.id.toolbar_action}) {
            android.widget.ImageView icon = share.findViewById(id);
            // A positive intrinsic width rules out an empty or sizeless drawable.
            assertTrue(icon.getDrawable() != null && icon.getDrawable().getIntrinsicWidth() > 0);
        }
        // one bar: the title stands between back and menu, not stacked above them
        View title = share.findViewById(R.id.toolbar_title);
        // Title top above the action's bottom puts them on the same row; title left at or past the
        // back icon's right keeps it beside back.
        assertTrue(title.getTop() < share.findViewById(R.id.toolbar_action).getBottom() && title.getLeft() >= share.findViewById(R.id.toolbar_go_back).getRight());
        share.findViewById(R.id.toolbar_action).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = menu.getContentView().findViewById(R.id.popup_menu_list);
        // getView builds row 2, the third row, from the adapter; its first child holds the label
        // and takes the click.
        ViewGroup browserRow = (ViewGroup) rows.getAdapter().getView(2, null, rows);
        assertEquals("在浏览器中打开", ((android.widget.TextView) browserRow.getChildAt(0)).getText().toString());
        browserRow.getChildAt(0).performClick();
        Intent browser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent carries the page url unchanged as its data.
        assertEquals("https://news.example/a.html", browser.getDataString());
    }
}
