/*
 * Shows the try_to_swipe layout as a guide component and starts its frame animation when
 * constructed. create() inflates the layout with no parent and passes it to the constructor. The
 * getters return anchor 4, fit position 32, no offsets and target 1.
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

public class KpiComponent extends BaseViewHolder2 implements b {

    public static KpiComponent create(LayoutInflater inflater){
        View v = inflater.inflate(R.layout.try_to_swipe, null);
        return new KpiComponent(v);
    }

    @BindView(R.ViewId.try_to_swipe_animation)
    ImageView tryToSwipeAnimation;

    public KpiComponent(View view) {
        super(view);
        // The bound image must exist once super(view) returns, and its background must be an
        // AnimationDrawable, or the cast or start throws. The animation begins at construction and
        // this class never stops it.
        Drawable background = tryToSwipeAnimation.getBackground();
        ((AnimationDrawable)background).start();
    }

    @Override
    public int getAnchor() {
        return 4;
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
