// Stand-in for the share framework's message (com.alibaba.android.shareframework.data.ShareInfo).
package com.alibaba.android.shareframework.data;

import android.graphics.Bitmap;

public class ShareInfo {
    public String mTitle;
    public String mContent;
    public String mUrl;
    public String mImageUrl;
    public Bitmap mImageBitmap;
    public Bitmap mThumbBmp;
    public int mThumbResId;
    public int mMessageType;
}
