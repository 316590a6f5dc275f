/*
 * Stacks a TextureView, which a StageController renders into, beneath a hidden ImageView that
 * serves as a fallback display. setCompositor binds the compositor's surface output to the texture
 * view and installs a capture callback and a render-fail listener; after that, setImage stores a
 * bitmap and pushes it to the compositor's bitmap input with a crop rect, but only once the
 * texture view's laid-out size matches its measured size. When rendering fails or useImageView is
 * called, the texture view is hidden and the bitmap is shown in the ImageView. A width-to-height
 * ratio and a crop type shape the measured size. Attaching resumes the compositor and pushes the
 * bitmap again; detaching pauses and closes the compositor and recycles the bitmap.
 */
package com.taobao.taopai.business.image.edit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import project.compat.ProjectCompat;

import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.stage.BitmapStageInput;
import com.taobao.taopai.stage.ImageCaptureRenderer;
import com.taobao.taopai.stage.StageController;
import com.taobao.taopai.stage.SurfaceOutputs;

import app.export2.SessionClient;
import render.surface.TextureViewSurfaceHolder;

/**
 * GpuImageView 类
 * 描述: 展示图片的基础 view
 */

public class GpuImageView extends FrameLayout {

    private static final String TAG = "GpuImageView";
    private GpuTextureView mGpuTextureView;
    private GpuImageCallback gpuImageCallback;
    private StageController imageCompositor;
    /**
     * Main-looper handler; capture results and the switch to the fallback view are posted through
     * it so they run on the UI thread.
     */
    private Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Bitmap from setImage; this view recycles it on detach.
     */
    private Bitmap mBitmap;
    private ImageView mDegradeImageView; //降级展示图
    private SessionClient session;
    private double bitmapRatio;//图片的宽高比
    /**
     * When set, the texture view is measured to exactly this size, whatever its parent asks for.
     */
    public ForceSize mForceSize = null;
    public interface GpuImageCallback {
        void onCaptured(Bitmap bitmap);
    }

