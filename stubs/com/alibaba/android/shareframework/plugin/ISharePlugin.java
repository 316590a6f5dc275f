// Stand-in for the share framework's plugin interface (com.alibaba.android.shareframework.plugin.ISharePlugin).
package com.alibaba.android.shareframework.plugin;

import android.content.Context;

import com.alibaba.android.shareframework.IQueryShareEntryService;
import com.alibaba.android.shareframework.data.ShareInfo;

public interface ISharePlugin {
    SharePluginInfo getSharePluginInfo(IQueryShareEntryService queryService);

    boolean needPrepare(ShareInfo shareInfo, Context context);

    int prepare(ShareInfo shareInfo, Context context);

    boolean share(ShareInfo shareInfo, Context context, IShareCallback callback);
}
