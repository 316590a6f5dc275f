/*
 * Inflates the horizontal home-menu layout and exposes its recycler view as a public field for
 * callers to configure.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources2.LayoutIds;

import butterknife.BindView;

import com.taobao.kepler.ui.view.MyRecyclerView;

import app.loading.BaseViewHolder2;

public class HomeMenuHorizontalModule extends BaseViewHolder2 {

    @BindView(1919)
    public MyRecyclerView gridView;

    public static HomeMenuHorizontalModule create( LayoutInflater inflater, ViewGroup container ) {
        // attachToRoot is false, so container only supplies layout params, and the caller adds
        // getView() to it.
        View root = inflater.inflate(LayoutIds.home_menu_horizontal_gridview_layout, container, false);

        return  new HomeMenuHorizontalModule(root);
    }

    public HomeMenuHorizontalModule(View root) {
        super(root);

    }
}
