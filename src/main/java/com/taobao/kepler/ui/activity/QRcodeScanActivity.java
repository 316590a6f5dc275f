/*
 * Runs a camera code-scan screen: the camera is opened once the preview surface exists and is
 * closed in onPause, and each preview frame goes to a PreviewDecodeTask when the current task is
 * idle. The idle flag on mPreviewTask gates new decodes; it is set false when a task starts and
 * set true again, either at once by an empty result or by scanRest after DELAY_MILLIS. Decoded
 * text is routed through UriProcessor, opened as a URL, or shown in a toast. Sign-in result events
 * from the bus trigger a sign-in request and then resume scanning through scanRest. Decoding and
 * closeCameraDriver lock the activity, and isCameraReleased keeps a later decode from using a
 * closed camera.
 */
package com.taobao.kepler.ui.activity;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taobao.kepler.R;
import com.taobao.kepler.common.event.RxBusEventSets;
import com.taobao.kepler.event3.RxEventBus;
import com.taobao.kepler.router.UriProcessor;
import com.taobao.kepler.rx.RxRequest;
import com.taobao.kepler.ui.view.toolbar.NavigationToolbar;
import com.taobao.ma.common.result.MaType;
import com.taobao.ma.ui.ViewfinderView;

import rx.functions.Action1;

