// Stand-in for the mini-app engine's embedded-view interface (com.alibaba.talrenor engine API).
package com.alibaba.talrenor.engine.api.embedview;

import android.graphics.Bitmap;

public interface IEmbedView {

    Bitmap getSnapshot();
}
