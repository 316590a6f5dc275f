/*
 * Hosts a TalroLiaMultiView and acts as its MediaPickAction. Each LocalMedia the pick client
 * reports is turned into a MediaBean and passed on to a MediaSelectListener. selectedBeans mirrors
 * the client's picked set: it grows on pick, shrinks on unpick and is replaced by
 * setSelectedListData. isIntercept lets AlbumLimitHelper veto a pick before it happens. multiView
 * exists only after onViewCreated, and getAllData, refreshData, unSelect and setSelectedListData
 * all dereference it, so they need the view to be created first.
 */
package com.taobao.taopai2.album.talrolia;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import drabelor.picker.MediaSelectListener;

import com.taobao.android.mediapick.IMediaPickClient;
import com.taobao.android.mediapick.media.ImageMedia;
import com.taobao.android.mediapick.media.LocalMedia;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.android.mediapick.media.VideoMedia;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai2.album.BaseGalleryGridFragment;
import com.taobao.taopai2.album.AlbumLimitHelper;
import com.taobao.taopai2.album.bean.MediaBean;
import com.taobao.taopai2.album.bean.MediaVideo;
import com.taobao.taopai2.album.talrolia.content.base.TalroLiaMultiView;

import action.MediaPickAction;
import image.ImageLoader2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class TalroLiaGridFragment extends BaseGalleryGridFragment implements MediaPickAction {
    /**
     * Kept in pick order. The list object itself is never replaced, only its contents, so
     * references handed to the listener stay current.
     */
    public List<MediaBean> selectedBeans = new ArrayList<>();
    public TalroLiaMultiView multiView;
    public MediaSelectListener albumDataListener;
    /**
     * Built on the first getAllData call and returned as is afterwards.
     */
    public List<MediaBean> allBeans = null;

    @Override
    public List<MediaBean> getAllData() {
        if (allBeans == null) {
            allBeans = new ArrayList<>();
            IMediaPickClient client = multiView.getTalroLiaClient();
            List<Media> datas = client.getDataSource().getData();
            // pos only advances for LocalMedia entries, so [local, other, local] gets positions 0
            // and 1.
            int pos = 0;
            for (Media data : datas) {
                if (data instanceof LocalMedia) {
                    allBeans.add(getMediaBean((LocalMedia) data,pos));
                    pos++;
                }
            }
        }
        return allBeans;
    }

    public MediaBean getMediaBean(LocalMedia data, int pos) {
        MediaBean mediaBean;
        // Type 1 becomes an image bean, and any other value becomes a video bean.
        // setSelectedListData writes 3 for videos.
        if (data.mediaType == 1) {
            mediaBean = new MediaImage();
        } else {
            mediaBean = new MediaVideo();
        }
        mediaBean.setMimeType(data.mimeType);
        mediaBean.setWidth(data.width);
        mediaBean.setHeight(data.height);
        mediaBean.setDisplayName(data.displayName);
        mediaBean.setId(data.id);
        mediaBean.setPath(data.path);
        mediaBean.setRotation(data.orientation);
        mediaBean.setLastModifiedTime(data.dateAddTime);
        mediaBean.setSize(data.fileSize);
        mediaBean.setLocalMedia(data);
        mediaBean.setPosInList(pos);
        // Only video beans get a thumbnail URI and a duration. The cast relies on every non-image
        // LocalMedia here being a VideoMedia.
        if (mediaBean.isVideo()) {
            mediaBean.setCoverUri(ImageLoader2.getVideoThumbnailUri(getContext(), mediaBean.getId()).toString());
            VideoMedia videoMedia = ((VideoMedia) data);
            mediaBean.setDuration(videoMedia.duration);
        }
        return mediaBean;
    }

    /**
     * Unlike getAllData, this rebuilds beans for the whole data source on every click. It uses the
     * loop index as each bean's position and casts every entry to LocalMedia. The clicked pos is
     * forwarded unchanged.
     */
    @Override
    public void handleMediaClick(LocalMedia media, int pos) {
        if (albumDataListener != null) {
            List<Media> datas = multiView.getTalroLiaClient().getDataSource().getData();
            List<MediaBean> list = new ArrayList<>();
            if (datas != null) {
                for (int i = 0; i < datas.size(); i++) {
                    MediaBean mediaBean = getMediaBean((LocalMedia) datas.get(i), i);
                    list.add(mediaBean);
                }
            }
            albumDataListener.onItemClick(list, pos);
        }
    }

    @Override
    public void handleTalroLia(LocalMedia media, int pos) {
        MediaBean mediaBean = getMediaBean(media, pos);
        selectedBeans.add(mediaBean);
        if (albumDataListener != null) {
            albumDataListener.onItemPicked(selectedBeans, mediaBean);
        }
    }

    @Override
    public void handleMediaUnpick(LocalMedia media, int pos) {
        // Selection entries are matched by path, and only the first match is removed. The listener
        // then gets a freshly built bean for the media rather than the removed one.
        Iterator<MediaBean> iter = selectedBeans.iterator();
        while (iter.hasNext()) {
            MediaBean bean = iter.next();
            if (TextUtils.equals(media.path, bean.getPath())) {
                iter.remove();
                break;
            }
        }
        if (albumDataListener != null) {
            albumDataListener.onItemUnPick(selectedBeans, getMediaBean(media, pos));
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.drabelor_talrolia_grid_fragment;
    }

    @Override
    public List<MediaBean> getSelectedListData() {
        return selectedBeans;
    }

    @Override
    public void refreshData() {
        multiView.loadData();
    }

    @Override
    public void unSelect(MediaBean mediaBean) {
        multiView.syncMediaUnpick(mediaBean.getLocalMedia(), mediaBean);
    }

    @Override
    public void restart(Bundle args) {
        // Only a MediaBucket stored under "ALBUM" switches the source. Any other value, or a call
        // before the view exists, leaves the grid unchanged.
        Serializable stringStringMap = args.getSerializable("ALBUM");
        if (stringStringMap instanceof MediaBucket){
            if (multiView != null) {
                multiView.filterBucket((MediaBucket)stringStringMap);
            }
        }
    }

    @Override
    public boolean isIntercept(LocalMedia media) {
        // The count check runs first, so at full selection even an oversize video only produces
        // the count toast. Returning true after a message is what blocks the pick.
        if (AlbumLimitHelper.isCountOver(selectedBeans.size(), params)) {
            AlbumLimitHelper.showCountDialog(getContext(), params);
            return true;
        }

        // Position -1 is used because this bean only feeds the limit checks and is then dropped.
        MediaBean mediaBean = getMediaBean(media, -1);
        if (AlbumLimitHelper.isVideoDisable(mediaBean, params)) {
            AlbumLimitHelper.showVideoDialog(getContext(), mediaBean, params);
            return true;
        }

        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout content = view.findViewById(IdRes2.media_pick_content_container);
        // Both this spot and setAlbumDataListener push the listener into the view, so the listener
        // reaches it whether it is set before or after the view is created.
        multiView = new TalroLiaMultiView(getActivity(), this, params);
        content.addView(multiView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (albumDataListener != null) {
            multiView.setAlbumDataListener(albumDataListener);
        }
    }

    @Override
    public void setAlbumDataListener(MediaSelectListener listener) {
        albumDataListener = listener;
        if (multiView != null) {
            multiView.setAlbumDataListener(albumDataListener);
        }
    }

    @Override
    public void setSelectedListData(List<MediaBean> selectedMedias) {
        selectedBeans.clear();
        selectedBeans.addAll(selectedMedias);
        Set<Integer> existIds = new HashSet<>();
        for (MediaBean selectedBean : selectedMedias) {
            // A bare LocalMedia carrying only id and type (3 for video, 1 for image) is enough to
            // mark the item picked in the client. The id is narrowed to int.
            LocalMedia localMedia = selectedBean.isVideo() ? new VideoMedia() : new ImageMedia();
            localMedia.id = (int) selectedBean.getId();
            localMedia.mediaType = selectedBean.isVideo() ? 3 : 1;
            multiView.syncTalroLia(localMedia);
            existIds.add(localMedia.id);
        }
        // Ids missing from the new selection are collected first and unpicked after the loop, so
        // the client's picked list is not changed while it is being iterated.
        List<LocalMedia> waitRemove = new ArrayList<>();
        for (Media media : multiView.getTalroLiaClient().getPickedMediaList()) {
            if (!existIds.contains(media.id)) {
                waitRemove.add((LocalMedia) media);
            }

        }
        for (LocalMedia localMedia : waitRemove) {
            multiView.syncMediaUnpick(localMedia, null);
        }
    }
}
