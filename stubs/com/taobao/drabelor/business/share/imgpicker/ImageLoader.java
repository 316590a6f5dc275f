// Stand-in for the media SDK's image picker loader hook: the picker asks it to show a picked path in an ImageView.
package com.taobao.drabelor.business.share.imgpicker;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
