// Stand-in for the UI kit's network image view (com.taobao.uikit.extend.feature.view.TUrlImageView):
// an ImageView whose url is loaded with Glide.
package com.taobao.uikit.extend.feature.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class TUrlImageView extends AppCompatImageView {
    public TUrlImageView(Context context) {
        super(context);
    }

    public TUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TUrlImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(String url) {
        Glide.with(this).load(url).into(this);
    }

    public void addFeature(com.taobao.uikit.feature.features.RoundFeature feature) {
        feature.setHost(this);
    }

    public void addFeature(com.taobao.uikit.feature.features.RoundRectFeature feature) {
        feature.setHost(this);
    }

    public void clearFeatures() {
        setOutlineProvider(android.view.ViewOutlineProvider.BACKGROUND);
        setClipToOutline(false);
    }
}
