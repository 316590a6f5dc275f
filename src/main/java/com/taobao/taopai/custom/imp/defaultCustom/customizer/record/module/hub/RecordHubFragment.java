/*
 * Recording hub screen that inflates one of two layouts, adjusts for display cutouts and sets the
 * camera curtain offsets per aspect ratio. It hands camera work to a RecordCameraPresenter created
 * at the end of onViewCreated. The lifecycle callbacks forward to the presenter and also manage
 * the root view's focus, which the back-key listener needs in order to receive key events. A
 * window-insets listener on the activity's decor view is installed in onViewCreated and removed in
 * onDestroyView.
 */
package com.taobao.taopai.custom.imp.defaultCustom.customizer.record.module.hub;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.taobao.taopai.business.DimenRes2;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.container.record.module.MediaCaptureToolFragment;

import join.JoinTask;

import uiconfig.RecordUiConfig;

import m60.CurtainController;

import common.CutoutUtils;
import common.WindowInsetsHelper;
import app.common.ScreenUtils2;
import app.common.ToastUtil;

import drabelor.module.HubModule;

import recordui.RecordCameraPresenter;

/**
 * Recording hub screen. drabelorParams and module must be set before the view is created: layout
 * choice, offsets and back handling read drabelorParams, and onViewCreated reads module fields.
 */
public class RecordHubFragment extends MediaCaptureToolFragment<HubModule> {

    /**
     * Set by the insets listener and later read by the top-bar margin runnable; it stays 0 on
     * non-cutout screens and on the manufacturer excluded in the listener.
     */
    public int cutoutHeight;
    public View rootView;
    public DrabelorParams drabelorParams;
    public RecordCameraPresenter presenter;
    /**
     * Runs on the main thread; onPause clears it so a pending focus request never fires after
     * pause.
     */
    private final Handler focusHandler = new Handler(Looper.getMainLooper());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same check picks the offset scheme and the back-key behaviour, so the layout and
        // those two always follow the same UI mode.
        if (RecordUiConfig.isEnableRecordNewUi(drabelorParams)) {
            return inflater.inflate(LayoutRes2.lay_message_hub, container, false);
        } else {
            return inflater.inflate(LayoutRes2.lay_default_hub, container, false);
        }
    }

    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            // Removes the insets listener so the decor view stops calling into this fragment once
            // its view is gone.
            WindowInsetsHelper.setOnApplyWindowInsetsListener(getActivity().getWindow().getDecorView(), null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        focusHandler.removeCallbacksAndMessages(null);
        if (rootView != null) {
            rootView.setFocusableInTouchMode(false);
            rootView.clearFocus();
        }
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rootView != null) {
            // Focus is requested after a 200 ms delay; the root view must hold focus for the
            // back-key listener to get key events.
            focusHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rootView.setFocusableInTouchMode(true);
                    rootView.requestFocus();
                }
            }, 200);
        }
        if (presenter != null) {
            presenter.onResume();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.rootView = view;
        setBackKeyListener(view);
        final LinearLayout topFunctionLayout = view.findViewById(IdRes2.drabelor_recorder_video_topfunction_layout);
        //防止被状态栏遮住
        WindowInsetsHelper.setOnApplyWindowInsetsListener(getActivity().getWindow().getDecorView(), (v, insets) -> {
            FragmentActivity context = getActivity();
            if (context == null) {
                return insets;
            }
            if (!CutoutUtils.isCutoutScreen(context, insets.getWrapper())) {
                // Goes fullscreen only when no cutout is reported.
                context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Reset on each pass so a stale height is not carried into the offsets below.
            cutoutHeight = 0;
            if (CutoutUtils.isCutoutScreen(context.getApplicationContext(), insets.getWrapper())) {
                if (!Build.MANUFACTURER.equals("HUAWEI")) {
                    cutoutHeight = CutoutUtils.getCutoutHeight(context.getApplicationContext(), insets.getWrapper());
                }
            }
            // Slots hold the 3:4, 1:1, 16:9 and 9:16 offsets, in that order.
            int[] offsets = new int[4];
            if (RecordUiConfig.isEnableRecordNewUi(drabelorParams)) {
                //ratio_3_4:1/1=0.75
                offsets[0] = getRatioOffset(0.75f);
                //ratio_1_1:1/1=1
                offsets[1] = getRatioOffset(1);
                //ratio_16_9:1/1=1.778
                offsets[2] = getRatioOffset(16f / 9);
                //ratio_9_16:1/1=0.563
                offsets[3] = getRatioOffset(9f / 16);
            } else {
                // In the old UI, offsets come from dimension resources shifted down by the cutout
                // height, and 9:16 gets no offset.
                offsets[0] = getResources().getDimensionPixelOffset(DimenRes2.drabelor_ratio_3_4) + cutoutHeight;
                offsets[1] = getResources().getDimensionPixelOffset(DimenRes2.drabelor_ratio_1_1) + cutoutHeight;
                offsets[2] = getResources().getDimensionPixelOffset(DimenRes2.drabelor_ratio_16_9) + cutoutHeight;
                offsets[3] = 0;
            }

            // Needs module and its editorSession to be set before the first insets pass.
            new CurtainController(module.editorSession).setCurtainRatio(offsets);
            return insets;
        });
        // Posted so it runs after layout and reads whatever cutoutHeight the listener has set by
        // then; += adds half the cutout to the existing margin instead of replacing it.
        topFunctionLayout.post(new Runnable() {
            @Override
            public void run() {
                if (cutoutHeight != 0) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) topFunctionLayout.getLayoutParams();
                    params.topMargin += cutoutHeight / 2;
                    topFunctionLayout.setLayoutParams(params);

                }
            }
        });
        // Created last, after the layout and listeners are ready; until then presenter is null,
        // which the lifecycle callbacks check for.
        presenter = new RecordCameraPresenter(view, this, module.drabelorParams, module.recorderModel, module.editorSession);
    }

    public final void setBackKeyListener(View rootView) {
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the key-up event of BACK. In the new UI it returns false, so the
                // back press goes on to outer handling.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!RecordUiConfig.isEnableRecordNewUi(drabelorParams)) {
                        presenter.processBack();
                        //返回true代表显示器处理了，外部就不会继续处理，返回false代表显示器不处理，外部继续处理
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void setDrabelorParams(DrabelorParams drabelorParams) {
        this.drabelorParams = drabelorParams;
    }

    public final int getRatioOffset(float ratio) {
        // 9:16 matches the reference ratio and gives 0 offset; a ratio of 0 or less also returns
        // 0, which avoids dividing by it.
        if (ratio == 9f / 16 || ratio <= 0) {
            return 0;
        }
        float realWidth = ScreenUtils2.getScreenWidth(getContext());
        float realRatio = (float) 9 / 16;
        // Half the height difference between a 9:16 frame and the requested frame at screen width.
        // At width 1080, the reference height is 1920. Ratio 1 gives (1920-1080)/2 = 420, ratio
        // 0.75 gives (1920-1440)/2 = 240, and 16/9 gives (1920-607)/2 = 656.
        return ((int) (realWidth / realRatio) - (int) (realWidth / ratio)) / 2;
    }

    @Override
    public void onComplete(JoinTask task) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStateUpdated(String key, Object value) {

    }
}
