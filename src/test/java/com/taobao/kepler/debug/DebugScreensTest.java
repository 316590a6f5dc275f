/*
 * Builds three debug activities under Robolectric and inspects their view trees. The release info
 * screen's button is found by its label, clicked, and the clipboard read back. The test suite
 * screen is checked for which labels appear while env_switch is "0". The player screen's layout is
 * walked by child index. findText, a depth-first search over the view tree, serves the first two
 * tests.
 */
package com.taobao.kepler.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.taobao.kepler.utils.DeviceInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * k-debug-2: the release info screen's one button copies the device id to the clipboard.
 * k-debug-1: the test suite offers its actions only when the build's env switch is on.
 * k-debug-5: the player debug screen puts its player's view inside the black frame.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugScreensTest {

    @Test
    public void theButtonCopiesTheDeviceId() {
        DebugInfoForReleaseActivity activity = Robolectric.buildActivity(DebugInfoForReleaseActivity.class).setup().get();
        // The button is located by its visible label, not an id; null here means no view shows
        // that exact text.
        Button button = (Button) findText(activity.getWindow().getDecorView(), "获取utdid");
        assertNotNull(button);

        button.performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard must hold exactly the device id that DeviceInfoUtils returns for the same
        // context.
        assertEquals(DeviceInfoUtils.getUTDID(activity), clipboard.getText().toString());
    }

    @Test
    public void theTestSuiteHidesItsActionsWhenTheEnvSwitchIsOff() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // Checks the premise: the assertions below only hold while the build's switch resource is
        // "0".
        assertEquals("0", activity.getString(com.taobao.kepler.R.string.env_switch));
        // With the switch off, the environment entry's label appears nowhere in the tree, while
        // the suite's title still does.
        assertNull(findText(activity.getWindow().getDecorView(), "切换环境"));
        assertNotNull(findText(activity.getWindow().getDecorView(), "阿里妈妈测试套装"));
    }

    @Test
    public void thePlayerDebugScreenHostsThePlayer() {
        com.taobao.kepler.debug.player.DebugActivity activity =
                Robolectric.buildActivity(com.taobao.kepler.debug.player.DebugActivity.class).setup().get();
        // The chain content, first child, first child, first child reaches the black frame; any
        // change in the layout's nesting breaks these casts or indexes.
        ViewGroup outer = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup black = (ViewGroup) ((ViewGroup) outer.getChildAt(0)).getChildAt(0);

        // 0xff000000 is opaque black, and the frame holds a single child, the player's view.
        assertEquals(0xff000000, ((ColorDrawable) black.getBackground()).getColor());
        assertEquals(1, black.getChildCount());
    }

    /**
     * Depth-first, parent before children: returns the first view whose text equals the string, or
     * null when none does. contentEquals also matches styled text, and hidden views are searched
     * too.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
