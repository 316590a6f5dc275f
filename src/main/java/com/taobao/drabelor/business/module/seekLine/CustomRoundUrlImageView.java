/*
 * An image view that keeps its constructor arguments so it can later swap in a rounded-corner
 * feature initialised from the same context, attributes and style.
 */
package com.taobao.drabelor.business.module.seekLine;

import android.content.Context;
import android.util.AttributeSet;

import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundRectFeature;

/**
 * 自定义图片圆角
 */

public class CustomRoundUrlImageView extends TUrlImageView {

    /**
     * Stored only to be passed to each new feature's constructor.
     */
    private Context context;
    private AttributeSet attrs;
    private int defStyle;

    public CustomRoundUrlImageView(Context context) {
        this(context, null);
    }

    public CustomRoundUrlImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRoundUrlImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attrs = attrs;
        this.defStyle = defStyle;
    }

    /**
     * 重刷圆角效果
     * */
    public void addRoundRectFeature(RoundRectFeature roundRectFeature){
        // Clearing first means repeated calls replace the corners instead of stacking features;
        // the feature is initialised after it is added.
        this.clearFeatures();
        this.addFeature(roundRectFeature);
        roundRectFeature.constructor(this.context,this.attrs,this.defStyle);
    }
}
