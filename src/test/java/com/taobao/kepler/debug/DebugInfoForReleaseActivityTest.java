package com.taobao.kepler.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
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
 */
@RunWith(RobolectricTestRunner.class)
public class DebugInfoForReleaseActivityTest {

    @Test
    public void theButtonCopiesTheDeviceId() {
        DebugInfoForReleaseActivity activity = Robolectric.buildActivity(DebugInfoForReleaseActivity.class).setup().get();
        Button button = (Button) findText(activity.getWindow().getDecorView(), "获取utdid");
        assertNotNull(button);

        button.performClick();

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DeviceInfoUtils.getUTDID(activity), clipboard.getText().toString());
    }

    @Test
    public void theTestSuiteHidesItsActionsWhenTheEnvSwitchIsOff() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        assertEquals("0", activity.getString(com.taobao.kepler.R.string.env_switch));
        assertNull(findText(activity.getWindow().getDecorView(), "切换环境"));
        assertNotNull(findText(activity.getWindow().getDecorView(), "阿里妈妈测试套装"));
    }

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
