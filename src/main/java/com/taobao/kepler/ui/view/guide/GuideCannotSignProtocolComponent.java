/*
 * Shows the guide_cannot_sign_protocol layout with two image buttons, bound as guide_btn_i_know
 * and guide_btn_to_logout. The Context constructor inflates it without a parent, and the View
 * constructor adds no layout params. setOnClickListener wires each button to its own handler. The
 * getters return anchor 3, fit position 16, offsets -10 and 20, and target 2.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blog.www.guideview.b;
import com.taobao.kepler.R;

import app.loading.BaseViewHolder2;

/**
 * @desc ：不能签署协议指引
 */
public class GuideCannotSignProtocolComponent extends BaseViewHolder2 implements b {

    public GuideCannotSignProtocolComponent(Context context){
        this(LayoutInflater.from(context).inflate(R.layout.guide_cannot_sign_protocol, null));
    }

    @BindView(R.ViewId.guide_btn_i_know)
    ImageView btnIKnow;
    @BindView(R.ViewId.guide_btn_to_logout)
    ImageView btnLogout;

    /**
     * Each call replaces the listeners on both buttons at once, so changing one handler means
     * passing the other again.
     */
    public void setOnClickListener(View.OnClickListener iknowL, View.OnClickListener logoutL){
        btnIKnow.setOnClickListener(iknowL);
        btnLogout.setOnClickListener(logoutL);
    }

    public GuideCannotSignProtocolComponent(View view) {
        super(view);
    }

    @Override
    public int getAnchor() {
        return 3;
    }

    @Override
    public int getFitPosition() {
        return 16;
    }

    @Override
    public int getXOffset() {
        return -10;
    }

    @Override
    public int getYOffset() {
        return 20;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        return getView();
    }

    @Override
    public int getTarget() {
        return 2;
    }

}
