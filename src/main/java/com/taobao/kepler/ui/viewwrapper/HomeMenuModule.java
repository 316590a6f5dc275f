/*
 * Inflates the home-menu grid layout and exposes its header-and-footer grid view as a public field
 * for callers to fill.
 */
package com.taobao.kepler.ui.viewwrapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources2.LayoutIds;

import butterknife.BindView;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import app.loading.BaseViewHolder2;

public class HomeMenuModule extends BaseViewHolder2 {

    @BindView(1918)
    public GridViewWithHeaderAndFooter gridView;

    public static HomeMenuModule create( LayoutInflater inflater, ViewGroup container ) {
        // The root is not attached to container, so the caller must add the root view itself.
        View root = inflater.inflate(LayoutIds.home_menu_gridview_layout, container, false);

        return new HomeMenuModule( root );
    }

    public HomeMenuModule( View root ) {
        super( root );

    }
}
