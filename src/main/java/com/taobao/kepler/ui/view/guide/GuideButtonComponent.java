/*
 * Builds a single guide button from the guide_btn layout, with an image and label chosen by a type
 * code. The Context constructors inflate the layout and let the View constructor set match-parent
 * params. They then pick the button image and text by type. Callers attach a click handler through
 * setOnClickListener, and the placement getters return fixed values with target 2.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.DrawableIds;
import app.resources2.LayoutIds;

import butterknife.BindView;

import com.blog.www.guideview.b;
import com.taobao.kepler.R;

import app.loading.BaseViewHolder2;

/**
 * @desc ：逐步引导页面，下一步
 */
public class GuideButtonComponent extends BaseViewHolder2 implements b {

    public GuideButtonComponent(Context context){
        this(context, TYPE_NEXT);
    }

    public GuideButtonComponent(Context context, int type) {
        this(LayoutInflater.from(context).inflate(LayoutIds.guide_btn, null));
        // btn must already be bound when the chained constructor returns; the label is not a bound
        // field and is fetched by id from the held view instead.
        TextView word = getView().findViewById(R.id.guide_btn_word);
        switch (type){
            case TYPE_I_KNOW:
                btn.setImageResource(DrawableIds.guide_ok_i_know);
                word.setText(R.string.guide_i_know);
                break;
            case TYPE_I_KNOW_SUPER:
                btn.setImageResource(DrawableIds.guide_ok_i_know_super);
                word.setText(R.string.guide_i_know);
                break;
            case TYPE_NEXT:
            // Any unrecognised type, for example 0 or 4, falls into this branch and gets the
            // next-step image and text, the same as TYPE_NEXT.
            default:
                btn.setImageResource(DrawableIds.next_step);
                word.setText(R.string.guide_next_step);
        }
    }

    @BindView(1921)
    public ImageView btn;

    /**
     * Type codes for the two-argument constructor; the one-argument Context constructor passes
     * TYPE_NEXT.
     */
    public static final int TYPE_NEXT = 1;
    public static final int TYPE_I_KNOW = 2;
    public static final int TYPE_I_KNOW_SUPER = 3;

    public GuideButtonComponent(View view) {
        super(view);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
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
        return 2;
    }

    /**
     * Only the image gets the listener, so taps on the label or on the rest of the match-parent
     * view are not handled here.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        btn.setOnClickListener(listener);
    }
}
