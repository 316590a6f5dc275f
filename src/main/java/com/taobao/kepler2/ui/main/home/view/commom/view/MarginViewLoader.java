/*
 * Supplies a spacer view for the home page list: create inflates margin_view and getView returns
 * its root, while viewDrawing accepts banner data only to fit the loader interface and changes
 * nothing.
 */
package com.taobao.kepler2.ui.main.home.view.commom.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.taobao.kepler.R;
import com.taobao.kepler.databinding.MarginViewBinding;
import com.taobao.kepler2.ui.main.home.view.ViewLoaderInterface;
import com.taobao.kepler2.ui.main.home.view.growth.task.GrowthTaskBannerBean;

import java.util.List;

/**
 * 间距View加载器
 */
public class MarginViewLoader implements ViewLoaderInterface<List<GrowthTaskBannerBean>, MarginViewLoader> {
    /**
     * Assigned in create; getView reads it, so create must come first.
     */
    MarginViewBinding mViewBinding;

    @Override
    public ViewLoaderInterface create(Context context) {
        mViewBinding = DataBindingUtil.bind(LayoutInflater.from(context).inflate(R.layout.margin_view, null));
        return this;
    }

    @Override
    public View getView() {
        return mViewBinding.getRoot();
    }

    @Override
    public MarginViewLoader viewDrawing(List<GrowthTaskBannerBean> data) {
        return this;
    }

}