    /**
     * 强制指定 TextureView 的宽高
     */
    public static class ForceSize {
        public int width;
        public int height;
        public ForceSize (int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public class GpuTextureView extends TextureView {
        public GpuTextureView(Context context) {
            super(context);
        }

        @Override
        public void onMeasure(@SuppressLint("WrongConstant") int widthMeasureSpec, @SuppressLint("WrongConstant") int heightMeasureSpec) {
            if (mForceSize != null) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(mForceSize.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(mForceSize.height, MeasureSpec.EXACTLY));
                return;
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public GpuImageView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public GpuImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GpuImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Pushes the bitmap only if the texture view's current size equals its measured size, meaning
     * a pending layout has landed, and a bitmap exists; it is called from both setImage and the
     * texture view's layout listener, so whichever of the two comes second does the push.
     */
    private void checkedSetBitmap() {
        if (mGpuTextureView.getWidth() != mGpuTextureView.getMeasuredWidth() ||
                mGpuTextureView.getHeight() != mGpuTextureView.getMeasuredHeight() ||
                mBitmap == null) {
            return;
        }
        setBitmap();
    }

    /**
     * Builds a centered crop in bitmap pixels for the current crop type; with ratioType -1 it is
     * the whole bitmap. Example for 1:1 on a 4000x3000 bitmap: width is larger, so left = 500 and
     * right = 3500, giving (500, 0, 3500, 3000).
     */
    private Rect getRect() {
        Rect rect = new Rect();
        int top = 0;
        int left = 0;
        int bottom = mBitmap.getHeight();
        int right = mBitmap.getWidth();
        int temp;
        if (ratioType == 2) {
            // 1:1
            if (right <= bottom) {
                top = (bottom - right) / 2;
                bottom = top + right;
            }
            else {
                left = (right - bottom) / 2;
                right = left + bottom;
            }

        } else if (ratioType == 8) {
            // 3:4
            if (bitmapRatio - 3.0 / 4.0 > 0) {
                //宽大于高
                temp = bottom * 3 / 4;
                // Example: a 4000x4000 bitmap in this branch gives temp = 3000, left = 500 and
                // right = 3500; integer division truncates every step.
                left = (right - temp) / 2;
                right = left + temp;
            } else {
                temp = right * 3 / 4;
                top = (bottom - temp) / 2;
                bottom = top + temp;
            }

        } else if (ratioType == 4) {
            // 16:9
            if (bitmapRatio - 16.0 / 9.0 > 0) {
                //宽大于高
                temp = bottom * 16 / 9;
                // Example: a 4000x1000 bitmap gives temp = 1777, left = 1111 and right = 2888.
                left = (right - temp) / 2;
                right = left + temp;
            } else {
                temp = right * 9 / 16;
                top = (bottom - temp) / 2;
                bottom = top + temp;
            }

        } else if (ratioType == 1) {
            // 9:16
            if (bitmapRatio - 9.0 / 16.0 > 0) {
                //宽大于高
                temp = bottom * 9 / 16;
                left = (right - temp) / 2;
                right = left + temp;
            } else {
                temp = right * 16 / 9;
                top = (bottom - temp) / 2;
                bottom = top + temp;
            }
        }
        rect.left = left;
        rect.right = right;
        rect.top = top;
        rect.bottom = bottom;
        return rect;
    }

    /**
     * The texture view is added first and the ImageView second, so the ImageView sits above it; it
     * starts INVISIBLE, so setImage routes bitmaps to the compositor until something makes it
     * VISIBLE.
     */
    private void init(Context context, AttributeSet attrs) {
        mGpuTextureView = new GpuTextureView(context);
        addView(mGpuTextureView);
        // Layout changes of the texture view give checkedSetBitmap its second chance to push a
        // bitmap that arrived before layout.
        mGpuTextureView.addOnLayoutChangeListener(this::onCompositorViewLayoutChanged);
        //降级展示View
        mDegradeImageView = new ImageView(getContext());
        mDegradeImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams imageLP = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        imageLP.gravity = Gravity.CENTER_VERTICAL;
        addView(mDegradeImageView, imageLP);
        mDegradeImageView.setVisibility(INVISIBLE);

    }

    /**
     * Does nothing without a live bitmap, and skips the push if the compositor has no bitmap
     * input; an IllegalArgumentException from the input switches to the fallback view.
     * getExtension runs before any check, so the compositor must already be set.
     */
    private void setBitmap() {
        BitmapStageInput bitmapStageInput = imageCompositor.getExtension(BitmapStageInput.class);
        try {
            if (mBitmap == null || mBitmap.isRecycled()) {
                return;
            }
            Log.e("Drabelor", "GPUImageView setBitmap start");
            if (bitmapStageInput != null) {
                bitmapStageInput.setBitmap(mBitmap, getRect());
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            showImageByDegrade(e.getMessage());
        }
        Log.e("Drabelor", "GPUImageView setBitmap end");

    }
    /**
     * A null callback makes this a no-op; the capture output is sized to the texture view's
     * current size, and the result comes back through the callback installed in setCompositor.
     */
    public void capture(GpuImageCallback callback) {
        gpuImageCallback = callback;
        if (gpuImageCallback != null) {
            ImageCaptureRenderer imageCaptureRenderer = imageCompositor.getExtension(ImageCaptureRenderer.class);
            imageCaptureRenderer.setDesiredVideoSize(mGpuTextureView.getWidth(), mGpuTextureView.getHeight());
            imageCaptureRenderer.setVideoInputSize(mGpuTextureView.getWidth(), mGpuTextureView.getHeight());
            imageCaptureRenderer.capture();
        }
    }

    /**
     * Sends an explicit rect in bitmap pixels, bypassing getRect and the crop type.
     */
    public void crop(int left, int top, int right, int bottom) {
        imageCompositor.getExtension(BitmapStageInput.class).setBitmap(mBitmap, new Rect(left, top, right, bottom));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resuming also pushes the current bitmap to the compositor again.
        onResume();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onPause();
        // The compositor is released here; the page gets a new one before it is added again.
        if (imageCompositor != null) {
            imageCompositor.close();
        }
        // The ImageView is cleared before recycling so it does not keep drawing a recycled bitmap.
        if (mBitmap != null) {
            mDegradeImageView.setImageBitmap(null);
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    public void onMeasure(@SuppressLint("WrongConstant") int widthMeasureSpec, @SuppressLint("WrongConstant") int heightMeasureSpec) {
        if (mRatio != 0f) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (width / mRatio < height) {
                height = Math.round(width / mRatio);
            } else {
                width = Math.round(height * mRatio);
            }
            //通过宽高比来确定裁剪框的最小边
            if (ratioType != -1) {
                // For 1:1 both sides take the smaller one, so 1080x1440 becomes 1080x1080.
                if (ratioType == 2) {
                    // 1:1
                    width = height = Math.min(width, height);
                } else if (ratioType == 8) {
                    //如果是3:4的话， 判断是bitmap是宽大于高 还是高大于宽
                    if (bitmapRatio - 3.0 / 4.0 > 0) {
                        //宽大于高
                        width = height * 3 / 4;
                    } else {
                        //高大于宽
                        height = width * 4 / 3;
                    }

                } else if (ratioType == 4) {
                    //如果是16:9的话
                    if (bitmapRatio - 16.0 / 9.0 > 0) {
                        //宽大于高
                        width = height * 16 / 9;
                    } else {
                        //高大于宽
                        height = width * 9 / 16;
                    }

                } else if (ratioType == 1) {
                    //如果是9:16的话
                    if (bitmapRatio - 9.0 / 16.0 > 0) {
                        //宽大于高
                        width = height * 9 / 16;
                    } else {
                        height = width * 16 / 9;
                    }
                }
            }
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void onPause() {
        if (imageCompositor != null) {
            imageCompositor.onPause();
            // The compositor is only paused here, so onResume can resume it.
        }
    }

    /**
     * Without a compositor nothing happens; otherwise the bitmap is pushed again, and setBitmap
     * returns early if there is none.
     */
    public void onResume() {
        Log.e("Drabelor", "GPUImageView onResume");
        if (imageCompositor != null) {
            imageCompositor.onResume();
            setBitmap();
        }
    }

    /**
     * Must run before any bitmap is pushed, since setBitmap, capture and crop all use the
     * compositor; it points the surface output at the texture view and routes render failures to
     * the fallback view.
     */
    public void setCompositor(SessionClient session, StageController imageCompositor) {
        Log.e("Drabelor", "GPUImageView setCompositor");
        this.imageCompositor = imageCompositor;
        this.session = session;
        imageCompositor.getExtension(SurfaceOutputs.class).setSurfaceHolder(new TextureViewSurfaceHolder(mGpuTextureView));
        this.imageCompositor.getExtension(ImageCaptureRenderer.class).setCaptureCallback(new ImageCaptureRenderer.CaptureCallback() {
            private void notifyCaptured(Bitmap bitmap) {
                if (gpuImageCallback != null) {
                    gpuImageCallback.onCaptured(bitmap);
                }
            }

            @Override
            public void captured(Bitmap bitmap) {
                Log.e("Drabelor", "GPUImageView receive bitmap");
                // The callback field is read only when the posted task runs, so whichever callback
                // capture stored last receives the bitmap.
                mUIHandler.post(()->notifyCaptured(bitmap));
            }
        });
        this.imageCompositor.getExtension(BitmapStageInput.class).setRenderFailListener(this::showImageByDegrade);
    }

    /**
     * 设置滤镜
     */
    public void setFilter(FilterRes1 filter) {
        // Without a session there is no project to change, so the filter is ignored; otherwise it
        // is written into the project and the composition is told that the project changed.
        if (session == null) {
            return;
        }

        Project project = session.getProject();
        ProjectCompat.setFilter(project,filter);
        imageCompositor.getComposition().notifyContentChanged(project, 1);
    }

    public void setFilter(FilterRes1 filter, float intensity) {
        if (session == null) {
            return;
        }

        Project project = session.getProject();
        ProjectCompat.setFilter(project,filter,intensity);
        imageCompositor.getComposition().notifyContentChanged(project, 1);
    }

    /**
     * While the fallback ImageView is visible the bitmap goes straight into it and is not pushed
     * to the compositor.
     */
    public void setImage(Bitmap bitmap) {
        Log.e("Drabelor", "GPUImageView set input Image");
        mBitmap = bitmap;
        //判断展示图是否正在显示中
        if(mDegradeImageView.getVisibility() == View.VISIBLE) {
            mDegradeImageView.setImageBitmap(mBitmap);
        } else {
            checkedSetBitmap();
        }
    }

    /**
     * Width divided by height; 0 turns off ratio-based measuring.
     */
    private float mRatio = 0f;  //view 的宽高比
    /**
     * -1 means no crop; 2, 8, 4 and 1 pick the shapes handled in getRect and onMeasure.
     */
    private int ratioType = -1;  //裁剪框的类型

    /**
     * Requesting layout on the texture view also lays out this parent again, so onMeasure applies
     * the new ratio.
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
        if (mGpuTextureView != null) {
            mGpuTextureView.requestLayout();
        }
    }

    /**
     * Only swaps visibility; the ImageView receives a bitmap from the next setImage call.
     */
    public void useImageView() {
        mGpuTextureView.setVisibility(GONE);
        mDegradeImageView.setVisibility(View.VISIBLE);
    }

    private void onCompositorViewLayoutChanged(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        checkedSetBitmap();
    }


    /**
     * 渲染失败后展示原图
     */
    private void showImageByDegrade(String errorMessage) {
        // Posted so the view switch runs on the UI thread whatever thread reported the failure; it
        // is skipped if the bitmap is gone or recycled.
        mUIHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mGpuTextureView.setVisibility(View.GONE);
                    mDegradeImageView.setVisibility(View.VISIBLE);
                    mDegradeImageView.setImageBitmap(mBitmap);
                }
            }
        });
    }

    /**
     * Exposes the fallback ImageView, which is also where degraded output is shown.
     */
    public ImageView getShowImageView() {
        return mDegradeImageView;
    }
}
