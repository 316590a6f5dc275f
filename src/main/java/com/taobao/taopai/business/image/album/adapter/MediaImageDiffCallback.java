/*
 * Tells `DiffUtil` how to compare two lists of media beans: items are the same entry when their
 * ids match, and their contents are unchanged when both have the same non-empty path. Either list
 * may be null or empty and is then treated as size zero.
 */
package com.taobao.taopai.business.image.album.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.taobao.taopai2.album.bean.MediaBean;

import java.util.List;

import app.util.android.CollectionUtils;

public class MediaImageDiffCallback<T extends MediaBean> extends DiffUtil.Callback {

    public List<T> mNewList;
    public List<T> mOldList;

    public MediaImageDiffCallback(List<T> newList, List<T> oldList) {
        this.mNewList = newList;
        this.mOldList = oldList;
    }

    @Override
    public int getOldListSize() {
        // A null or empty list counts as size 0, so `DiffUtil` never asks for a position in it.
        return CollectionUtils.isEmpty(mOldList) ? 0 : mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return CollectionUtils.isEmpty(mNewList) ? 0 : mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T mNewBean = mNewList.get(newItemPosition);
        T mOldBean = mOldList.get(oldItemPosition);
        // Identity is by id alone, so a bean whose path changed but whose id did not is reported
        // as changed rather than removed and inserted.
        return mNewBean.getId() == mOldBean.getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        T mNewBean = mNewList.get(newItemPosition);
        T mOldBean = mOldList.get(oldItemPosition);
        // A null bean on either side counts as changed, so its row is rebound.
        if (mNewBean == null || mOldBean == null) {
            return false;
        }
        String mOldPath = mNewBean.getPath();
        String mNewPath = mOldBean.getPath();
        // A missing or empty path also counts as changed, even if both sides are empty.
        if (TextUtils.isEmpty(mOldPath) || TextUtils.isEmpty(mNewPath)) {
            return false;
        }
        // Equal, non-empty paths mean the row needs no rebind.
        return mOldPath.equals(mNewPath);
    }
}
