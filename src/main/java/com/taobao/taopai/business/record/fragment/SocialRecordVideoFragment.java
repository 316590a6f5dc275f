/*
 * Runs a camera capture screen that records video clips or takes photos, then passes the result on
 * to an edit page. onCreate builds the media bootstrap and session client. init, run from
 * onViewCreated, wires the compositor, camera client, audio capture, recorder model, presenter,
 * module manager and editor-session plugins, then checks camera permission. Camera callbacks push
 * the preview size into the recorder model, and onVideoSizeChanged lays out the viewfinder from
 * mRatioPadding. The presenter's record events reach toggleRecorder: photo mode saves a JPEG
 * through the high-quality or compositor path, and video mode records clips that are joined off
 * the main thread before the editor opens. onResume restarts the camera and onPause stops
 * recording and the camera.
 */
package com.taobao.taopai.business.record.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;

import com.taobao.tao.log.TLog;
import com.taobao.taopai.android.widget.DelegateLayout;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.common.ObjectLocator;
import media.cover.DrabeLorStat;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.drabelor.business.ut.UtTracker2;
import com.taobao.taopai.business.view.share.LoadingView;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.MediaEditorSessionFactory;
import com.taobao.taopai.container.edit.comprovider.ProviderDelegate;
import com.taobao.taopai.stage.CaptureOutputBinder;
import com.taobao.taopai.stage.ImageCaptureRenderer;
import com.taobao.taopai.stage.StageComposition;
import com.taobao.taopai.stage.StageController;
import com.taobao.taopai.stage.SurfaceOutputs;
import com.taobao.taopai.stage.SurfaceStageInput;
import com.taobao.taopai2.album.TpMessageGeneralDialog;

import app.export2.MediaFactory;
import app.export2.SessionClient;
import app.export2.SessionFactory;
import app.export2.TrackerFactoryImpl;

import app.media.ClipInfo;
import app.media.FrameBuffer;
import app.media.OrientedSize;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.MusicManager;
import pool.PoolFrame;

import app.common.CameraPermissionHelper;
import app.common.PermissionHelper;
import app.common.ScreenOrientationListener;
import app.common.ScreenUtils2;
import app.common.DrabelorConfig;
import app.common.DrabelorUrls;
import app.common.ToastUtil;

import app.plugin.CurtainHandler;
import app.plugin.SessionClientHandler;

import camera.AutoFocusController;
import camera.CameraPreviewFrameListener;

import org.jetbrains.annotations.NotNull;

import recorder.RecordModuleManager;
import recorder.RecordPresenter;

import app.media3.CaptureSession;
import app.media3.ImageCallback;

import app.util3.CacheDirUtils;
import app.util3.FileHelper;
import app.util3.PostRecordingUrls;
import app.util3.VideoImportReporter;

import editor2.EditorStateListener;

import app.controller.Controller;
import app.controller.ControllerHolder;

import app.clip.ClipManager;
import app.clip.VideoClip;

import app.camera.PreviewSizeSelector;
import app.race.audio.RacePlayer;
import app.race.audio.RaceAudioChannel;

import app.image2.ImageConfigManager;
import app.imageedit.ExportParamsFactory;
import app.imageedit.ImageCompositor;
import app.layout2.InsetLayoutManager;
import app.interceptor.InterceptorManager;

import media.cover.DrabeLorStat;
import drabelor.picker.UtStatHelper;
import threads.MainThread;

import app.log.Logger;
import join.JoinTask;
import join.JoinTaskFactory;
import io.reactivex.schedulers.Schedulers;
import schedulers.MainThreadSchedulers;
import device.DeviceScore;
import cache.CachePathUtil;
import compress.CompressLoader;
import app.customizer3.CustomizerManager;
import app.util.image.OptimizeDegreeUtils;
import startup.VideoSessionStarter;
import beauty.RecorderSettings;
import control.RecordControlAdapter;
import app.image.BitmapUtils;
import curtain.CurtainInsetListener;
import exporter.LocalVideoExporter;
import project.compat.ProjectCompat;
import app.report.video.MediaInfoReporter;
import uiconfig.RecordUiConfig;

public class SocialRecordVideoFragment extends Fragment implements ObjectLocator<Void>, AutoFocusController.CameraStateListener {
    /**
     * Package-private hook assigned from outside. If it is non-null when init runs, it is called
     * once with the editor session and recorder model, after the plugins are registered; assigning
     * it after onViewCreated means it is never called.
     */
    SessionInitCallback recordCallBack;
    private final String TAG=SocialRecordVideoFragment.class.getSimpleName();
    //音乐管理类
    private MusicManager mMusicManager;
    /**
     * Created in init. Most members dereference it without a null check, so they assume init has
     * completed.
     */
    private RecorderModel modelRecorder;
    /**
     * Presenter that receives recorderModelOperation, so its record and complete events come back
     * to toggleRecorder and recorderComplete.
     */
    private RecordPresenter modelCompat;
    private RecordModuleManager mCustomModuleManager;

    /**
     * Creates editorSession and holds the curtain and session plugins; destroyed and nulled in
     * onDestroy.
     */
    private MediaEditorSessionFactory mediaEditorManager;

    /**
     * Message code for the delayed retry in tryFreedomRecordComplete; the handler built in the
     * constructor dispatches it.
     */
    private static final int TRYRECORDCOMPLETE=1000;
    private ClipManager mClipManager;
    //session数据类
    private SessionClient session;
    /**
     * Built in onCreate from savedInstanceState; used as the factory for the compositor, audio
     * capture, recorder and photo image compositors.
     */
    private MediaFactory bootstrap;
    private CaptureSession mTPMediaRecorder;
    //相机预览view
    private SurfaceView cameraPreviewView;
    private MediaEditorSession editorSession;
    /**
     * Stage compositor whose extensions supply the camera input surface, preview output, video
     * capture binder and snapshot renderer. Several callbacks treat null as not ready and finish
     * the activity.
     */
    private StageController compositor;
    private AutoFocusController mTPCameraInstance;
    /**
     * Stays null unless the params ask for a face detector; passed both to the compositor and to
     * the photo re-render exporter.
     */
    private String authCode = null;
    /**
     * Seconds elapsed since the stage input started, captured in takeHQPhoto and handed to the
     * re-render in exportImageRenderAgain.
     */
    private float renderTimestamp = 0;
    //淘拍参数
    public DrabelorParams mDrabelorParams;
    //相机布局管理类，包括布局比例对齐
    private InsetLayoutManager bindingCameraArea;

    /**
     * Kept so toggleRecorder can ignore taps while this dialog is showing.
     */
    private TpMessageGeneralDialog mMicPermissionDialog;
    /**
     * Snapshot of whether the last clip was under the minimum length, taken in stopRecord before
     * the clip manager pauses.
     */
    private boolean mIsLastClipMinTime;
    private ScreenOrientationListener screenOrientationListener;
    /**
     * Created in the constructor with only a callback, so it runs on the looper of the thread that
     * built the fragment; nulled in onDestroy after its pending messages are removed.
     */
    private Handler handler;
    /**
     * True until the first microphone denial; after that, toggleRecorder records without asking
     * for the microphone again.
     */
    private boolean mIsNotShowMicDialog = true;
    /**
     * Set when the system settings page is opened from a deny dialog; the next onResume then
     * re-checks camera permission instead of a plain camera restart.
     */
    private boolean mIsGoSetting = false;
    /**
     * Becomes true on the first preview frame; until then, granting permission restarts the
     * camera.
     */
    private boolean mIsCameraRenderSuccess = false;
    /**
     * Records which photo path the last takePicture chose; reported as "hq" in the
     * take_photo_finish stat.
     */
    private boolean mIsHQTakePhoto = false;
    private SessionClientHandler sessionClientPlugin;
    private CurtainHandler curtainPlugin;
    /**
     * elapsedRealtime at the start of takePicture; the photo logs and the "time" stat measure from
     * it.
     */
    private long mStartRecordTime=0;
    private FilterManager mFilterManager;
    /**
     * True while a microphone permission request from toggleRecorder is pending; in the new UI it
     * blocks photo capture meanwhile.
     */
    private boolean mIsRequestMicPermission = false;
    private LoadingView mLoadingView;
    /**
     * Cache directory set in initData; onFreedomRecordComplete replaces it with the params output
     * directory when one is given.
     */
    private String mVideoDir;

