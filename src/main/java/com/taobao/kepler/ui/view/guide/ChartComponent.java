/*
 * Shows the click_to_fullscreen layout as a guide component and starts its frame animation as soon
 * as the holder is built. create() inflates the layout with no parent and passes it to the
 * constructor. The getters return fixed placement values: anchor 2, fit position 32, no offset and
 * target 1.
 */
package com.taobao.kepler.ui.view.guide;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blog.www.guideview.b;
import com.taobao.kepler.R;

import app.loading.BaseViewHolder2;

public class ChartComponent extends BaseViewHolder2 implements b {

    public static ChartComponent create(LayoutInflater inflater){
        View v = inflater.inflate(R.layout.click_to_fullscreen, null);
        return new ChartComponent(v);
    }

    @BindView(R.ViewId.click_to_fullscreen_animation)
    ImageView clickToFullscreenAnimation;

    public ChartComponent(View view) {
        super(view);
        // The field must already be bound when super(view) returns, and the view's background must
        // be an AnimationDrawable, or this throws a NullPointerException or ClassCastException.
        // The animation starts once here and nothing in this class stops it.
        Drawable background = clickToFullscreenAnimation.getBackground();
        ((AnimationDrawable)background).start();
    }

    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return getView();
    }

    @Override
    public int getTarget() {
        return 1;
    }

}
