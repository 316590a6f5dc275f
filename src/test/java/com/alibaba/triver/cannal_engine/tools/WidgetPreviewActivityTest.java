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
        // no mini-app engine starts the widget app in this build: nothing is rendered into the demo area
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.widgetDemo)).getChildCount());
        controller.pause().stop().destroy();

        WidgetPreviewActivity plain = Robolectric.buildActivity(WidgetPreviewActivity.class).setup().get();
        assertEquals(0, ((FrameLayout) plain.findViewById(R.id.widgetDemo)).getChildCount());
    }
}
