/*
 * Builds one PageViewItemLayout for each JSON item of the data array, passing it the item, its
 * position, the page count and a size map shared by all pages, then sets the translation listener
 * and adds the page to the pager. setData swaps the array and notifies the pager; a null array
 * gives zero pages.
 */
package com.taobao.android.miniimage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.taobao.android.miniimage.ui.PageViewItemLayout;

import java.util.HashMap;

/**
 * One preview page per image item ({pic: {picUrl}} or {picUrl}); no trailing loading or custom page.
 */
public class SimpleImgPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private JSONArray mData;
    private PageViewItemLayout.TranslationListener mTranslationListener;
    /**
     * One map is shared by every page this adapter creates and passed to each of them; the adapter
     * itself never reads it.
     */
    private final HashMap<Integer, String> mSizeInPos = new HashMap<>();

    public SimpleImgPagerAdapter(Context context, JSONArray data) {
        this.mContext = context;
        this.mData = data;
    }

    public void setData(JSONArray data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public int getDataSize() {
        return mData == null ? 0 : mData.size();
    }

    public boolean isShowLastLoadingView() {
        return false;
    }

    public boolean isShowCustomLastView() {
        return false;
    }

    /**
     * Only pages created after this call get the listener; pages already built keep the one they
     * were given.
     */
    public void setTranslationListener(PageViewItemLayout.TranslationListener listener) {
        this.mTranslationListener = listener;
    }

    @Override
    public int getCount() {
        return getDataSize();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, since instantiateItem returns the very view it adds.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageViewItemLayout item = new PageViewItemLayout(mContext);
        // Each entry must be a JSON object, because getJSONObject(position) is read for every
        // page.
        item.setData(null, mData.getJSONObject(position), position, getDataSize(), null, mSizeInPos);
        item.setTranslationListener(mTranslationListener);
        item.initView();
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
