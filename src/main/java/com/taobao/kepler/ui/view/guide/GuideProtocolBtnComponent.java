/*
 * Inflates the guide_protocol_btn layout into a full-size guide component holding two image
 * buttons, guide_btn_i_know and guide_btn_to_sign. The Context constructor chains into the View
 * constructor, which gives the root match-parent layout params. setOnClickListener then assigns
 * one handler per button. Placement getters return anchor 4, fit position 32, zero offsets and
 * target 2.
 */
package com.taobao.kepler.ui.view.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.blog.www.guideview.b;
import com.taobao.kepler.R;

import app.loading.BaseViewHolder2;

/**
 * @desc ：自定义指引按钮
 */
public class GuideProtocolBtnComponent extends BaseViewHolder2 implements b {

    public GuideProtocolBtnComponent(Context context){
        this(LayoutInflater.from(context).inflate(R.layout.guide_protocol_btn, null));
    }

    @BindView(R.ViewId.guide_btn_i_know)
    ImageView btnIKnow;
    @BindView(R.ViewId.guide_btn_to_sign)
    ImageView btnSignProtocol;

    /**
     * Both buttons are set in one call, so replacing just one handler still requires passing the
     * other listener again.
     */
    public void setOnClickListener(View.OnClickListener iknowL, View.OnClickListener protocolL){
        btnIKnow.setOnClickListener(iknowL);
        btnSignProtocol.setOnClickListener(protocolL);
    }

    public GuideProtocolBtnComponent(View view) {
        super(view);
        // A null-parent inflate leaves no layout params on the root, so match-parent in both
        // directions is set explicitly.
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

}
