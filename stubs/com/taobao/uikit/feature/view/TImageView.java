// Stand-in for the UI kit's feature image view (com.taobao.uikit.feature.view.TImageView): a plain ImageView.
package com.taobao.uikit.feature.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TImageView extends ImageView {
    public TImageView(Context context) {
        super(context);
    }

    public TImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
