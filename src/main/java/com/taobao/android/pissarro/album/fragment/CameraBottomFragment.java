/*
 * Provides the camera screen's bottom bar, which has album, shutter and posture buttons. Each tap
 * logs a statistics event with the business code and reports a ClickType to the registered
 * listener. When the view is created, an ImageCursorHelper query under id 111 starts with the
 * fragment's arguments, and the first image it returns becomes a thumbnail on the album button.
 * The same id is released in onDestroy.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.album.loader.ImageCursorHelper;
import com.taobao.android.pissarro.external.Config;

import com.taobao.android.pissarro.PissarroSdk;
import pissarro.sdk.core.base.R;
import image.DisplayOptions;
import com.taobao.android.pissarro.util.ListUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 相机拍摄模块
 */
public class CameraBottomFragment extends BaseFragment implements View.OnClickListener, ImageCursorHelper.ImageListCallback {

    /**
     * Values passed to OnBottomClickListener to say which button was tapped.
     */
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_TAKE_PICTURE = 2;
    public static final int TYPE_POSE = 3;

    @IntDef({TYPE_ALBUM, TYPE_TAKE_PICTURE, TYPE_POSE})
    @Retention(value = RetentionPolicy.SOURCE)
    public @interface ClickType{};

    public ImageView albumImageView;
    public CameraBottomFragment.OnBottomClickListener bottomClickListener;
    /**
     * Created in onViewCreated and released in onDestroy; the id 111 must be the same in start and
     * destory.
     */
    public ImageCursorHelper imageCursorHelper;

    /**
     * The config is read once at construction, so later config changes do not affect the posture
     * button.
     */
    public Config config = PissarroSdk.instance().getConfig();

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_camera_bottom_fragment;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, a tap is ignored entirely, including the statistics event.
        if (bottomClickListener == null) {
            return;
        }
        String param = "bizid=" + PissarroSdk.instance().getConfig().getBizCode();
        int i = v.getId();
        if (i == R.id.take_picture) {
            PissarroSdk.instance().getStatistic().buttonClicked("Page_TaoAlbum", "Photo", param);
            bottomClickListener.onBottomClick(TYPE_TAKE_PICTURE);
        } else if (i == R.id.posture_container) {
            PissarroSdk.instance().getStatistic().buttonClicked("Page_TaoAlbum", "Posture", param);
            bottomClickListener.onBottomClick(TYPE_POSE);
        } else if (i == R.id.album) {
            PissarroSdk.instance().getStatistic().buttonClicked("Page_TaoAlbum", "Album", param);
            bottomClickListener.onBottomClick(TYPE_ALBUM);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageCursorHelper != null) {
            // Uses the same loader id as onViewCreated. The null check covers a fragment destroyed
            // before its view was created.
            imageCursorHelper.destory(111);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView(view);
        imageCursorHelper = new ImageCursorHelper(getActivity(), this);
        imageCursorHelper.start(getArguments(), 111);
    }

    @Override
    public void onLoadFinished(List<MediaImage> images) {
        // An empty result leaves the album button with its layout image; otherwise the first image
        // is loaded as a 300 by 300 thumbnail into the button.
        if (!ListUtils.isEmpty(images)) {
            MediaImage image = images.get(0);
            DisplayOptions options = new DisplayOptions.Builder().asThembnail().override(300, 300).build();
            PissarroSdk.getImageLoader().display(image.getPath(), options, albumImageView);
        }
    }

    @Override
    public void onLoaderReset() {

    }

    public void setOnCameraBottomClickListener(OnBottomClickListener listener) {
        this.bottomClickListener = listener;
    }

    public interface OnBottomClickListener {
        void onBottomClick(@ClickType int type);
    }

    /**
     * The posture button is made visible only when the config enables it; otherwise it keeps the
     * visibility declared in the layout.
     */
    public final void setupView(View parent) {
        albumImageView = (ImageView) parent.findViewById(R.id.album);
        albumImageView.setOnClickListener(this);
        parent.findViewById(R.id.take_picture).setOnClickListener(this);
        View postureContainer = parent.findViewById(R.id.posture_container);
        postureContainer.setOnClickListener(this);
        if (config.isEnablePosture()) {
            postureContainer.setVisibility(View.VISIBLE);
        }
    }
}
