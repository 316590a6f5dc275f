/*
 * Wraps an IMediaPickClient created for the host Activity and sets it up as a four-column grid
 * with an intercept hook. The client's click, pick and unpick callbacks are routed to the
 * MediaPickAction, and the listener is told onDataLoadFinish whenever the full-album source
 * changes. The sync methods pick and unpick in the client with position -1, which onMediaPicked
 * filters out, so mirroring an outside selection does not re-enter handleTalroLia.
 */
package com.taobao.taopai2.album.talrolia.content.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import drabelor.picker.MediaSelectListener;

import com.taobao.android.mediapick.IMediaPickClient;
import com.taobao.android.mediapick.AppLifeCycleManager;
import com.taobao.android.mediapick.MediaDataSource;
import com.taobao.android.mediapick.media.LocalMedia;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.tao.log.TLog;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai2.album.bean.MediaBean;
import com.taobao.taopai2.album.talrolia.content.BaseTalroLiaView;
import com.taobao.taopai2.album.talrolia.content.TalroLiaContent;

import app.common.CameraPermissionHelper;
import app.common.ScreenUtils2;

import talrolia.AllMediaPicker;
import talrolia.BucketMediaPicker;
import tallato.MediaTypeUtils;

import intercept.PickInterceptor;
import cell.ImageCell;
import cell.VideoCell;
import action.MediaPickAction;

@SuppressLint("ViewConstructor")
public class TalroLiaMultiView extends BaseTalroLiaView implements TalroLiaContent {

    private DrabelorParams mParams;
    private MediaPickAction mPickAction;
    private IMediaPickClient mTalroLiaClient;
    private MediaSelectListener mAlbumDataListener;

    public TalroLiaMultiView(@NonNull Context context, MediaPickAction action, DrabelorParams params) {
        super(context);
        mParams = params;
        mPickAction = action;
        initView();
    }

    private void initView() {
        // The context is cast to Activity, so the view must be built with an Activity context.
        mTalroLiaClient = AppLifeCycleManager.create((Activity) getContext());
        View view = mTalroLiaClient.getView();
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = ((RecyclerView) view);
            recyclerView.setClipToPadding(false);
            // Bottom padding of a quarter of the screen width, with clipping off, lets the last
            // row scroll clear of the bottom edge. On a 1080px-wide screen that is 270px.
            recyclerView.setPadding(0, 0, 0, ScreenUtils2.getScreenWidth(getContext()) / 4);
        }
        //============Config Ui===============//
        IMediaPickClient.UIStyle builder = new IMediaPickClient.UIStyle();
        builder.columnCount = 4;
        builder.gapWidth = ScreenUtils2.dpToPx(getContext(), 1);
        builder.gapColor = 0xFF000000;
        mTalroLiaClient.setUIStyle(builder);
        //============Config=================//
        mTalroLiaClient.setPickMode(MediaTypeUtils.isSingeSelectImage(mParams) ? IMediaPickClient.PickMode.SINGLE : IMediaPickClient.PickMode.MULTIP);
        mTalroLiaClient.setPickInterceptor(new PickInterceptor() {
            @Override
            public boolean interceptor(Media media) {
                return mPickAction.isIntercept((LocalMedia) media);
            }
        });
        mTalroLiaClient.registerCell(ImageCell.class);
        mTalroLiaClient.registerCell(VideoCell.class);
        // Without read permission nothing is loaded here, and loadData has to be called later, as
        // the fragment's refreshData does.
        if (CameraPermissionHelper.isHadSdcardReadPermission(getContext())) {
            loadData();
        }
    }

    @Override
    public void filterBucket(MediaBucket bucket) {
        // The "all" bucket (id -1) keeps its own media type, while a real bucket uses the type
        // derived from the params.
        int sourceMediaType = bucket.bucketId == -1 ? bucket.bucketType:MediaTypeUtils.getTalroLiaSourceMediaType(mParams);
        mTalroLiaClient.setDataSource(new BucketMediaPicker(bucket, sourceMediaType));
    }

    /**
     * Each call installs a new AllMediaPicker with its own observer and a new listener, replacing
     * the ones set before.
     */
    public void loadData() {
        int mediaType = MediaTypeUtils.getTalroLiaSourceMediaType(mParams);
        final MediaDataSource dataSource = new AllMediaPicker(mediaType);
        dataSource.addObsever(new MediaDataSource.DataObserver() {
            @Override
            public void onDataChange() {
                if (mAlbumDataListener != null) {
                    mAlbumDataListener.onDataLoadFinish();
                }
            }
        });
        mTalroLiaClient.setDataSource(dataSource);
        mTalroLiaClient.setListener(new IMediaPickClient.TalroLiaListener() {
            @Override
            public void onMediaClicked(Media media, int position) {
                mPickAction.handleMediaClick((LocalMedia) media, position);
            }

            @Override
            public void onMediaPicked(Media media, int position) {
                // Only picks with a non-negative position reach the action. syncTalroLia always
                // picks with -1.
                if (position >= 0) {
                    mPickAction.handleTalroLia((LocalMedia) media, position);
                }
            }

            @Override
            public void onMediaUnPicked(Media media, int position) {
                // Unlike picks, unpicks are forwarded whatever the position.
                mPickAction.handleMediaUnpick((LocalMedia) media, position);
            }
        });
    }

    /**
     * A LocalMedia is unpicked directly. Without one, the bean's own LocalMedia is used. Failing
     * that, the picked list is searched for the first entry with the same path. If both arguments
     * are null, only a log line is written.
     */
    public void syncMediaUnpick(LocalMedia media, MediaBean bean) {
        if (media != null) {
            mTalroLiaClient.unPickMedia(media, -1);
        } else if (bean == null) {
            TLog.loge("TpLog", "syncMediaUnpick is null");
        } else {
            if (bean.getLocalMedia() == null) {
                for (Media media1 : mTalroLiaClient.getPickedMediaList()) {
                    if (media1 instanceof LocalMedia) {
                        if (TextUtils.equals(bean.getPath(), ((LocalMedia) media1).path)) {
                            mTalroLiaClient.unPickMedia((LocalMedia) media1, -1);
                            break;
                        }
                    }
                }
            } else {
                mTalroLiaClient.unPickMedia(bean.getLocalMedia(), -1);
            }
        }
    }

    public IMediaPickClient getTalroLiaClient() {
        return mTalroLiaClient;
    }

    public void setAlbumDataListener(MediaSelectListener listener) {
        mAlbumDataListener = listener;
    }

    /**
     * Used by setSelectedListData to mirror an outside selection in the client without notifying
     * the action.
     */
    public void syncTalroLia(LocalMedia localMedia) {
        mTalroLiaClient.pickMedia(localMedia, -1);
    }
}
