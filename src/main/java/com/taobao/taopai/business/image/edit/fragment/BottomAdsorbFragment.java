/*
 * Bottom bar with filter, sticker, edit and cut buttons. A click logs a tracking event tagged with
 * the biz scene and line, then passes an int code to the registered listener. onViewCreated binds
 * every button to this fragment, but it only makes a button visible, never hides one, so the
 * layout sets the default visibility. The filter and sticker buttons stay at that default in the
 * international edition.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;

import com.taobao.android.litecreator.localization.UGCLocalizationManager;
import com.taobao.android.pissarro.external.Config;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.ut.UtTracker2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import app.image2.ImageConfigManager;

public class BottomAdsorbFragment extends BaseFragment implements View.OnClickListener{

    public BottomClickListener bottomClickListener;

    /**
     * Read from the singleton when the fragment is constructed, while onClick reads the singleton
     * again for the biz fields.
     */
    public Config config = ImageConfigManager.instance().getConfig();

    // 1 滤镜, 2 贴纸, 3 编辑, 6 裁剪
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {}

    @Override
    public int getLayoutResId() {
        return LayoutRes2.drabelor_bottom_adsorb_fragment;
    }

    public interface BottomClickListener{
        void onBottomClick(@Type int type);
    }

    public void setOnBottomClickListener(BottomClickListener listener){
        this.bottomClickListener = listener;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        // With no listener the click is dropped and nothing is tracked.
        if(null == bottomClickListener){
            return;
        }
        Map<String,String> map = new ArrayMap<>();
        map.put("biz_scene", ImageConfigManager.instance().getConfig().getBizScene());
        map.put("biz_line", ImageConfigManager.instance().getConfig().getBizLine());
        // An id matching none of the four buttons builds the map but does nothing else.
        int id = v.getId();
        if(id == IdRes2.bottom_filter){
            UtTracker2.click("Page_TaoAlbumEdit",map,"Filter");
            bottomClickListener.onBottomClick(1);

        }else if(id == IdRes2.bottom_sticker){
            UtTracker2.click("Page_TaoAlbumEdit",map,"Sticker");
            bottomClickListener.onBottomClick(2);

        }else if(id == IdRes2.bottom_edit){
            UtTracker2.click("Page_TaoAlbumEdit",map,"Edit");
            bottomClickListener.onBottomClick(3);

        }else if(id == IdRes2.bottom_cut){
            // Unlike the other branches, the listener runs before tracking, so if it throws, the
            // Clip event is not logged.
            bottomClickListener.onBottomClick(6);
            UtTracker2.click("Page_TaoAlbumEdit",map,"Clip");
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        View filter = rootView.findViewById(IdRes2.bottom_filter);
        filter.setOnClickListener(this);
        // Both conditions must hold, so the filter button is never made visible in the
        // international edition.
        if(config.isEnableFilter()&&!UGCLocalizationManager.INSTANCE.isI18nEdition()) {
            filter.setVisibility(View.VISIBLE);
        }

        View sticker = rootView.findViewById(IdRes2.bottom_sticker);
        sticker.setOnClickListener(this);
        if(config.isEnableSticker() && !UGCLocalizationManager.INSTANCE.isI18nEdition() ) {
            sticker.setVisibility(View.VISIBLE);
        }

        View edit = rootView.findViewById(IdRes2.bottom_edit);
        edit.setOnClickListener(this);
        if(config.isEnableEdit()) {
            edit.setVisibility(View.VISIBLE);
        }

        View cut = rootView.findViewById(IdRes2.bottom_cut);
        cut.setOnClickListener(this);
        if(config.isEnableCut()) {
            cut.setVisibility(View.VISIBLE);
        }
    }
}