    public SocialRecordVideoFragment() {
        // The callback returns false, so Handler.handleMessage also runs after it. Each
        // TRYRECORDCOMPLETE message calls tryFreedomRecordComplete again, which forms the 200 ms
        // polling loop.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == TRYRECORDCOMPLETE) {
                    tryFreedomRecordComplete();
                }
                return false;
            }
        });
    }

    @Override
    public void onConfigure(@NonNull AutoFocusController camera) {
        // A null compositor means init never finished or onDestroy already ran, so the screen is
        // closed.
        if (compositor == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // 采集分辨率
        final int width = camera.getPreviewDisplayWidth();
        final int height = camera.getPreviewDisplayHeight();
        //显示宽高
        cameraPreviewView.getHolder().setFixedSize(width, height);
        // The preview view starts INVISIBLE in initView and is shown only once a real preview size
        // is known.
        cameraPreviewView.setVisibility(View.VISIBLE);
        //相机录像分辩率 强制设值分辨率
        compositor.setVideoFrame(width, height);
        modelRecorder.setInputVideo(width, height);
        onVideoSizeChanged();
        modelRecorder.setCameraState("camera_state_configure");
    }

    @Override
    public void onOpen(@NonNull AutoFocusController camera) {
        initSQPhotoResultListener();
        modelRecorder.setFlashlightEnable(camera.hasFlashlight());
        modelRecorder.setCameraState("camera_state_open");
        SocialRecordVideoHelper.configureCaptureSizes(mTPCameraInstance, mDrabelorParams);
        // The frame-rate override applies only for the "1500kb" video preset, and only while the
        // adjustFPSByVideoPreset config flag stays at its default of true.
        if (null != mTPCameraInstance && "1500kb".equals(mDrabelorParams.videoPreset)) {
            final boolean should = DrabelorConfig.getBooleanConfig("adjustFPSByVideoPreset", true);
            if (should) {
                //设置帧率 每秒帧数
                mTPCameraInstance.getCaptureParameterSetAdapter().setInteger(1, 25);
            }
        }
    }

    @Override
    public void onError(@NonNull AutoFocusController camera, int what, @NonNull Exception e) {
        SocialRecordVideoHelper.sendOpenCameraError(getContext(), e);
    }

    @Override
    public void onStop(@NonNull AutoFocusController camera) {
        modelRecorder.setCameraState("camera_state_stop");
    }

    @Override
    public void onPreviewStart(@NonNull AutoFocusController camera) {
        modelRecorder.setCameraState("camera_state_previewStart");
    }

    /**
     * Shared by the grant path of checkPermission, the return from the settings page in onResume,
     * and the permission-enable buttons of both dialogs. The camera is restarted only if no
     * preview frame has rendered yet, so a working preview is not interrupted.
     */
    private void afterCameraPermissionEnable() {
        if (getActivity() == null) {
            return;
        }
        if (modelRecorder != null) {
            modelRecorder.onRequestPermissionsResult(getActivity());
        }
        if (mTPCameraInstance != null) {
            mTPCameraInstance.setPermissionGranted(true);
            if (!mIsCameraRenderSuccess) {
                tryRestartCamera();
            }
        }
        SocialRecordVideoHelper.sendRecordPermissionChange(getContext());
    }

    /**
     * Camera permission is required for this screen, so denial shows a toast and closes the
     * activity.
     */
    private void afterCameraPermissionDeny() {
        if (getActivity() != null) {
            ToastUtil.toastShow(getActivity(), getActivity().getString(StringIds.drabelor_recorder_camera_permission_deny));
            getActivity().finish();
        }
    }

    private void setDisplayRotation(int rotation) {
        if (mTPCameraInstance != null) {
            mTPCameraInstance.setDisplayRotation(rotation);
        }
        // The layout is recomputed even when there is no camera client, because the screen
        // rotation alone changes the viewfinder placement.
        onVideoSizeChanged();
    }

    /**
     * Places the viewfinder inside the mask layout from the preview size, the viewfinder size and
     * a per-aspect-mode padding taken from mRatioPadding. The screen shape picks one of three
     * branches: one exact screen ratio, landscape screens, and all other screens. Returns early
     * once the fragment is detached.
     */
    public void onVideoSizeChanged() {
        if (getActivity() == null) {
            return;
        }
        int width, height;
        width = modelRecorder.getPreviewDisplayWidth();
        height = modelRecorder.getPreviewDisplayHeight();
        int contentViewfinderWidth = modelRecorder.getViewfinderWidth();
        int contentViewfinderHeight = modelRecorder.getViewfinderHeight();
        // Exact float equality: only a screen whose width/height quotient comes out as this exact
        // float takes this branch; any other portrait screen falls through to the last branch.
        if ((float) ScreenUtils2.getScreenWidth(getActivity().getApplicationContext())
                / ScreenUtils2.getScreenHeight(getActivity().getApplicationContext()) == 0.88709676f) {
            int padding = 0;
            // Modes 1 and 8 keep padding 0 here, while modes 2 and 4 use mRatioPadding[1] and [2].
            // Any other mode value leaves the earlier gravity in place with padding 0.
            switch (modelRecorder.getVideoAspectRatioMode()) {
                case 1:
                    bindingCameraArea.setGravity(Gravity.FILL_VERTICAL);
                    break;
                case 2:
                    // Tall viewfinders fill the area and others are centred. For example, 720x1280
                    // gives 1.78 > 1.5 and uses FILL, while 1080x1080 gives 1.0 and uses CENTER.
                    if ((float) contentViewfinderHeight / contentViewfinderWidth > 1.5f) {
                        bindingCameraArea.setGravity(Gravity.FILL);
                    } else {
                        bindingCameraArea.setGravity(Gravity.CENTER);
                    }
                    padding = mRatioPadding[1];
                    break;
                case 4:
                    if ((float) contentViewfinderHeight / contentViewfinderWidth > 1.5f) {
                        bindingCameraArea.setGravity(Gravity.FILL);
                    } else {
                        bindingCameraArea.setGravity(Gravity.CENTER);
                    }
                    padding = mRatioPadding[2];
                    break;
                case 8:
                    bindingCameraArea.setGravity(Gravity.FILL_VERTICAL | Gravity.BOTTOM);
                    break;
            }
            bindingCameraArea.setContentArea(
                    contentViewfinderWidth,
                    contentViewfinderHeight,
                    width, //采集宽
                    height,//采集高
                    padding);
        } else if (ScreenUtils2.getScreenWidth(getActivity().getApplicationContext()) > ScreenUtils2.getScreenHeight(getActivity().getApplicationContext())) {
            // On a landscape screen the viewfinder always fills vertically with no padding,
            // whatever the aspect mode.
            bindingCameraArea.setGravity(Gravity.FILL_VERTICAL);
            bindingCameraArea.setContentArea(
                    contentViewfinderWidth,
                    contentViewfinderHeight,
                    width, //采集宽
                    height,//采集高
                    0);
        } else {
            int padding = 0;
            // Maps the aspect mode to a padding slot: 1 to [3], 2 to [1], 4 to [2] and 8 to [0].
            // An unknown mode gets 0.
            switch (modelRecorder.getVideoAspectRatioMode()) {
                case 1:
                    padding = mRatioPadding[3];
                    break;
                case 2:
                    padding = mRatioPadding[1];
                    break;
                case 4:
                    padding = mRatioPadding[2];
                    break;
                case 8:
                    padding = mRatioPadding[0];
                    break;
            }
            bindingCameraArea.setContentArea(
                    contentViewfinderWidth,
                    contentViewfinderHeight,
                    width, //采集宽
                    height,//采集高
                    padding);
            // Gravity is set after the content area. A custom gravity from the curtain plugin
            // (anything other than -1) overrides the ratio rule, which gives FILL_HORIZONTAL when
            // the height/width ratio is above 1.5 and CENTER otherwise.
            if (-1 != curtainPlugin.getCustomGravity()) {
                bindingCameraArea.setGravity(curtainPlugin.getCustomGravity());
            } else {
                if ((float) contentViewfinderHeight / contentViewfinderWidth > 1.5f) {
                    bindingCameraArea.setGravity(Gravity.FILL_HORIZONTAL);
                } else {
                    bindingCameraArea.setGravity(Gravity.CENTER);
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.drabelor_social_recorder_video_activity_refector, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * Builds the whole capture pipeline in a fixed order. The native library is checked first,
     * then the params are read and the session is initialized. Next come the compositor and camera
     * client, then the recorder model, presenter, editor session and plugins, then the views and
     * orientation listener, and finally the permission check. Later steps use objects made by
     * earlier ones, so reordering can dereference null fields.
     */
    public void init() {
        //检查so加载
        boolean soSuccess = CompressLoader.initialize();
        if (!soSuccess) {
            // If the native library fails to load, the activity is closed and no field past this
            // point is set, so later lifecycle callbacks see nulls.
            ToastUtil.toastShow(getContext(), getString(StringIds.drabelor_camera_fun_error));
            getActivity().finish();
            UtTracker2.custom("DrabelorSDK",null, "record_so_fail_return");
            return;
        }
        // Reads the same argument key that onCreate passes to the tracker factory; the arguments
        // must contain it.
        mDrabelorParams = ((DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param"));
        mFilterManager = new FilterManager(getContext(), mDrabelorParams.getProductTemplateId(),mDrabelorParams.bizLine,mDrabelorParams.bizScene);
        Logger.e("TpLog", "SocialRecordVideoActivity_Module");
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Every query parameter of the params URI is copied into the session's business info,
        // which is set before session.initialize().
        if (!TextUtils.isEmpty(mDrabelorParams.uri)) {
            Uri uri = Uri.parse(mDrabelorParams.uri);
            Map<String, String> bizInfo = new HashMap<>();
            for (String key : uri.getQueryParameterNames()) {
                bizInfo.put(key, uri.getQueryParameter(key));
            }
            session.setBizInfo(bizInfo);
        }
        session.initialize();
        final Project project = session.getProject();
        ProjectCompat.reset(project);
        session.setSubMission(SubMission.RECORE);
        // The mission id given back to the params is the session id, so the later pages see the
        // same mission.
        mDrabelorParams.missionId = session.getId();
        //自定义算法授权码
        if (mDrabelorParams.hasFaceDetector()) {
            authCode = getString(StringIds.drabelor_alinn_face_auth_code);
        }
        compositor = bootstrap.createCameraCompositor(session, authCode);
        // The compositor's input surface becomes the camera's output target, so camera frames go
        // through the compositor rather than straight to the screen.
        SurfaceHolder surfaceHolder = compositor.getExtension(SurfaceStageInput.class).getSurfaceHolder();
        mTPCameraInstance = SessionFactory.newCameraClient(getContext(), this, mDrabelorParams.isDegradationCamera1(), mDrabelorParams.isAsyncCamera2());
        mTPCameraInstance.addOutputTarget(surfaceHolder);
        mTPCameraInstance.setPictureCaptureObserver(pictureCaptureObserver);

        mTPCameraInstance.addCameraPreviewFrameListener(new CameraPreviewFrameListener() {
            @Override
            public void onFirstFrame(Bitmap bitmap) {
                mIsCameraRenderSuccess = true;
            }
        });

        // Audio capture is given a Handler on the calling thread; its configure callbacks below
        // route failures to the tracker and success to the recorder model.
        RaceAudioChannel audioCapture = bootstrap.createAudioCaptureDevice(session, new Handler());
        mTPMediaRecorder = bootstrap.createRecorder(session);
        Project projectContext = session.getProject();
        mMusicManager = new MusicManager(projectContext);
        mClipManager = new ClipManager(projectContext);

        // The model receives the mRatioPadding array here; mObserver later passes the updated
        // array again through setRatioPadding.
        modelRecorder = new RecorderModel(mDrabelorParams, audioCapture, mClipManager, projectContext, mRatioPadding,
                mTPMediaRecorder, mMusicManager, new RecorderSettings(), mFilterManager);
        modelRecorder.setCompositor((StageComposition) compositor);
        modelRecorder.setVideoSource(compositor.getExtension(CaptureOutputBinder.class));
        modelRecorder.addOnPropertyChangedCallback(onModelPropertyChanged);
        modelRecorder.setHasFrontFacingCamera(mTPCameraInstance.hasFrontFacingCamera());

        // initData needs the camera client and clip manager created above, because it sets the
        // preview size strategy and the clip listener.
        initData();
        if (mDrabelorParams != null && mDrabelorParams.isOnionOrRate()) {
            mDrabelorParams.musicSelectPageChannelId = 256;
        }

        audioCapture.setOnConfigureFailed((channel, inputFormat, error) -> SocialRecordVideoFragment.this.onConfigureFailed(channel, inputFormat, error));
        audioCapture.setOnConfigured(modelRecorder::onAudioConfigured);
        modelRecorder.setRatioSupported(DrabelorParams.getRatioSupported(mDrabelorParams.aspectRatioBitmask));
        modelRecorder.setCameraLensFacing(mDrabelorParams.getDefaultLensFacing());
        // The params give seconds and the model takes milliseconds; for example, a 15 s limit
        // becomes 15000. The minimum clip length is fixed at 1000 ms.
        modelRecorder.setMaxDurationMillis(1000 * mDrabelorParams.getMaxDurationS());
        modelRecorder.setMinDurationMillis(1000);
        // commit follows the ratio, lens, and duration setters so the model applies them together.
        // Permission status, auto-rotate and the default aspect mode are set after it.
        modelRecorder.commit();
        modelRecorder.initializePermissionStatus(getContext());
        modelRecorder.setAutoRotate(mDrabelorParams.autoRotate);
        modelRecorder.setVideoAspectRatioMode(mDrabelorParams.defaultAspectRatio, true);
        //组件化容器管理器
        mCustomModuleManager = new RecordModuleManager(getChildFragmentManager());
        modelCompat = new RecordPresenter(mDrabelorParams, modelRecorder, mTPCameraInstance, session, mClipManager, mMusicManager, mCustomModuleManager);
        modelCompat.setRecorderModelOperation(recorderModelOperation);
        RecordControlAdapter recordControlAdapter = new RecordControlAdapter(modelCompat, compositor, session.getProject());
        ProviderDelegate delegate = new ProviderDelegate();
        delegate.setSupply(recordControlAdapter);

        // The editor session gets the record control adapter as its supply, so editor commands can
        // reach the presenter and compositor.
        mediaEditorManager = new MediaEditorSessionFactory(session, session.getProject(), delegate);
        editorSession = mediaEditorManager.createSession();

        mCustomModuleManager.setRecordModle(modelRecorder);
        mCustomModuleManager.setMediaEditorSession(editorSession);
        mCustomModuleManager.initHub();
        mCustomModuleManager.initPlugin(getContext(), mediaEditorManager, modelRecorder, mDrabelorParams, session);
        //添加幕布插件
        curtainPlugin = new CurtainHandler();
        mediaEditorManager.registerPlugin(curtainPlugin);
        //添加session插件
        sessionClientPlugin = new SessionClientHandler(session, mClipManager, mCustomModuleManager);
        mediaEditorManager.registerPlugin(sessionClientPlugin);
        editorSession.addObserver(mObserver);
        if(recordCallBack!=null) {
            recordCallBack.sessionInit(editorSession,modelRecorder);
        }

        // initView runs after the compositor and recorder model exist because it attaches the
        // preview surface and reads the lens facing.
        initView();
        // Orientation changes re-lay out the viewfinder only when the model reports that the
        // device orientation actually changed. The listener is enabled in reInitCamera and
        // disabled in onPause.
        screenOrientationListener = new ScreenOrientationListener(getActivity(), new ScreenOrientationListener.OrientationChangeListener() {
            @Override
            public void onOrientationChanged(int orientation) {
                //设备方向变化时更新取景区域
                if (modelRecorder == null) {
                    return;
                }
                if (modelRecorder.setDeviceOrientation(orientation)) {
                    onVideoSizeChanged();
                }
            }
        });
        //录制模块界面初始化
        mCustomModuleManager.pageEnter();
        //刷新相机配置
        modelCompat.doApplyCaptureMode();
        DrabeLorStat.statCreate(mDrabelorParams);
        VideoSessionStarter.start(getContext().getApplicationContext(), mDrabelorParams.bizLine, mDrabelorParams.bizScene);
        // The camera starts only after this check: granting leads to afterCameraPermissionEnable
        // and denial shows the camera deny dialog.
        checkPermission();
    }

    private void checkPermission() {
        Runnable onGranted = new Runnable() {
            @Override
            public void run() {
                afterCameraPermissionEnable();
            }
        };
        Runnable onDenied = new Runnable() {
            @Override
            public void run() {
                showCameraDenyDialog();
            }
        };
        CameraPermissionHelper.checkCamera(getActivity(), onGranted, onDenied);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setDisplayRotation(getActivity().getWindowManager().getDefaultDisplay().getRotation());
    }

    /**
     * Receives high-quality photos from the camera client. Any throwable during handling falls
     * back to a compositor snapshot through takeSQPhoto and records a take_hq_photo_fail stat.
     */
    private final ImageCallback pictureCaptureObserver = new ImageCallback() {
        @Override
        public void onImageCaptured(@NonNull FrameBuffer<?> frame, @Nullable Object user) {
            try {
                handleHQTakeResult(frame);
            } catch (Throwable throwable) {
                TLog.loge("Drabelor", "TpLog", "handleHQTakeResult fail " + throwable.getMessage());
                takeSQPhoto();
                DrabeLorStat.statError("Record", "take_hq_photo_fail", throwable.getMessage());
            }
        }

        @Override
        public void onImageConfigured(@NonNull OrientedSize size, @Nullable Object user) {

        }
    };

    /**
     * Gets encoded bytes from the captured frame and then chooses between the filter re-render and
     * direct use. A ByteBuffer payload uses its backing array, and array() throws if none is
     * accessible, which the observer turns into the snapshot fallback. An Image payload copies
     * plane 0 and closes the image. Any other payload leaves data null, so the attempt ends with a
     * log and no photo.
     */
    private void handleHQTakeResult(@NotNull FrameBuffer<?> frame) {
        byte[] data = null;
        if (((PoolFrame) frame).get() instanceof ByteBuffer) {
            data = ((ByteBuffer) ((PoolFrame) frame).get()).array();
        } else if (((PoolFrame) frame).get() instanceof Image) {
            Image img = (Image) ((PoolFrame) frame).get();
            final ByteBuffer byteBuffer = img.getPlanes()[0].getBuffer();
            data = new byte[byteBuffer.remaining()];
            byteBuffer.get(data);
            img.close();
        }
        if (data == null) {
            TLog.loge("Drabelor", "TpLog", "handleHQTakeResult fail ");
            return;
        }
        Logger.i(TAG, "caption finish = " + (SystemClock.elapsedRealtime() - mStartRecordTime));
        // decodeByteArray returns null for undecodable data; exportImageRenderAgain logs and stops
        // on a null bitmap.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        //如果有滤镜和美颜，先导出滤镜后的图片，如果没有，直接使用相机结果
        if (SocialRecordVideoHelper.isUseFilterOrBeauty(editorSession)) {
            exportImageRenderAgain(frame, bitmap);
        } else {
            directUseByCameraResult(frame, bitmap);
        }
    }

    /**
     * Registers the handler for compositor snapshots started by takeSQPhoto. A null bitmap only
     * records a take_photo_fail stat, so no page opens.
     */
    private void initSQPhotoResultListener() {
        if (compositor == null) {
            return;
        }
        ImageCaptureRenderer renderer = compositor.getExtension(ImageCaptureRenderer.class);
        renderer.setCaptureCallback(new ImageCaptureRenderer.CaptureCallback() {
            @Override
            public void captured(Bitmap bitmap) {
                TLog.loge("Drabelor", "TpLog", "sq photo take finish, bitmap is " + (bitmap == null ? " null" : "not null"));
                if (bitmap != null) {
                    sqPhotoResultSaveAndNext(bitmap);
                } else {
                    DrabeLorStat.statError("Record", "take_photo_fail", "bitmap is null");
                }
            }
        });
    }

    /**
     * Writes the snapshot as a JPEG at quality 90 on the AsyncTask thread pool, recycles the
     * bitmap after the write, then goes back to the main thread. There it either navigates with
     * the file or shows an error toast.
     */
    private void sqPhotoResultSaveAndNext(final Bitmap bitmap) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String fileName = CacheDirUtils.getImageFilePath(getContext(),
                        "Drabelor_SQ_" + System.currentTimeMillis() + ".jpg");
                final boolean result = BitmapUtils.saveBitmapToFile(bitmap, fileName, 90);
                Logger.i(TAG, "Take picture path = " + fileName);
                bitmap.recycle();
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            goNextAfterTakePhoto(fileName);
                        } else {
                            TLog.loge("Drabelor", "TpLog", "sq photo take finish, save fail");
                            DrabeLorStat.statError("Record", "take_photo_fail", "save fail");
                            ToastUtil.toastShow(getContext(), StringIds.pissarro_common_error);
                        }
                    }
                });
            }
        });
    }

    /**
     * Records the photo stat, sets the photo as the project background, and opens the next page
     * with the image path and params. In the "pissarro" scene the clip page opens when the image
     * config enables clipping, else the old edit page. Other scenes open the scene's image edit
     * page, except the fitting-room scene, which goes to the post-photo page. Returns early once
     * onDestroy has nulled the session.
     */
    private void goNextAfterTakePhoto(String path) {
        if (session == null) {
            return;
        }
        Map<String, String> args = new HashMap<>();
        args.put("hq", mIsHQTakePhoto ? "1" : "0");
        args.put("time", String.valueOf(SystemClock.elapsedRealtime() - mStartRecordTime));
        UtStatHelper.statClick("DrabelorSDK", "take_photo_finish",
                args, mDrabelorParams);
        ProjectCompat.setBackgroundImage(session.getProject(), path);
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_record_page", true);
        bundle.putString("IMAGE_PATH", path);
        bundle.putSerializable("pissaro_drabelor_param", mDrabelorParams);
        session.fillSessionData(bundle);
        if (TextUtils.equals("pissarro", mDrabelorParams.bizScene)) {
            if (ImageConfigManager.instance().getConfig().isEnableClip()) {
                ControllerHolder.getInstance(getActivity()).nextTo(DrabelorUrls.IMAGE_CLIP_PAGE_URL, bundle);
            } else {
                ControllerHolder.getInstance(getActivity()).nextTo(DrabelorUrls.IMAGE_EDIT_OLD_PAGE_URL, bundle);
            }
        } else {
            if (!mDrabelorParams.isOnionFittingRoomBizScene()) {
                ControllerHolder.getInstance(getActivity()).nextTo(DrabelorUrls.getImageEditPage(mDrabelorParams.bizScene, getContext()), bundle, "imageEdit");
            } else {
                ControllerHolder.getInstance(getActivity()).nextTo(DrabelorUrls.POST_PHOTO_PAGE_URL, bundle);
            }
        }
    }

    /**
     * Starts a photo capture. With no camera client it does nothing; with no compositor it closes
     * the activity. The biz scene's config decides between the camera's high-quality capture and
     * the compositor snapshot.
     */
    private void takePicture() {
        if (mTPCameraInstance == null) {
            return;
        }
        if (compositor == null) {
            getActivity().finish();
            return;
        }
        mStartRecordTime = SystemClock.elapsedRealtime();
        Logger.i(TAG, "设备分:" + DeviceScore.getDeviceScore());
        if (DrabelorConfig.isEnableHQTakePhoto(mDrabelorParams.bizScene)) {
            mIsHQTakePhoto = true;
            takeHQPhoto();
        } else {
            mIsHQTakePhoto = false;
            takeSQPhoto();
        }
    }

    /**
     * Sets up the snapshot renderer with the recorder's output size, preview input size and output
     * transform before capturing, so the photo matches the framed video output. The bitmap arrives
     * later in the callback set by initSQPhotoResultListener.
     */
    private void takeSQPhoto() {
        ImageCaptureRenderer imageCapture = compositor.getExtension(ImageCaptureRenderer.class);

        int videoWidth = modelRecorder.getVideoOutputWidth();
        int videoHeight = modelRecorder.getVideoOutputHeight();

        int inputWidth = modelRecorder.getPreviewDisplayWidth();
        int inputHeight = modelRecorder.getPreviewDisplayHeight();
        imageCapture.setDesiredVideoSize(videoWidth, videoHeight);
        imageCapture.setVideoInputSize(inputWidth, inputHeight);
        imageCapture.setVideoTransform(modelRecorder.getVideoOutputTransform());
        imageCapture.capture("photo_capture");

        LocalVideoExporter.takePic(mDrabelorParams);
    }

    private void takeHQPhoto() {
        SurfaceStageInput input = compositor.getExtension(SurfaceStageInput.class);
        // Milliseconds since stage start, divided by 1000. The nanosecond start time is
        // integer-divided to milliseconds first. For example, elapsed 10500 ms with a start of
        // 8000000000 ns gives (10500 - 8000) / 1000 = 2.5.
        renderTimestamp = ((SystemClock.elapsedRealtime() - input.getStartTimeNanos() / 1000000) / 1000.0f);
        mTPCameraInstance.takePicture();
    }

    /**
     * Used when no filter or beauty is active. For orientation codes 5 to 8 the bitmap is
     * transformed by the matrix built from the frame orientation and size. The crop size comes
     * from the untransformed bitmap with its dimensions swapped. For example, a 4000x3000 decode
     * yields cropBitmap(3000, 4000, ...) at orientation 6 and cropBitmap(4000, 3000, ...) at
     * orientation 1.
     */
    public void directUseByCameraResult(@NotNull FrameBuffer<?> frame, Bitmap bitmap) {
        int width, height;
        if (frame.getOrientation() == 5 || frame.getOrientation() == 6 ||
                frame.getOrientation() == 7 || frame.getOrientation() == 8) {
            height = bitmap.getHeight();
            width = bitmap.getWidth();
            bitmap = BitmapUtils.transformBitmap(bitmap, OptimizeDegreeUtils.getOptimizeDegreeMx(frame.getOrientation(), frame.getWidth(), frame.getHeight()));
        } else {
            height = bitmap.getWidth();
            width = bitmap.getHeight();
        }
        if (SocialRecordVideoHelper.isRatioMismatch(frame, modelRecorder.getVideoAspectRatioMode())) {
            sendTakePhotoResultToEdit(SocialRecordVideoHelper.cropBitmap(height, width, modelRecorder.getVideoAspectRatioMode(), bitmap));
        } else {
            sendTakePhotoResultToEdit(bitmap);
        }
        Logger.i(TAG, "caption quick handle finish = " + (SystemClock.elapsedRealtime() - mStartRecordTime));
    }

    /**
     * Re-renders the camera photo through the editor session's filters and beauty on the UI
     * thread. For orientation codes 5 to 8 the input and output sizes are swapped; for example,
     * 4000x3000 at orientation 6 renders as 3000x4000. The callback recycles the source bitmap and
     * releases the compositor on both outcomes. A null result opens no page.
     */
    public void exportImageRenderAgain(FrameBuffer<?> frame, Bitmap bitmap) {

        this.getActivity().runOnUiThread(() -> {
                    if (bitmap == null) {
                        TLog.loge("TpLog", TAG, "exportImageRenderAgain bitmap is null");
                        return;
                    }
                    int finalWidth, finalHeight;
                    if (frame.getOrientation() == 5 || frame.getOrientation() == 6 ||
                            frame.getOrientation() == 7 || frame.getOrientation() == 8) {
                        finalWidth = bitmap.getHeight();
                        finalHeight = bitmap.getWidth();
                    } else {
                        finalWidth = bitmap.getWidth();
                        finalHeight = bitmap.getHeight();
                    }

                    ImageCompositor imageCompositor = ExportParamsFactory.createTakePicExporter(editorSession)
                            .bindOrientatio(frame.getOrientation())
                            .bindAuthCode(authCode)
                            .bindInputSize(finalWidth, finalHeight)
                            .bindOutputSize(finalWidth, finalHeight)
                            .bindBitmap(bitmap)
                            .bindShardMask(-1)
                            .bindRenderTimestamp(renderTimestamp)
                            .build(bootstrap, session);

                    imageCompositor.setCallback(result -> {
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        if (result == null) {
                            imageCompositor.release();
                            return;
                        }
                        // The crop uses the swapped render size, so the aspect check and crop
                        // match the oriented result rather than the raw decode.
                        if (SocialRecordVideoHelper.isRatioMismatch(frame, modelRecorder.getVideoAspectRatioMode())) {
                            sendTakePhotoResultToEdit(SocialRecordVideoHelper.cropBitmap(finalWidth, finalHeight, modelRecorder.getVideoAspectRatioMode(), result));
                        } else {
                            sendTakePhotoResultToEdit(result);
                        }
                        Logger.i(TAG, "caption export finish = " + (SystemClock.elapsedRealtime() - mStartRecordTime));
                        imageCompositor.release();
                    });
                    imageCompositor.start();
        });
    }

    /**
     * Saves the final bitmap on whichever thread calls it (the UI thread, or the compositor
     * callback), recycles it, then posts navigation to the main thread. Does nothing once the
     * fragment is detached.
     */
    private void sendTakePhotoResultToEdit(Bitmap switchBitmap) {
        if (getActivity() == null) {
            return;
        }

        final String fileName = CacheDirUtils.getImageFilePath(getContext(), "Drabelor_HQ_" + System.currentTimeMillis() + ".jpg");
        BitmapUtils.saveBitmapToFile(switchBitmap, fileName, false);
        Logger.i(TAG, "Take HQ picture path = " + fileName + " ,time = " + (SystemClock.elapsedRealtime() - mStartRecordTime));
        switchBitmap.recycle();
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                goNextAfterTakePhoto(fileName);
            }
        });
    }

    // 开拍(拍录一体)
    private void toggleRecord() {
        if (!modelRecorder.isRecording()) {
            if (mTPMediaRecorder == null) {
                return;
            }
            startRecord();
            UtStatHelper.statClick("TP_Camera", "btn_start_record", mDrabelorParams);
        } else {
            if (mClipManager != null) {
                if (mClipManager.isLastClipMinTime()) {
                    float minTime = mClipManager.getMinClipRecordTime() / 1000f;
                    ToastUtil.toastShow(getContext(), StringIds.drabelor_recorder_video_time_limit, minTime);
                    return;
                }
            }
            stopRecord();
        }
    }

    /**
     * Polls every 200 ms until the recorder is no longer busy, then joins the clips. Each retry
     * sends a new Message, and the removal of handler messages in onDestroy ends the loop.
     */
    private void tryFreedomRecordComplete() {
        // 录制器忙时延迟200ms后重试
        if (!modelRecorder.isRecorderBusy()) {
            onFreedomRecordComplete();
        } else {
            Message msg = new Message();
            msg.what = TRYRECORDCOMPLETE;
            handler.sendMessageDelayed(msg, 200);
        }
    }

    /**
     * Shows the loading view before the join attempt. The failure returns of
     * onFreedomRecordComplete and the join result handlers dismiss it.
     */
    private void freedomRecordComplete() {
        showProgress();
        tryFreedomRecordComplete();
    }

    /**
     * Produces the final video. In the new UI with at least one clip, clip 0 is added to the
     * project and used directly without a join. Otherwise the module manager may fill a join task;
     * if it adds no segments, the clip list is checked and appended. The join then runs on the io
     * scheduler and its result is observed on the main thread.
     */
    private void onFreedomRecordComplete() {
        String output;
        if (RecordUiConfig.isEnableRecordNewUi(mDrabelorParams) &&
                mClipManager != null && mClipManager.getClipCount() > 0) {
            VideoClip clip = mClipManager.getClip(0);
            ProjectCompat.addClip(session.getProject(), 0, clip.videoFile, clip.videoTimes);
            onMediaJoinComplete(clip.videoFile);
            TLog.logi("TpLog", "media record finish, path = " + clip.videoFile);
            return;
        }
        if (!TextUtils.isEmpty(mDrabelorParams.outPutDir)) {
            mVideoDir = mDrabelorParams.outPutDir;
        }
        output = FileHelper.getOutputFile(mVideoDir, "temp_merge");
        final Project project = session.getProject();
        JoinTask joinTask = JoinTaskFactory.newJoinTask(output);
        // Modules get the first chance to supply join segments; the clip list is used only when
        // they add none.
        mCustomModuleManager.recordComplete(joinTask);
        if (joinTask.getSegments().length == 0) {
            if (mClipManager != null && mClipManager.isEmpty()
                    || mClipManager.getClipList() == null || mClipManager.getClipList().size() == 0
                    || mMergeVideoing) {
                VideoImportReporter.commitVideoImportFail("", "4", "recordComplete but video info error");
                dismissProgress();
                return;
            } else if (mClipManager.getDuration() < mDrabelorParams.minDuration
                    * 1000) {
                ToastUtil.toastShow(getActivity(),
                        StringIds.drabelor_social_recorder_min_duration, mDrabelorParams.minDuration);
                dismissProgress();
                return;
            } else {
                // Each clip file is verified before it is appended. One failed clip aborts the
                // whole join, reports the failure and clears the merging flag.
                for (VideoClip clip : mClipManager.getClipList()) {
                    if (SocialRecordVideoHelper.ensureVideoReady(clip.videoFile, mVideoDir)) {
                        joinTask.append(clip.videoFile, clip.getDurationMicros());
                    } else {
                        VideoImportReporter.commitVideoImportFail("", "5", "record cliplist has empty file");
                        ToastUtil.toastShow(getActivity(), getResources().getString(StringIds.drabelor_recorder_videofile_fail));
                        dismissProgress();
                        mMergeVideoing = false;
                        return;
                    }
                }
            }
        }
        // The merging flag is set before the async join; the success and error handlers clear it,
        // and while it is set the fallback path above refuses a second join.
        mMergeVideoing = true;
        // The project's video tracks are cleared here because the success handler adds one clip
        // per joined segment again.
        ProjectCompat.clearVideoTrackList(project);
        joinTask.toSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe(path -> {
                            mMergeVideoing = false;
                            dismissProgress();
                            Map<String, Object> info = new ArrayMap<>();
                            info.put("path", path);
                            info.put("clip", mClipManager.getCloneClipList());
                            updateState("record_state_video_complate", info);
                            // The segments are added as project clips, each lasting outPoint minus
                            // inPoint, and the edit page opens only when the interceptor allows
                            // it.
                            if (InterceptorManager.instance().checkVideoComplate()) {
                                int index = 0;
                                long duration;
                                for (ClipInfo info2 : joinTask.getSegments()) {
                                    duration = info2.outPoint - info2.inPoint;
                                    ProjectCompat.addClip(project, index, info2.path, duration);
                                    index++;
                                }
                                onMediaJoinComplete(path);
                            }
                        },
                        error -> onMediaJoinError(error));
    }

    /**
     * Volatile merging flag shared between the join start and its result handlers.
     */
    private volatile boolean mMergeVideoing;

    /**
     * Reports the join failure and resets the progress view and merging flag so the user can try
     * again.
     */
    private void onMediaJoinError(Throwable error) {
        LocalVideoExporter.TRACKER.onMediaJoinError(error);
        dismissProgress();
        mMergeVideoing = false;
    }

    private void onMediaJoinComplete(String outputPath) {
        //打开编辑页面
        openEditActivity(outputPath);
    }

    /**
     * Commits the recorder state to the project and builds the editor bundle with the session
     * data, paster id, speed level, params and output path. The "videoEdit" route is tried first.
     * When the downgrade config is on, next() is never called because of short-circuiting, and the
     * post-recording page for the scene and return page opens instead; it also opens when next()
     * returns false.
     */
    public void openEditActivity(String outputPath) {
        Logger.e(TAG, "openEditActivity");
        Project project = session.getProject();
        MediaInfoReporter.getInstance().initVideoInfo(project, outputPath);
        modelRecorder.commitToProject(project);
        Bundle bundle = new Bundle();
        session.fillSessionData(bundle);
        bundle.putString("PASTER_ID", modelCompat.getPasterId());
        bundle.putInt("SPEED_LEVEL", modelRecorder.getVideoSpeedLevel());
        bundle.putSerializable("drabelor_enter_param", mDrabelorParams);
        bundle.putString("record_output_path", outputPath);
        bundle.putBoolean("from_record_page", true);
        boolean updateArchRoundOneDowngrade = DrabelorConfig.getUpdateArchRoundOneDowngrade();
        // 降级或新编辑页跳转失败时，进入录后页面
        if (updateArchRoundOneDowngrade || !ControllerHolder.getInstance(getActivity()).next(bundle, "videoEdit")) {
            Controller controller = ControllerHolder.getInstance(getActivity());
            controller.nextTo(PostRecordingUrls.getPostRecordingPageUrl(mDrabelorParams.bizScene, mDrabelorParams.returnPage), bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the settings page: the screen closes if camera permission is still
        // missing, otherwise the permission-enable path restarts the camera if needed.
        if (mIsGoSetting) {
            mIsGoSetting = false;
            if (!CameraPermissionHelper.isHadCameraPermission(getContext())) {
                getActivity().finish();
                return;
            }
            afterCameraPermissionEnable();
        } else {
            tryRestartCamera();
        }
        // The page stat reports whether the gallery UI upgrade is on.
        handleTrackOnResume();

        Map<String, String> args = new HashMap<>();
        args.put("is_upgrade", DrabelorConfig.isGalleryUIUpgrade() ? "1" : "0");
        UtStatHelper.statPage("TP_Camera", "a211fk.13204005", args, mDrabelorParams);
    }

    @Override
    public void onPause() {
        // The orientation listener is disabled first so no re-layout runs while the camera stops.
        // stopRecord does nothing unless a clip is recording.
        if (screenOrientationListener != null) {
            screenOrientationListener.disable();
        }

        super.onPause();
        stopRecord();        // 结束录制
        stopCamera();
        handleTrackOnPause();
    }

    /**
     * 音频采集配置失败
     *
     * @param channel
     * @param format
     * @param throwable
     */

    private void onConfigureFailed(RacePlayer channel, MediaFormat format, Throwable throwable) {
        // Only reports the audio configure failure to the tracker; recording is not stopped here.
        LocalVideoExporter.TRACKER.onAudioRecordConfigureFailed(format, throwable);
    }

    /**
     * 加载资源进度条
     */
    public void showProgress() {
        showProgress(StringIds.drabelor_recorder_loading);
    }

    /**
     * 进度条
     *
     * @param messageId
     */
    public void showProgress(@StringRes int messageId) {
        // Skipped while the activity is finishing or destroyed. One LoadingView is created lazily
        // and reused, and its text is updated only for a non-empty message.
        if (getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getContext());
        }
        mLoadingView.show();
        String message = getString(messageId);
        if (!TextUtils.isEmpty(message)) {
            mLoadingView.updateProgressText(message);
        }
    }

    /**
     * 资源释放
     */
    @Override
    public void onDestroy() {
        // Releases in order: modules, customizer, session, compositor, editor manager, recorder
        // model, media recorder, handler (which ends any pending join retry), the main-thread
        // helper, then music. The session, compositor and editor manager are nulled so late
        // callbacks see them as gone.
        if (mCustomModuleManager != null) {
            mCustomModuleManager.destroy();
            mCustomModuleManager = null;
        }
        CustomizerManager.getInstance().destroyCustomizer();
        if (session != null) {
            session.close();
            session = null;
        }
        if (compositor != null) {
            compositor.close();
            compositor = null;
        }
        if(mediaEditorManager != null) {
            mediaEditorManager.destroy();
            mediaEditorManager = null;
        }

        if (modelRecorder != null) {
            modelRecorder.onDestroy();
        }
        if (mTPMediaRecorder != null) {
            mTPMediaRecorder.close();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        MainThread.destory();

        if (mMusicManager != null) {
            mMusicManager.release();
        }
        super.onDestroy();
    }

    /**
     * Sets the preview size strategy from the desired width, limits the clip manager to 10 clips,
     * and makes clip deletions notify the modules and model. It then ensures the cache directory
     * exists; if it is still missing after creation, the activity is closed.
     */
    public void initData() {
        if (mDrabelorParams == null) {
            TLog.loge("Drabelor", "TpLog", "TP Recorder initData,param null");
            return;
        }
        mTPCameraInstance.setVideoStrategy(new PreviewSizeSelector(mDrabelorParams.desiredVideoWidth));
        mClipManager.setMaxClipCount(10);
        mClipManager.addListener(new ClipManager.ClipListener() {
            @Override
            public void onClipCreate(ClipManager mgr, VideoClip clip) {

            }

            @Override
            public void onClipDelete(ClipManager mgr, VideoClip clip) {
                updateState("record_state_list_change", mClipManager.getClipCount());
                modelRecorder.setRecordListChange();
            }
        });
        mVideoDir = CachePathUtil.getDrabelorBaseCachePath(getContext());
        CacheDirUtils.createDirIfNeed(mVideoDir);
        if (!FileHelper.isDirExist(mVideoDir)) {
            ToastUtil.toastShow(getActivity(), getResources().getString(StringIds.drabelor_recorder_create_videodir_fail));
            getActivity().finish();
            UtTracker2.custom("Tixel", null,"record_no_path_error");
        }
    }

    /**
     * Attaches the preview SurfaceView as the compositor's output, kept hidden until onConfigure.
     * It then wraps the mask container in the inset layout manager that onVideoSizeChanged drives.
     * Every inset change goes to the curtain view and, as a plugin_bindArea command, to the editor
     * session.
     */
    public void initView() {
        this.cameraPreviewView = (SurfaceView) getView().findViewById(IdRes2.camera_view);
        this.cameraPreviewView.setVisibility(View.INVISIBLE);
        this.compositor.getExtension(SurfaceOutputs.class).setSurfaceHolder(cameraPreviewView.getHolder());

        DelegateLayout windowContainer = (DelegateLayout) getView().findViewById(IdRes2.drabelor_record_video_mask_view);
        bindingCameraArea = new InsetLayoutManager(windowContainer);
        View screenMask = getView().findViewById(IdRes2.viewfinder_curtain);
        CurtainInsetListener flashlightInsetListener = new CurtainInsetListener(screenMask);
        this.bindingCameraArea.addOnInsetChangeListener(flashlightInsetListener);
        this.bindingCameraArea.addOnInsetChangeListener(new InsetLayoutManager.OnInsetChangeListener() {
            @Override
            public void onInsetChange(View contentView, int width, int height, int margin, int padding) {
                // The listener's width, height, margin and padding are sent under the keys left,
                // top, right and bottom.
                Map<String, Object> params = new ArrayMap<>();
                params.put("view", contentView);
                params.put("left", width);
                params.put("top", height);
                params.put("right", margin);
                params.put("bottom", padding);
                editorSession.postCommand("plugin_bindArea", params);
            }
        });
        // Lens facing is applied only when a front camera exists, so single-camera devices keep
        // the default lens.
        if (mTPCameraInstance.hasFrontFacingCamera()) {
            mTPCameraInstance.setFacing(modelRecorder.getCameraLensFacing());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Modules see activity results before the base class.
        mCustomModuleManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionHelper handles the result only while the permission-update config is off; the
        // model, camera flag and broadcast are updated in both cases.
        if (!DrabelorConfig.isOpenPermissionUpdate()) {
            PermissionHelper.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
        }
        if (modelRecorder != null) {
            modelRecorder.onRequestPermissionsResult(getActivity());
        }
        if (mTPCameraInstance != null) {
            mTPCameraInstance.setPermissionGranted(true);
        }
        SocialRecordVideoHelper.sendRecordPermissionChange(getContext());
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    EditorStateListener mObserver = new EditorStateListener() {
        @Override
        public void onEditorDataChanged(String type) {
            if (mDrabelorParams.highResPhoto && "state_data_recordModeChange".equals(type)) {
            }
        }

        @Override
        public void onCommandResponse(String command, Object changedValue) {
            if (command.equals("plugin_curatain") && curtainPlugin.getCustomRatio() != null &&
                    (mRatioPadding[0] != curtainPlugin.getCustomRatio()[0] ||
                            mRatioPadding[1] != curtainPlugin.getCustomRatio()[1] ||
                            mRatioPadding[2] != curtainPlugin.getCustomRatio()[2] ||
                            mRatioPadding[3] != (curtainPlugin.getCustomRatio().length == 3 ? 0 : curtainPlugin.getCustomRatio()[3]))) {
                mRatioPadding[0] = curtainPlugin.getCustomRatio()[0];
                mRatioPadding[1] = curtainPlugin.getCustomRatio()[1];
                mRatioPadding[2] = curtainPlugin.getCustomRatio()[2];
                if (curtainPlugin.getCustomRatio().length == 3) {
                    mRatioPadding[3] = 0;
                } else {
                    mRatioPadding[3] = curtainPlugin.getCustomRatio()[3];
                }
                modelRecorder.setRatioPadding(mRatioPadding);
                if(modelRecorder.getCameraState() != null && (modelRecorder.getCameraState().equals("camera_state_configure") || modelRecorder.getCameraState().equals("camera_state_previewStart"))) {
                    onVideoSizeChanged();
                }
            }
        }

        @Override
        public void onPlayStateChanged(String state, Object playTime) {
        }
    };

    /**
     * Callback type for recordCallBack; sessionInit is called once, at the end of plugin setup in
     * init.
     */
    public interface SessionInitCallback{
        public void sessionInit(MediaEditorSession editorSession, RecorderModel recorderModel);
    }
    /**
     * Bridges the presenter's record button and completion events to this fragment's
     * toggleRecorder and recorderComplete.
     */
    private RecordPresenter.RecordStateListener recorderModelOperation = new RecordPresenter.RecordStateListener() {
        @Override
        public void ontoggleRecorder() {
            toggleRecorder();
        }

        @Override
        public void onrecorderComplete() {
            recorderComplete();
        }
    };
    private Observable.OnPropertyChangedCallback onModelPropertyChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Only property id 18 triggers a viewfinder re-layout; other model property changes
            // are ignored here.
            if (propertyId == 18) {
                onVideoSizeChanged();
            }
        }
    };

    /**
     * Any exception from restarting the camera shows the camera-permission-denied toast and is
     * logged instead of crashing.
     */
    private void tryRestartCamera() {
        try {
            reInitCamera();
        } catch (Exception e) {
            ToastUtil.toastShow(getActivity(), StringIds.drabelor_recorder_camera_permission_deny);
            TLog.loge("Drabelor", TAG, "resume camera error " + e.getMessage());
        }
    }

    /**
     * Resumes the compositor before restarting the camera so frames have a live input, then
     * resumes the model and orientation listener. In the new UI every restart also clears recorded
     * clips and the project's video tracks, so earlier clips do not carry over.
     */
    private void reInitCamera() {
        if (compositor != null) {
            compositor.onResume();
        }
        if (mTPCameraInstance != null) {
            mTPCameraInstance.stop();
            mTPCameraInstance.start();
        }
        modelRecorder.onResume();
        if (screenOrientationListener != null && screenOrientationListener.canDetectOrientation()) {
            screenOrientationListener.enable();
        }
        if (RecordUiConfig.isEnableRecordNewUi(mDrabelorParams) && mClipManager != null) {
            mClipManager.clearClips();
            ProjectCompat.clearVideoTrackList(session.getProject());
        }
    }

    /**
     * In the new UI completion stops recording, and stopRecord itself starts the join. The old UI
     * joins the existing clips directly.
     */
    private void recorderComplete() {
        //埋点
        LocalVideoExporter.recordDone(mDrabelorParams);

        if (RecordUiConfig.isEnableRecordNewUi(mDrabelorParams)) {
            stopRecord();
        } else {
            // 合成视频
            freedomRecordComplete();
        }
    }

    /**
     * 停止录制
     */
    public void stopRecord() {
        if (!modelRecorder.isRecording()) {
            return;
        }
        // Read before onRecordPaused so the check uses the clip that was just recording.
        mIsLastClipMinTime = mClipManager.isLastClipMinTime();
        mClipManager.onRecordPaused();
        if (mIsLastClipMinTime && !mClipManager.isMaxDurationReached()) {
            deleteLastClip();
        }
        modelRecorder.stopRecording();
        modelRecorder.onPause();
        modelRecorder.setRecordState(RecordUiConfig.isEnableRecordNewUi(mDrabelorParams) ? "record_cap_complate" : "record_cap_pause");

        if (!mIsLastClipMinTime || mClipManager.isMaxDurationReached()) {
            LocalVideoExporter.TRACKER.onRecordStop(mClipManager,mDrabelorParams);
        }
        if (mMusicManager != null) {
            mMusicManager.recordStop();
        }
        updateState("record_state_list_change", mClipManager.getClipCount());
        modelRecorder.setRecordListChange();
        if (RecordUiConfig.isEnableRecordNewUi(mDrabelorParams)) {
            tryFreedomRecordComplete();
        }
        Map<String, String> args = new HashMap<>();
        args.put("duration", String.valueOf(mClipManager.getDuration()));
        UtStatHelper.statClick("TP_Camera", "btn_end_record", args, mDrabelorParams);
    }

    private void deleteLastClip() {
        mClipManager.removeLastClip();
    }

    /**
     * 开始录制；达到时长或片段数上限时直接合成视频
     */
    public void startRecord() {
        if (!modelRecorder.beforeStartRecord()) {
            return;
        }
        if (mTPMediaRecorder == null) {
            Logger.e(TAG, "media recorder not initialized");
        }
        LocalVideoExporter.TRACKER.onRecordStart(mDrabelorParams);
        if (mClipManager.isMaxDurationReached() || mClipManager.isReachJumpTime() || mClipManager.isMaxClipNumsReached()) {
            if (mClipManager.isReachJumpTime()) {
                // 录制最后剩余时间太小
                float minTime = mClipManager.getMinClipRecordTime() / 1000f;
                ToastUtil.toastShow(getActivity(), StringIds.drabelor_recorder_video_remain_time_limit, minTime);
            }
            if (mClipManager.isMaxClipNumsReached()) {
                ToastUtil.toastShow(getActivity(), getResources().getString(StringIds.drabelor_recorder_video_clip_number_limit));
            }
            freedomRecordComplete();
            return;
        }
        if (!modelRecorder.startRecording()) {
            Logger.e(TAG, "failed to start recording");
            return;
        }
        int inPoint = mClipManager.getDuration();
        mMusicManager.setInPointMillis(inPoint);
        mMusicManager.recordStart();
        modelRecorder.setRecordState("record_cap_start");
    }

    /**
     * Used after microphone denial; only the old UI continues straight to recording without audio.
     */
    public void toRecordVideoWithoutMic() {
        if (!RecordUiConfig.isEnableRecordNewUi(mDrabelorParams)) {
            afterCameraPermissionEnable();
            toggleRecord();
        }
    }

    /**
     * Entry point for the record button. Taps are ignored while the mic dialog shows. In photo
     * mode the photo is taken unless, in the new UI, a mic request is pending. In video mode the
     * microphone is requested once; a grant records in the old UI, and a denial shows the dialog
     * and disables further asking.
     */
    public void toggleRecorder() {
        if (mMicPermissionDialog != null && mMicPermissionDialog.isShowing()) {
            return;
        }
        // 拍照
        if (modelRecorder.isPicMode()) {
            if (RecordUiConfig.isEnableRecordNewUi(mDrabelorParams) && mIsRequestMicPermission) {
                return;
            }
            UtStatHelper.statClick("TP_Camera", "btn_take_photo", mDrabelorParams);
            takePicture();
        } else {
            if (!CameraPermissionHelper.isHadMicPermission(getContext()) && mIsNotShowMicDialog) {
                mIsRequestMicPermission = true;
                Runnable onGranted = new Runnable() {
                    @Override
                    public void run() {
                        mIsRequestMicPermission = false;
                        if (modelRecorder != null) {
                            modelRecorder.onRequestPermissionsResult(getContext());
                        }
                        if (!RecordUiConfig.isEnableRecordNewUi(mDrabelorParams)) {
                            toggleRecord();
                        }
                    }
                };
                Runnable onDenied = new Runnable() {
                    @Override
                    public void run() {
                        mIsRequestMicPermission = false;
                        showMicDenyDialog();
                        mIsNotShowMicDialog = false;
                    }
                };
                CameraPermissionHelper.checkMic(getActivity(), onGranted, onDenied);
            } else {
                toggleRecord();
            }
        }
    }

    /**
     * Shows the microphone-denied dialog with two buttons. Type 2 continues without a microphone;
     * type 3 either asks again, when the system allows a rationale, or opens settings and sets
     * mIsGoSetting. Closing the dialog does nothing.
     */
    private void showMicDenyDialog() {
        if (getActivity() == null) {
            return;
        }
        String title = getContext().getResources().getString(StringIds.drabelor_permission_no_mic);
        String info = getContext().getResources().getString(StringIds.drabelor_permission_no_mic_tips);
        TpMessageGeneralDialog.ButtonInfo thirdBtn = new TpMessageGeneralDialog.ButtonInfo();
        thirdBtn.buttonType = 2;
        thirdBtn.showText = getContext().getResources().getString(StringIds.drabelor_permission_mic_go_on);
        thirdBtn.isSelected = false;
        TpMessageGeneralDialog.ButtonInfo secondBtn = new TpMessageGeneralDialog.ButtonInfo();
        secondBtn.buttonType = 3;
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.RECORD_AUDIO)) {
            secondBtn.showText = getContext().getResources().getString(StringIds.drabelor_permission_enable);
        } else {
            secondBtn.showText = getContext().getResources().getString(StringIds.drabelor_permission_go_setting);
        }
        secondBtn.isSelected = true;
        List<TpMessageGeneralDialog.ButtonInfo> otherInfos = new ArrayList<>();
        otherInfos.add(thirdBtn);
        otherInfos.add(secondBtn);

        TpMessageGeneralDialog.Callback callback = new TpMessageGeneralDialog.Callback() {
            @Override
            public void onBtnClick(TpMessageGeneralDialog.ButtonInfo info) {
                if (info.buttonType == 3) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.RECORD_AUDIO)) {
                        Runnable onGranted = new Runnable() {
                            @Override
                            public void run() {
                                onPermissionEnabled();
                            }
                        };
                        Runnable onDenied = new Runnable() {
                            @Override
                            public void run() {
                                if (getContext() != null) {
                                    ToastUtil.toastShow(getContext(), StringIds.drabelor_permission_no_mic);
                                }
                                toRecordVideoWithoutMic();
                            }
                        };
                        CameraPermissionHelper.checkMic(getActivity(), onGranted, onDenied);
                    } else {
                        CameraPermissionHelper.openSettingPage(getContext());
                        mIsGoSetting = true;
                    }
                } else {
                    toRecordVideoWithoutMic();
                }
            }

            private void onPermissionEnabled() {
                afterCameraPermissionEnable();
            }

            @Override
            public void onCloseBtnClick() {

            }
        };
        mMicPermissionDialog = new TpMessageGeneralDialog(getContext(), title, info, otherInfos, callback);
        mMicPermissionDialog.show();
    }

    /**
     * Stops the camera before pausing the compositor, mirroring reInitCamera's resume order.
     */
    public void stopCamera() {
        if (mTPCameraInstance != null) {
            mTPCameraInstance.stop();
        }
        if (compositor != null) {
            this.compositor.onPause();
        }
    }

    /**
     * Only DrabelorParams can be located; any other class yields null.
     */
    @Override
    public <T> T locate(Void request, Class<T> clazz) {
        T result = null;
        if (DrabelorParams.class == clazz) {
            // Class.cast returns null for a null value, so this still yields null before init sets
            // the params.
            result = clazz.cast(mDrabelorParams);
        }
        return result;
    }

    private void showCameraDenyDialog() {
        if (getActivity() == null || getContext() == null) {
            return;
        }
        String title = getContext().getResources().getString(StringIds.drabelor_permission_no_camera);

        String info = getContext().getResources().getString(StringIds.drabelor_permission_no_camera_tips);

        TpMessageGeneralDialog.ButtonInfo thirdBtn = new TpMessageGeneralDialog.ButtonInfo();
        thirdBtn.buttonType = 2;
        thirdBtn.showText = getContext().getResources().getString(StringIds.drabelor_dialog_i_know);
        thirdBtn.isSelected = false;
        TpMessageGeneralDialog.ButtonInfo secondBtn = new TpMessageGeneralDialog.ButtonInfo();
        secondBtn.buttonType = 3;
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                Manifest.permission.CAMERA)) {
            secondBtn.showText = getContext().getResources().getString(StringIds.drabelor_permission_enable);
        } else {
            secondBtn.showText = getContext().getResources().getString(StringIds.drabelor_permission_go_setting);
        }
        secondBtn.isSelected = true;
        List<TpMessageGeneralDialog.ButtonInfo> otherInfos = new ArrayList<>();
        otherInfos.add(thirdBtn);
        otherInfos.add(secondBtn);

        TpMessageGeneralDialog.Callback callback = new TpMessageGeneralDialog.Callback() {
            @Override
            public void onBtnClick(TpMessageGeneralDialog.ButtonInfo info) {
                if (info.buttonType == 3) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.CAMERA)) {
                        Runnable onGranted = new Runnable() {
                            @Override
                            public void run() {
                                onPermissionEnabled();
                            }
                        };
                        Runnable onDenied = new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        };
                        CameraPermissionHelper.checkCamera(getActivity(), onGranted, onDenied);
                    } else {
                        CameraPermissionHelper.openSettingPage(getContext());
                        mIsGoSetting = true;
                    }
                } else {
                    afterCameraPermissionDeny();
                }
            }

            @Override
            public void onCloseBtnClick() {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            private void onPermissionEnabled() {
                afterCameraPermissionEnable();
            }
        };
        new TpMessageGeneralDialog(getContext(), title, info, otherInfos, callback).show();
        UtStatHelper.statExpo("TP_Camera", "camera_deny_dialog", null, mDrabelorParams);
    }

    /**
     * Viewfinder padding per aspect mode, indexed by onVideoSizeChanged: slot 0 for mode 8, 1 for
     * mode 2, 2 for mode 4, 3 for mode 1. Updated from the curtain plugin in mObserver.
     */
    private int[] mRatioPadding = new int[4];

    /**
     * 向组件容器分发状态
     *
     * @param event
     * @param tag
     */
    @Deprecated
    private void updateState(String event, Object tag) {
        if (mCustomModuleManager != null) {
            mCustomModuleManager.updateState(event, tag);
        }
    }

    /**
     * Any throwable from dismissing the loading view is swallowed, so a view that is gone does not
     * break the join result handlers.
     */
    public void dismissProgress() {
        if (mLoadingView != null) {
            try {
                mLoadingView.dismiss();
            } catch (Throwable e) {
            }
        }
    }

    public void handleTrackOnPause() {
        LocalVideoExporter.TRACKER.onActivityPause(getActivity());
    }

    public void handleTrackOnResume() {
        LocalVideoExporter.TRACKER.onActivityResume(getActivity(), mDrabelorParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bootstrap = SessionFactory.bootstrap(getActivity(), savedInstanceState);
        bootstrap.setTrackerFactory(new TrackerFactoryImpl((DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param")));
        //session对象实例化
        session = bootstrap.createSessionClient();
    }
}
