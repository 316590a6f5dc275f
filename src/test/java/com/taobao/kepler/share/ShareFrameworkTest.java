package com.taobao.kepler.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** k-share-1: the share menu lists the copy-link channel always, the app channels only when their app is there; copy puts the link on the clipboard. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareFrameworkTest {

    private static SharePluginInfo find(List<SharePluginInfo> infos, String name) {
        for (SharePluginInfo info : infos) {
            if (name.equals(info.mName)) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void copyLinkIsAlwaysOfferedAndCopiesOnlyTheLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareFramework framework = ShareFramework.getFramework(activity);

        List<SharePluginInfo> infos = framework.getPluginInfos();
        SharePluginInfo copy = find(infos, "复制链接");
        assertNotNull(copy);
        assertNull("WeChat is not installed", find(infos, "微信"));
        assertNull("DingTalk is not installed", find(infos, "钉钉"));

        KShareInfo info = new KShareInfo();
        info.mTitle = "title";
        info.mContent = "content";
        info.mUrl = "https://m.app.example/web?id=1";
        info.mMessageType = ShareFramework.MessageType.URL;
        framework.shareNoDefaultUi(copy, info);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.app.example/web?id=1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
