// Stand-in for the weex engine's image loader hook (com.taobao.weex.adapter.IWXImgLoaderAdapter): the app
// supplies the loader that puts a URL's picture into an ImageView.
package com.taobao.weex.adapter;

import android.widget.ImageView;

import com.taobao.weex.common.WXImageStrategy;
import com.taobao.weex.dom.WXImageQuality;

public interface IWXImgLoaderAdapter {
    void setImage(String url, ImageView view, WXImageQuality quality, WXImageStrategy strategy);
}
