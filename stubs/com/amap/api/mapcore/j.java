// Stand-in for the map SDK's GL texture view base (obfuscated name j in com.amap.api.mapcore): a platform
// TextureView (no GL thread, since there is no map engine to render).
package com.amap.api.mapcore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class j extends TextureView {
    public j(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZOrderOnTop(boolean onTop) {
    }
}
