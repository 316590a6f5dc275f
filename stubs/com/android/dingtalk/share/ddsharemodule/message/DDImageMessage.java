// Stand-in for the DingTalk share SDK's image content (com.android.dingtalk.share.ddsharemodule.message.DDImageMessage).
package com.android.dingtalk.share.ddsharemodule.message;

import android.graphics.Bitmap;

public class DDImageMessage {
    public String mImagePath;
    public String mImageUrl;
    public Bitmap mImageBitmap;

    public DDImageMessage() {
    }

    public DDImageMessage(Bitmap bitmap) {
        mImageBitmap = bitmap;
    }
}
