// Stand-in for the UC web core's embedded native view contract.
package com.uc.webview.export.extension;

import android.graphics.Bitmap;
import android.view.View;

public interface IEmbedView {
    Bitmap getSnapShot();

    View getView();
}
