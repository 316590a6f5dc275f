// Stand-in for the DingTalk share SDK's message (com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage).
package com.android.dingtalk.share.ddsharemodule.message;

import android.graphics.Bitmap;

public class DDMediaMessage {
    public Object mMediaObject;
    public String mTitle;
    public String mContent;
    public Bitmap mThumbImage;

    public void setThumbImage(Bitmap bitmap) {
        mThumbImage = bitmap;
    }
}