public class QRcodeScanActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Pause, in milliseconds, that scanRest waits before frames are decoded again.
     */
    public static final int DELAY_MILLIS = 3000;
    /**
     * Width and height of the flash icon in pixels, because RelativeLayout.LayoutParams takes
     * pixel sizes; it also enters the icon's top margin.
     */
    public static final int IMAGE_SIZE = 85;

    /**
     * Current decode task; its idle flag decides whether onPreviewFrame starts a new one.
     */
    private PreviewDecodeTask mPreviewTask;

    private SurfaceHolder mSurfaceHolder;
    private com.taobao.ma.camera.c mCameraManager;

    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to open the camera at
     * once instead of waiting for the surface callback.
     */
    private boolean hasSurface = false;

    @BindView(R.id.viewfinder_view)
    public ViewfinderView mViewfinderView;
    @BindView(R.id.surface_view)
    public SurfaceView mSurfaceView;

    @BindView(R.id.toolbar)
    public NavigationToolbar navigationToolbar;

    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * Gap in pixels between the bottom of the flash icon and the top of the viewfinder.
     */
    private static final int PADDING = 42;

    /**
     * Created with the activity on the main thread, so the delayed reset in scanRest runs there.
     */
    final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_scan);
        ButterKnife.bind(this);

        // This first task exists so onPreviewFrame can read its idle flag, which starts true.
        mPreviewTask = new PreviewDecodeTask();
        mSurfaceHolder = mSurfaceView.getHolder();
        mCameraManager = new com.taobao.ma.camera.c(this);

        setupToolbar();

        // Must run after ButterKnife.bind, because it reads mViewfinderView and adds a view to
        // root.
        addFlashIcon();
        initBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the surface survived the pause, the camera can open now; otherwise surfaceCreated
        // opens it once the callback registered below fires.
        if (hasSurface) {
            try {
                initCamera(mSurfaceHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //注册surfaceHolder回调，等待surface创建
            mSurfaceHolder.addCallback(this);
            mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on every pause, and onResume or surfaceCreated reopens it.
        closeCameraDriver();

        if (!hasSurface) {
            hasSurface = false;
            mSurfaceHolder.removeCallback(this);
        }
    }

    private void initBus() {
        // Each SignInResultEvent sends a sign-in request for its applyId, and scanning resumes
        // after DELAY_MILLIS whether the request completes or fails.
        RxEventBus.getDefault().onEvent(RxBusEventSets.SignInResultEvent.class, this).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                handleSignInResult((RxBusEventSets.SignInResultEvent) o);
            }

            public void handleSignInResult(RxBusEventSets.SignInResultEvent signInResultEvent) {
                final long applyId = signInResultEvent.applyId;
                RxRequest.signInRequest(applyId).subscribe(new rx.j() {
                    @Override
                    public void onNext(Object o) {
                        // The request emits a Boolean; a toast appears only for true, and false
                        // shows nothing.
                        showSignInResult((Boolean) o);
                    }

                    @Override
                    public void onCompleted() {
                        scanRest();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message is shown, then scanning resumes as it does on
                        // completion.
                        Toast.makeText(QRcodeScanActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        scanRest();
                    }

                    public void showSignInResult(Boolean success) {
                        if (success) {
                            Toast.makeText(QRcodeScanActivity.this, applyId + "签到成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    private void setupToolbar() {
        navigationToolbar.useStatusBarPaddingOnKitkatAbove();
        navigationToolbar.hideAssistAction();
        navigationToolbar.setGoBackMode();
        navigationToolbar.setTitle("扫一扫");
        navigationToolbar.setOnToolbarActionListener(new NavigationToolbar.NavigationActionListener() {
            @Override
            public void onTitleAction() {

            }

            @Override
            public void onGoBackAction() {
                finish();
            }

            @Override
            public void onAssistAction() {

            }

            @Override
            public void onRightImgAction() {

            }
        });
    }

    private void addFlashIcon() {
        final ImageView imageView = new ImageView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(IMAGE_SIZE, IMAGE_SIZE);
        //设置为顶点对齐
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        //设置为顶点靠右
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        Point screenSize = new Point(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels);
        //得到取景框大小。
        int finderWidth = mViewfinderView.VIEWFINDER_WIDTH;
        int finderHeight = mViewfinderView.VIEWFINDER_HEIGHT;
        //做一下动态偏移，使得灯光图标在取景框上方、与取景框右边对齐
        layoutParams.setMargins(0, (screenSize.y - finderHeight) / 2 - IMAGE_SIZE - PADDING,
                (screenSize.x - finderWidth) / 2 - 5, 0);

        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.qr_flash));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCameraManager.getCamera() != null) {
                    // 闪光灯
                    Camera.Parameters params = mCameraManager.getCamera().getParameters();
                    // Torch turns off. Any other current mode, auto included, turns to torch.
                    // Without flash support the mode is null and nothing changes.
                    if (params.getFlashMode() != null) {
                        params.setFlashMode(params.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH) ? Camera.Parameters.FLASH_MODE_OFF
                                : Camera.Parameters.FLASH_MODE_TORCH);
                        mCameraManager.getCamera().setParameters(params);
                    }
                }
            }
        });
        root.addView(imageView);
    }

    /**
     * 初始化Camera
     */
    private void initCamera(SurfaceHolder sh) throws Exception {
        if (null != mCameraManager) {
            // Cleared before opening, so decodes that start after this point may use the camera.
            isCameraReleased = false;
            mCameraManager.openDriver(sh);
            mCameraManager.startPreview();
            // Registers this activity to receive preview frames in onPreviewFrame.
            mCameraManager.requestPreviewFrame(this);
        }
    }

    private volatile boolean isCameraReleased = false;

    /**
     * 关闭Camera驱动
     */
    private synchronized void closeCameraDriver() {
        // Runs under the same activity lock that decodeFrame holds, so the camera is not closed in
        // the middle of a decode; the flag set here makes any later decode return null.
        if (null != mCameraManager) {
            isCameraReleased = true;
            // 关闭时传入null，将收不到预览帧
            mCameraManager.requestPreviewFrame(null);
            mCameraManager.stopPreview();
            mCameraManager.closeDriver();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            try {
                initCamera(mSurfaceHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; the camera itself is released in onPause.
        hasSurface = false;
    }

    // 预览回调
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        // Frames that arrive while a decode is busy or scanning is paused are dropped.
        if (mPreviewTask.idle) {
            // An AsyncTask can execute only once, so each accepted frame gets a fresh task.
            mPreviewTask = new PreviewDecodeTask();
            // Marked busy before execute, so the next frame callback sees it as busy.
            mPreviewTask.idle = false;
            mPreviewTask.frameData = data;
            mPreviewTask.camera = camera;
            mPreviewTask.execute();
        }

    }

    private Rect buildDefaultDecodeRegion(final int previewWidth, final int previewHeight) {
        return null;
    }


    /**
     * 解码Task
     * <p>同一时间只运行一个Task，空闲时才处理新的预览帧</p>
     *
     * @see Camera.PreviewCallback#onPreviewFrame(byte[], Camera)
     */
    private class PreviewDecodeTask extends AsyncTask<Void, Void, com.taobao.ma.common.result.a_2> {

        /**
         * Starts true so the first frame is accepted; it stays false while a frame decodes and
         * while a handled result waits for scanRest.
         */
        public boolean idle = true;
        /**
         * Raw bytes of one preview frame, wrapped in a YuvImage with the camera's current preview
         * format and size.
         */
        public byte[] frameData;
        public Camera camera;


        @Override
        protected com.taobao.ma.common.result.a_2 doInBackground(Void... params) {
            return decodeFrame();
        }

        @Override
        protected void onPostExecute(com.taobao.ma.common.result.a_2 result) {
            showResult(result);
        }

        protected com.taobao.ma.common.result.a_2 decodeFrame() {
            // Holds the activity lock, so closeCameraDriver cannot release the camera while its
            // parameters are read and the frame is decoded.
            synchronized (QRcodeScanActivity.this) {
                com.taobao.ma.common.result.a_2 result = null;
                // Once the camera is released it must not be touched. The task returns null and
                // showResult sets idle true again.
                if (!isCameraReleased) {
                    idle = false;
                    // 注册解析结果解析器，以便对扫描的结果进行处理，例如，具体显示，还是跳转Url
                    com.taobao.ma.a.a.a_2.registerResultParser(new com.taobao.ma.c.a.a_2());
                    com.taobao.ma.a.a.a_2.registerResultParser(new com.taobao.ma.g.b.a_2());
                    Camera.Size size = camera.getParameters().getPreviewSize();

                    YuvImage image = new YuvImage(frameData, camera.getParameters().getPreviewFormat(),
                            size.width, size.height, null);

                    // Only QR, product, express and medicine code types are searched, and the
                    // region comes from buildDefaultDecodeRegion.
                    result = com.taobao.ma.a.a.a_2.decode(image, buildDefaultDecodeRegion(image.getWidth(), image.getHeight()),
                            MaType.QR, MaType.PRODUCT, MaType.EXPRESS, MaType.MEDICINE);

                }

                return result;
            }
        }

        /**
         * Runs on the main thread from onPostExecute. A null result reopens scanning at once. When
         * UriProcessor handles the text, idle is left false here. Otherwise the text is opened as
         * a URL or shown in a toast, and scanning resumes after DELAY_MILLIS.
         */
        protected void showResult(com.taobao.ma.common.result.a_2 result) {
            super.onPostExecute(result);
            if (result == null) {
                idle = true;
            } else {
                //返回true表示已经处理，无需继续
                if (!UriProcessor.getProcessor().invokeUri(QRcodeScanActivity.this, result.getText())) {
                    //看下是不是一个有效URL
                    if (URLUtil.isValidUrl(result.getText())) {
                        UriProcessor.getProcessor().invokeUriWithDefaultHandler(QRcodeScanActivity.this, result.getText());
                    } else {
                        Toast.makeText(QRcodeScanActivity.this,
                                "扫描结果非有效URL,内容为:\n" + (result.getText()),
                                Toast.LENGTH_SHORT).show();
                    }
                    scanRest();
                }
            }
        }

    }

    /**
     * mPreviewTask is read when the delay ends, so the reset reopens whichever task is current at
     * that moment.
     */
    private void scanRest() {
        //延迟后重置状态，继续扫描
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPreviewTask.idle = true;
            }
        }, DELAY_MILLIS);
    }
}
