/*
 * Runs a camera preview screen with a flash/facing toolbar, a close button and two swappable
 * bottom panels: a capture bar and a posture carousel. When the view is created, setupView binds
 * the camera, registers pictureCallback, applies the configured facing and replays any requested
 * toolbar or close-button state. initChildFragments then shows the capture bar and routes its taps
 * to capture, the album listener or the posture panel. A capture reaches PictureCallback, which
 * starts the next screen with request code 137 or 138, and onActivityResult finishes the host when
 * that screen returns RESULT_OK. onResume and onPause start and stop the camera and report page
 * appear and disappear to the SDK statistics.
 */
package com.taobao.android.pissarro.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.taobao.android.pissarro.camera.CameraActivity;
import com.taobao.android.pissarro.camera.base.CameraView;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.view.IconFontTextView;

import app.anim.AnimRes;
import sdk.pissarro.internal.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import com.taobao.android.pissarro.PissarroSdk;
import sdk.pissarro.internal.core.StringRes;
import com.taobao.android.pissarro.camera.base.CameraBase;
import com.taobao.android.pissarro.cache.BitmapCache;
import sdk.pissarro.internal.core.media.entity.PostureItem;
import com.taobao.android.pissarro.helper.BroadcastHelper;
import com.taobao.android.pissarro.helper.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class CameraFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read once from the SDK singleton in the constructor; setupView later takes the initial
     * camera facing from it.
     */
    public Config config;
    public CameraView cameraView;

    public CameraBottomFragment bottomFragment;
    public CameraPostureFragment postureFragment;

    public View toolbarView;
    public View closeView;

    public Handler handler;

    public static final int SHOW_TOOLBAR_WHAT = 1001;
    public static final int SHOW_CLOSE_WHAT = 1002;
    public static final int HIDE_TOOLBAR_WHAT = 1003;

    /**
     * Remember the last requested state so that showToolbar, hideToolbar and showCloseButton calls
     * made before the view exists are applied by setupView.
     */
    public boolean toolbarVisible, closeVisible;

    /**
     * Index shared by FLASH_MODES and FLASH_ICONS; it starts at 0 and is advanced before use, so
     * the first tap selects index 1.
     */
    public int flashIndex;
    // Flash modes cycled by the flash button, paired by index with their icons
    public static final int[] FLASH_MODES = {0, 1, 3};
    public static final int[] FLASH_ICONS = {StringRes.pissarro_icon_light_forbid, StringRes.pissarro_icon_light, StringRes.pissarro_icon_light_auto};

    public AlbumClickListener albumClickListener;

    public CameraFragment() {
        config = PissarroSdk.instance().getConfig();
        bottomFragment = new CameraBottomFragment();
        postureFragment = new CameraPostureFragment();

        // Visibility changes are posted to the main looper, so the show and hide methods may be
        // called from any thread; ToolbarHandler applies them to this fragment's views.
        handler = new ToolbarHandler(this, Looper.getMainLooper());
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.pissarro_camera_fragment;
    }

    public void hideToolbar() {
        toolbarVisible = false;
        // Posts only once the view has been found; otherwise setupView replays the stored flag.
        if (toolbarView != null) {
            handler.obtainMessage(HIDE_TOOLBAR_WHAT).sendToTarget();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 137 and 138 are the request codes PictureCallback starts its screens with, and 134 is
        // accepted as well; any other result code leaves the host open.
        if (resultCode == Activity.RESULT_OK
                && (requestCode == 134
                || requestCode == 137
                || requestCode == 138)) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.switch_camera) {
            if (cameraView != null) {
                int facing = cameraView.getFacing();
                // Toggles between facing 1 and 0; any facing other than 1 becomes 1.
                cameraView.setFacing(facing == 1 ? 0 : 1);
            }
        } else if (id == IdRes2.switch_flash) {
            if (cameraView != null) {
                // Wraps around the three modes, for example index 2 becomes (2 + 1) % 3 = 0.
                flashIndex = (flashIndex + 1) % FLASH_MODES.length;
                ((IconFontTextView) v).setText(FLASH_ICONS[flashIndex]);
                cameraView.setFlash(FLASH_MODES[flashIndex]);
            }
        } else if (id == IdRes2.close) {
            // Finishes first and then sends the cancel broadcast, using the same activity as the
            // context.
            getActivity().finish();
            BroadcastHelper.sendCancelBroadcast(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cameraView != null) {
            // Unregisters the same callback instance added in setupView, so the camera no longer
            // calls into this destroyed fragment; the cached capture bitmap is then released.
            cameraView.removeCallback(pictureCallback);
        }
        BitmapCache.recycleCaptrue();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A failure to stop is caught and reported with the permission-denied toast instead of
        // propagating.
        try {
            cameraView.stop();
        } catch (Exception e) {
            e.printStackTrace();
            ToastHelper.showToast(getActivity(), getString(StringRes.pissarro_camera_permission_denied));
        }

        PissarroSdk.instance().getStatistic().pageDisAppear(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A failure to start closes the host only when it is a CameraActivity; other hosts
            // stay open.
            cameraView.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() instanceof CameraActivity) {
                getActivity().finish();
            }
        }

        PissarroSdk.instance().getStatistic().pageAppear(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupView must run before initChildFragments, so that the capture button finds
        // cameraView already bound.
        setupView(view);
        initChildFragments();

        // Page properties and the page name are passed unchanged to the SDK statistics for the
        // host activity.
        Map<String, String> properties = new HashMap<>();
        properties.put("spm-cnt", "a2116i.11566223");
        properties.put("bizid", PissarroSdk.instance().getConfig().getBizCode());
        PissarroSdk.instance().getStatistic().updatePageProperties(getActivity(), properties);
        PissarroSdk.instance().getStatistic().updatePageName(getActivity(), "Page_TaoAlbum");
    }

    public void setOnAlbumClicklistener(AlbumClickListener listener) {
        this.albumClickListener = listener;
    }

    public final void setupView(View root) {
        cameraView = root.findViewById(IdRes2.camera);
        if (cameraView != null) {
            cameraView.addCallback(pictureCallback);
            // Only facing 0 or 1 from the config is applied; any other value leaves the camera
            // view's own default.
            switch (config.getFacing()) {
                case 0:
                    cameraView.setFacing(0);
                    break;

                case 1:
                    cameraView.setFacing(1);
                    break;
            }
            // Any camera exception closes the host activity.
            cameraView.setExceptionHandler(new CameraBase.ExceptionHandler() {
                @Override
                public void onHandleException() {
                    getActivity().finish();
                }
            });
        }
        root.findViewById(IdRes2.switch_camera).setOnClickListener(this);
        root.findViewById(IdRes2.switch_flash).setOnClickListener(this);

        toolbarView = root.findViewById(IdRes2.camera_toolbar);
        closeView = root.findViewById(IdRes2.close);
        closeView.setOnClickListener(this);

        // Replays the stored toolbar state; the handler runs it later on the main looper.
        handler.obtainMessage(toolbarVisible ? SHOW_TOOLBAR_WHAT : HIDE_TOOLBAR_WHAT).sendToTarget();

        // The close button is only ever shown; no message hides it again.
        if (closeVisible) {
            handler.obtainMessage(SHOW_CLOSE_WHAT).sendToTarget();
        }
    }

    public void showCloseButton() {
        closeVisible = true;
        if (closeView != null) {
            handler.obtainMessage(SHOW_CLOSE_WHAT).sendToTarget();
        }
    }

    public void showToolbar() {
        toolbarVisible = true;
        if (toolbarView != null) {
            handler.obtainMessage(SHOW_TOOLBAR_WHAT).sendToTarget();
        }
    }

    public final void initChildFragments() {
        showBottomFragment();

        // Capture-bar types: 2 takes a picture, 1 notifies the album listener if set, 3 opens the
        // posture panel, and any other type is ignored.
        bottomFragment.setOnCameraBottomClickListener(new CameraBottomFragment.OnBottomClickListener() {
            @Override
            public void onBottomClick(int type) {
                switch (type) {
                    case 2:
                        cameraView.takePicture();
                        break;

                    case 1:
                        if (albumClickListener != null) {
                            albumClickListener.onAlbumClick();
                        }
                        break;

                    case 3:
                        showPostureFragment();
                        break;
                }
            }
        });

        postureFragment.setOnPostureCallback(new CameraPostureFragment.PostureCallback() {
            @Override
            public void onCancelClick() {
                // Cancelling in the posture panel returns to the capture bar.
                showBottomFragment();
            }

            @Override
            public void onCurrentItemChanged(PostureItem entity) {

            }
        });
    }

    public final void showBottomFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Enter animation 0 and exit animation for the posture panel being hidden.
        transaction.setCustomAnimations(0, AnimRes.pissarro_fragment_out_bottom);
        // Each child is added only once; later swaps just hide and show it, so both keep their
        // state.
        if (!bottomFragment.isAdded()) {
            transaction.add(IdRes2.fragment_container, bottomFragment);
        }
        transaction.hide(postureFragment).show(bottomFragment);
        // Allows the commit after the state is saved instead of throwing, at the cost that the
        // change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    public final void showPostureFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The posture panel slides in from the bottom, with no exit animation for the capture bar.
        transaction.setCustomAnimations(AnimRes.pissarro_fragment_in_bottom, 0);
        if (!postureFragment.isAdded()) {
            transaction.add(IdRes2.fragment_container, postureFragment);
        }
        transaction.hide(bottomFragment).show(postureFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * A single instance, so onDestroy removes the same callback that setupView added.
     */
    public CameraView.Callback pictureCallback = new PictureCallback(this);


    /**
     * Called when the capture bar reports type 1; nothing happens while no listener is set.
     */
    public interface AlbumClickListener {
        void onAlbumClick();
    }
}
