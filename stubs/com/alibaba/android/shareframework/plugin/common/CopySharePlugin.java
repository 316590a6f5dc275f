// Stand-in for the share framework's copy-link channel (com.alibaba.android.shareframework.plugin.common.CopySharePlugin):
// puts the link (or, without one, the text) on the system clipboard.
package com.alibaba.android.shareframework.plugin.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareInfo;
import com.alibaba.android.shareframework.plugin.IShareCallback;
import com.alibaba.android.shareframework.plugin.ISharePlugin;
import com.alibaba.android.shareframework.plugin.SharePluginInfo;

public class CopySharePlugin implements ISharePlugin {
    public static final String PLUGIN_KEY = "copy_plugin";

    @Override
    public SharePluginInfo getSharePluginInfo(IQueryShareEntryService queryService) {
        SharePluginInfo info = new SharePluginInfo();
        info.mPluginKey = PLUGIN_KEY;
        info.mName = "复制";
        return info;
    }

    @Override
    public boolean needPrepare(ShareInfo shareInfo, Context context) {
        return false;
    }

    @Override
    public int prepare(ShareInfo shareInfo, Context context) {
        return 0;
    }

    @Override
    public boolean share(ShareInfo shareInfo, Context context, IShareCallback callback) {
        if (shareInfo == null || context == null) {
            return false;
        }
        String text = !TextUtils.isEmpty(shareInfo.mUrl) ? shareInfo.mUrl : shareInfo.mContent;
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(shareInfo.mTitle, text));
        return true;
    }
}
