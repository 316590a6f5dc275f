/*
 * Manage-tab variant of the Weex tab page. It swaps in its own bundle paths and page name, and
 * shows the common toolbar with a fixed title.
 */
package com.taobao.kepler.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/kepler/managerweex")
public class MainTabMgrWeexActivity extends MainTabWeexActivity implements WeexPageHost{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mQapUrl = "qap:///manage/index.js";
        weexInitPath = "qap/manage/index.js";
        // Both paths must be set before super.onCreate, since the base class reads them when
        // resolving the URL and creating the fragment.
        super.onCreate(savedInstanceState);
        commonToolbar.setVisibility(View.VISIBLE);
        commonToolbar.useStatusBarPaddingOnKitkatAbove();
        commonToolbar.setTitle("推广计划列表");
    }

    @Override
    public String getPageName() {
        return "Page_Weex_Mgr";
    }

}
