/*
 * Checks KPWeChatSharePlugin. isSupport is false until a package with the expected name is
 * installed in the shadow package manager, and true afterwards. The plugin info carries the
 * share_wechat icon resource. share starts an ACTION_SEND activity addressed to that package, with
 * the content and the URL joined by a space as its text.
 */
package com.taobao.kepler.share.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.alibaba.android.shareframework.data.ShareInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import appinfo.AppConfig;
import resources.CarClubReqListenerOwnerThree;

/** k-share-1: the WeChat channel is offered only when WeChat is installed, shows its own icon and hands title, text and link to WeChat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KPWeChatSharePluginTest {

    @Test
    public void offeredOnlyWithWeChatAndSendsTheLink() {
        Application app = RuntimeEnvironment.getApplication();
        // The plugin reads the application through AppConfig, so it is set before any call.
        AppConfig.setApplication(app);
        KPWeChatSharePlugin plugin = new KPWeChatSharePlugin();
        assertFalse(plugin.isSupport(app));

        PackageInfo wechat = new PackageInfo();
        // A PackageInfo with only its package name is enough for the shadow installPackage.
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        assertTrue(plugin.isSupport(app));
        // getSharePluginInfo is called with null as its argument.
        assertEquals(CarClubReqListenerOwnerThree.share_wechat, plugin.getSharePluginInfo(null).mIconResource);

        ShareInfo info = new ShareInfo();
        info.mTitle = "Course";
        info.mContent = "Watch this";
        info.mUrl = "http://h5.example/c?id=1";
        // share returns true, and the intent is read from the shadow application's record of
        // started activities.
        assertTrue(plugin.share(info, app, null));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // The title is left out of EXTRA_TEXT: the text is the content, a space, then the URL.
        assertEquals("Watch this http://h5.example/c?id=1", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
