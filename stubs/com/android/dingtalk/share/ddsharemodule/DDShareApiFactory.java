// Stand-in for the DingTalk share SDK's factory (com.android.dingtalk.share.ddsharemodule.DDShareApiFactory).
// Without the SDK, the API checks whether the DingTalk app is installed, hands messages to it by a
// plain ACTION_SEND intent; no SDK callback ever comes back.
package com.android.dingtalk.share.ddsharemodule;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;
import com.android.dingtalk.share.ddsharemodule.message.DDTextMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDWebpageMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;

public class DDShareApiFactory {
    public static final String DD_PACKAGE = "com.alibaba.android.rimet";

    /**
     * appId and checkSignature go unused here, unlike the SDK.
     */
    public static IDDShareApi createDDShareApi(final Context context, final String appId, final boolean checkSignature) {
        return new IDDShareApi() {
            @Override
            public boolean isDDAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(DD_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean isDDSupportAPI() {
                // Any installed DingTalk counts here; the SDK also checks that its version
                // supports the API.
                return isDDAppInstalled();
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (!(req instanceof SendMessageToDD.Req) || ((SendMessageToDD.Req) req).mMediaMessage == null) {
                    return false;
                }
                SendMessageToDD.Req send = (SendMessageToDD.Req) req;
                Object media = send.mMediaMessage.mMediaObject;
                StringBuilder text = new StringBuilder();
                if (send.mMediaMessage.mContent != null) {
                    text.append(send.mMediaMessage.mContent);
                }
                if (media instanceof DDTextMessage && ((DDTextMessage) media).mText != null) {
                    text.append(((DDTextMessage) media).mText);
                } else if (media instanceof DDWebpageMessage && ((DDWebpageMessage) media).mUrl != null) {
                    text.append(' ').append(((DDWebpageMessage) media).mUrl);
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.setPackage(DD_PACKAGE);
                intent.putExtra(Intent.EXTRA_SUBJECT, send.mMediaMessage.mTitle);
                // Unlike an SDK send, only title, content, a text message's text and a page URL
                // reach DingTalk, as plain shared text.
                intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
                // no DingTalk SDK callback can arrive here
                return false;
            }
        };
    }
}
