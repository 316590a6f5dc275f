/*
 * Launches WidgetPreviewActivity once with a widgetPreviewUrl extra and once without. With the
 * extra, it checks the title, the background image view, and that the demo area holds one rendered
 * child that loaded the URL and has a height. Without the extra, the demo area stays empty.
 */
package com.alibaba.triver.cannal_engine.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;

import com.taobao.kepler.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WidgetPreviewActivityTest {

    @Test
    public void showsThePreviewPageAndRendersOnlyWithAPreviewUrl() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WidgetPreviewActivity.class)
                .putExtra("widgetPreviewUrl", "https://dev.example/widget.js");
        ActivityController<WidgetPreviewActivity> controller = Robolectric.buildActivity(WidgetPreviewActivity.class, intent).setup();
        WidgetPreviewActivity activity = controller.get();
        assertEquals(activity.getString(R.string.garbero_shopping_mini_app), activity.getTitle().toString());
        assertTrue(activity.findViewById(R.id.widgetBgImage) instanceof TUrlImageView);
        // the widget's page is rendered into the demo area (the engine stand-in shows it as a web page of its URL)
        FrameLayout demo = activity.findViewById(R.id.widgetDemo);
        assertEquals(1, demo.getChildCount());
        // The demo area's first child is a container, and the loaded WebView is that container's
        // first child.
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) demo.getChildAt(0)).getChildAt(0);
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl().startsWith("https://dev.example/widget.js"));
        // Idling runs the pending layout so the container has a measured height to assert on.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(demo.getChildAt(0).getHeight() > 0); // the widget fills the demo area
        // The activity goes through pause, stop and destroy so the rendered widget is torn down
        // before the second launch.
        controller.pause().stop().destroy();

        // With no widgetPreviewUrl extra, nothing is rendered into the demo area.
        WidgetPreviewActivity plain = Robolectric.buildActivity(WidgetPreviewActivity.class).setup().get();
        assertEquals(0, ((FrameLayout) plain.findViewById(R.id.widgetDemo)).getChildCount());
    }
}
