// Part of the share framework stand-in: the chat apps' own SDKs are not available, so their channels
// hand the text and link to the app by a plain ACTION_SEND intent; false when the app isn't there.
package com.alibaba.android.shareframework.plugin;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.shareframework.data.ShareInfo;

public abstract class AppSendSharePlugin implements ISharePlugin {

    protected abstract String targetPackage();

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
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(shareInfo.mContent)) {
            text.append(shareInfo.mContent);
        }
        if (!TextUtils.isEmpty(shareInfo.mUrl)) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(shareInfo.mUrl);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(targetPackage());
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.mTitle);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
