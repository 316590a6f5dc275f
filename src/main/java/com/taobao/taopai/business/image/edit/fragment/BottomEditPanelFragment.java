/*
 * Edit sub-panel with cut, pen and mosaic buttons and a close button. A tool click logs a tracking
 * event, then maps the view id to a Type for the panel listener. Close goes to a separate listener
 * that is attached only once, in onViewCreated. So setOnCloseClickListener must be called before
 * the view is created, while the panel listener is read on each click.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.taobao.android.pissarro.external.Config;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.ut.UtTracker2;

import java.util.Map;

import app.image2.ImageConfigManager;

/**
 * 编辑面板
 */
public class BottomEditPanelFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Both statics are set once at class load, so vector resource support is on before any
     * instance inflates its layout.
     */
    public static final String TAG_ADD_NAME;
    /**
     * Used only when onViewCreated binds the close button, so a later change does not reach the
     * view.
     */
    public View.OnClickListener closeClickListener;

    static {
        TAG_ADD_NAME = "com.taobao.taopai.business.image.edit.fragment.BottomEditPanelFragment";
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public BottomEditPanelFragment() {
    }

    public enum Type {
        CUT, PEN, MOSAIC,
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.drabelor_bottom_edit_panel;
    }

    public interface PanelClickListener {
        void onPanelClick(Type type);
    }

    public PanelClickListener panelClickListener;

    public void setOnCloseClickListener(View.OnClickListener listener) {
        this.closeClickListener = listener;
    }

    public void setOnPanelClickListener(PanelClickListener listener) {
        this.panelClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A missing panel listener drops the click with no tracking.
        if (null == panelClickListener) {
            return;
        }
        Map<String,String> map = new ArrayMap<>();
        map.put("biz_scene", ImageConfigManager.instance().getConfig().getBizScene());
        map.put("biz_line", ImageConfigManager.instance().getConfig().getBizLine());
        int id = v.getId();
        if (id == IdRes2.cut) {
            UtTracker2.click("Page_TaoAlbumEdit",map,"Clip");
            panelClickListener.onPanelClick(Type.CUT);

        } else if (id == IdRes2.pen) {
            UtTracker2.click("Page_TaoAlbumEdit",map,"Graffiti");
            panelClickListener.onPanelClick(Type.PEN);

        } else if (id == IdRes2.mosaic) {
            UtTracker2.click("Page_TaoAlbumEdit",map,"Mosaic");
            panelClickListener.onPanelClick(Type.MOSAIC);
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        Config config = ImageConfigManager.instance().getConfig();
        View pen = rootView.findViewById(IdRes2.pen);
        pen.setOnClickListener(this);
        if (config.isEnableGraffiti()) {
            pen.setVisibility(View.VISIBLE);
        }

        View cut = rootView.findViewById(IdRes2.cut);
        cut.setOnClickListener(this);
        // Cut shows only when multiple selection and clipping are both enabled, so either flag
        // being off leaves the layout's default.
        if (config.isMultiple() && config.isEnableClip()) {
            cut.setVisibility(View.VISIBLE);
        }

        View mosaic = rootView.findViewById(IdRes2.mosaic);
        mosaic.setOnClickListener(this);
        if (config.isEnableMosaic()) {
            mosaic.setVisibility(View.VISIBLE);
        }
        // Whatever closeClickListener holds at this moment is attached, so a null here leaves
        // close without a handler.
        rootView.findViewById(IdRes2.close).setOnClickListener(closeClickListener);
    }
}
