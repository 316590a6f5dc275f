/*
 * Bottom menu bar for the image editor, with draw, mosaic and crop icons and a confirm button, all
 * handled by one click listener. onViewCreated binds the views, greys every icon and hides
 * features the callback's params disable. Clicks then toggle selectMode, recolour the icons, show
 * or hide deliverView and forward an int code to MenuCallback. Install the callback with
 * setMenuCallback before the view is created, or the params-based visibility is skipped.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;

import drabelor.picker.UtStatHelper;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.image.edit.view.FeatureGPUImageView;
import com.taobao.taopai.business.ColorRes;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.record.widget.LcIconView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import app.image2.ImageConfigManager;
import app.log.Logger;

/**
 * 图片编辑页面底部菜单栏
 */
public class ImageBottomMenuFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Only onClick changes this: draw and mosaic toggle it, and crop always resets it to NONE.
     */
    public FeatureGPUImageView.Mode selectMode = FeatureGPUImageView.Mode.NONE;
    public MenuCallback menuCallback;
    /**
     * Visible exactly while draw or mosaic is the selected mode, hidden otherwise.
     */
    public View deliverView;
    public LcIconView drawIcon;
    public LcIconView cutIcon;
    public LcIconView mosaicIcon;

    @Override
    public int getLayoutResId() {
        return LayoutRes2.drabelor_image_edit_menu_bar;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        // Without a callback every click is dropped, including the confirm button.
        if (menuCallback == null) {
            return;
        }
        Map<String, String> bizArgs = new ArrayMap<>();
        bizArgs.put("biz_scene", ImageConfigManager.instance().getConfig().getBizScene());
        bizArgs.put("biz_line", ImageConfigManager.instance().getConfig().getBizLine());
        int id = v.getId();
        // The idle icon colour, reused to grey out whichever icons are not selected.
        int gray = getContext().getResources().getColor(ColorRes.tb_text_inverse);
        if (id == IdRes2.iv_image_edit_menu_draw) {
            // Toggle: NONE or MOSAIC becomes GRAFFITI with a highlighted icon; a second tap
            // returns to NONE. For example, tapping draw twice moves NONE to GRAFFITI and back to
            // NONE, and deliverView goes from visible to gone.
            if (selectMode != FeatureGPUImageView.Mode.GRAFFITI) {
                selectMode = FeatureGPUImageView.Mode.GRAFFITI;
                drawIcon.setColor(getContext().getResources().getColor(ColorRes.tb_brand_primary));
                deliverView.setVisibility(View.VISIBLE);
            } else {
                selectMode = FeatureGPUImageView.Mode.NONE;
                deliverView.setVisibility(View.GONE);
                drawIcon.setColor(gray);
            }
            // Sent on every draw tap, whether it selected or cleared the mode, and only after
            // local state is updated.
            menuCallback.onBottomMenuClick(8);
            // Greying the other two icons keeps at most one icon highlighted.
            mosaicIcon.setColor(gray);
            cutIcon.setColor(gray);
            UtStatHelper.statClick("TP_ImageEdit","btn_img_draw",menuCallback.getParams());
        } else if (id == IdRes2.iv_image_edit_menu_mosaic) {
            if (selectMode != FeatureGPUImageView.Mode.MOSAIC) {
                selectMode = FeatureGPUImageView.Mode.MOSAIC;
                deliverView.setVisibility(View.VISIBLE);
                mosaicIcon.setColor(getContext().getResources().getColor(ColorRes.tb_brand_primary));
            } else {
                selectMode = FeatureGPUImageView.Mode.NONE;
                deliverView.setVisibility(View.GONE);
                mosaicIcon.setColor(gray);
            }
            menuCallback.onBottomMenuClick(7);
            drawIcon.setColor(gray);
            cutIcon.setColor(gray);
            UtStatHelper.statClick("TP_ImageEdit","btn_img_mosaic",menuCallback.getParams());
        } else if (id == IdRes2.iv_image_edit_menu_cut) { // 图片裁切
            // Crop never sets a mode here; it clears any draw or mosaic selection and hides
            // deliverView.
            selectMode = FeatureGPUImageView.Mode.NONE;
            deliverView.setVisibility(View.GONE);
            // The panel state is read before onBottomMenuClick(6), so it reflects the state before
            // the tap: grey if panel 6 was showing, highlighted otherwise.
            cutIcon.setColor(menuCallback.isMenuPanelShowing(6) ? gray : getResources().getColor(ColorRes.drabelor_red_FF5F00));
            menuCallback.onBottomMenuClick(6);
            drawIcon.setColor(gray);
            mosaicIcon.setColor(gray);
            UtStatHelper.statClick("TP_ImageEdit","btn_mg_cut",menuCallback.getParams());
        } else if (id == IdRes2.tv_image_edit_sure) {
            Logger.e("TpLog", "image edit, bottom menu sure exit");
            // Confirm leaves selectMode and icon colours unchanged and only notifies the callback.
            menuCallback.onSureButtonClick();
            UtStatHelper.statClick("TP_ImageEdit","btn_img_sure",menuCallback.getParams());
        }
    }


    public FeatureGPUImageView.Mode getSelectMode() {
        return selectMode;
    }

    /**
     * Restores the idle colour on all three icons; selectMode and deliverView are left unchanged.
     */
    public void onMenuHide() {
        drawIcon.setColor(getContext().getResources().getColor(ColorRes.tb_text_inverse));
        cutIcon.setColor(getContext().getResources().getColor(ColorRes.tb_text_inverse));
        mosaicIcon.setColor(getContext().getResources().getColor(ColorRes.tb_text_inverse));
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        deliverView = v.findViewById(IdRes2.view_image_edit_deliver);
        drawIcon = v.findViewById(IdRes2.iv_image_edit_menu_draw);
        drawIcon.setOnClickListener(this);
        cutIcon = v.findViewById(IdRes2.iv_image_edit_menu_cut);
        cutIcon.setOnClickListener(this);
        mosaicIcon = v.findViewById(IdRes2.iv_image_edit_menu_mosaic);
        mosaicIcon.setOnClickListener(this);

        // Every icon starts idle, matching the initial NONE mode.
        drawIcon.setColor(getContext().getResources().getColor(ColorRes.tb_text_inverse));
        cutIcon.setColor(getContext().getResources().getColor(ColorRes.tb_text_inverse));
        mosaicIcon.setColor(getContext().getResources().getColor(ColorRes.tb_text_inverse));


        v.findViewById(IdRes2.tv_image_edit_sure).setOnClickListener(this);

        // Each feature icon is shown only if its params flag is true. With no callback or params,
        // the icons keep their layout visibility.
        if (menuCallback!=null && menuCallback.getParams()!=null){
            cutIcon.setVisibility(menuCallback.getParams().enableImageCut ? View.VISIBLE : View.GONE);
            drawIcon.setVisibility(menuCallback.getParams().enableImageDraw ? View.VISIBLE : View.GONE);
            mosaicIcon.setVisibility(!menuCallback.getParams().enableImageMasonic ? View.GONE : View.VISIBLE);
        }
        // Must run after the visibility step above, because trackExposure reports only icons that
        // are still visible.
        trackExposure(cutIcon,"show_img_cut");
        trackExposure(drawIcon,"show_img_draw");
        trackExposure(mosaicIcon,"show_img_mosaic");
    }

    /**
     * Logs an exposure event only for a visible view, passing the callback's params, or null when
     * no callback is set.
     */
    public final void trackExposure(View v,String key) {
        if(v.getVisibility() == View.VISIBLE){
            UtStatHelper.statExpo("TP_ImageEdit",key,menuCallback!=null ? menuCallback.getParams() : null);
        }
    }

    public void setMenuCallback(MenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    /**
     * Implemented by the host: it receives the menu codes, answers panel-visibility queries and
     * supplies the params used for visibility and statistics.
     */
    public interface MenuCallback {
        void onBottomMenuClick(@Type int type);

        boolean isMenuPanelShowing(@Type int type);

        void onSureButtonClick();

        DrabelorParams getParams();
    }

    /**
     * Source-only marker on the int menu codes; it is discarded at compile time and, as declared,
     * lists no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
