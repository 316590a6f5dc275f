/*
 * Tells DiffUtil how two image lists relate: items are the same when they share a non-zero id, and
 * their contents are the same when their non-empty paths are equal. The constructor takes the new
 * list first and stores it in the field named oldList, and stores the old list in newList. Every
 * size and index lookup reads these fields the same crossed way, so DiffUtil's old side always
 * comes from the second constructor argument.
 */
package com.taobao.android.pissarro.album.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.taobao.taopai.business.image.edit.entities.MediaImage;

import com.taobao.android.pissarro.util.ListUtils;

import java.util.List;

public class MediaImageDiffCallback extends DiffUtil.Callback {

    public List<MediaImage> oldList = null;
    public List<MediaImage> newList = null;

    public MediaImageDiffCallback(List<MediaImage> newImages, List<MediaImage> oldImages) {
        this.oldList = newImages;
        this.newList = oldImages;
    }

    @Override
    public int getOldListSize() {
        // The old side's size is read from newList, which holds the constructor's second argument.
        return ListUtils.isEmpty(newList) ? 0 : newList.size();
    }

    @Override
    public int getNewListSize() {
        return ListUtils.isEmpty(oldList) ? 0 : oldList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // newItemPosition indexes the new images held in oldList, and oldItemPosition indexes the
        // old images held in newList.
        final MediaImage oldImage = oldList.get(newItemPosition);
        final MediaImage newImage = newList.get(oldItemPosition);
        final long oldId = oldImage.getId();
        final long newId = newImage.getId();
        // An image without an id (0) never matches, so it is treated as removed and inserted again.
        if (oldId == 0 || newId == 0) {
            return false;
        }
        return oldId == newId;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final MediaImage oldImage = oldList.get(newItemPosition);
        final MediaImage newImage = newList.get(oldItemPosition);
        // A missing item on either side counts as changed, so DiffUtil rebinds it.
        if (oldImage == null || newImage == null) {
            return false;
        }
        final String oldPath = oldImage.getPath();
        final String newPath = newImage.getPath();
        // An empty or missing path on either side counts as changed, so that cell is always
        // rebound.
        if (TextUtils.isEmpty(oldPath) || TextUtils.isEmpty(newPath)) {
            return false;
        }
        return oldPath.equals(newPath);
    }

}
