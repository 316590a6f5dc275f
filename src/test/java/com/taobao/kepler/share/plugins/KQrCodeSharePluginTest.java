/*
 * Checks that KQrCodeSharePlugin.share, given a ShareInfo with only a URL, returns true and leaves
 * a PopupWindow showing, found through the application's shadow.
 */
package com.taobao.kepler.share.plugins;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.alibaba.android.shareframework.data.ShareInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appinfo.AppConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KQrCodeSharePluginTest {

    /** Sharing a link by QR code shows the code in a popup. */
    @Test
    public void showsTheQrCodeOfTheLink() {
        // The plugin gets an activity that has been set up through resume, and the popup is shown
        // over it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig.setApplication(activity.getApplication());
        ShareInfo info = new ShareInfo();
        info.mUrl = "http://h5.example/c?id=1";
        assertTrue(new KQrCodeSharePlugin().share(info, activity, null));
        // getLatestPopupWindow returns the most recently shown popup in the app, or null if none
        // was shown.
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
    }
}
