/*
 * Feeds a still Bitmap to the render host as a frame source. setBitmap captures the crop and the
 * timestamp on the caller's thread and then enqueues updateBitmap on the host's command queue.
 * updateBitmap works out the buffer size and the orientation matrix, then draws the bitmap with a
 * Canvas into a Surface over the SurfaceTextureImage's texture. When that image turns ready,
 * onReadyStateChanged either notifies progress or schedules a frame stamped with frameTimestamp. A
 * bitmap set before onCreate is drawn as soon as onCreate creates the image.
 */
package com.taobao.taopai.stage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.ExifInterface;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.log.Logger;
import geometry.OrientationUtils;
import media.cover.DrabeLorStat;
import render.gl.RenderQueue;

public final
class BitmapStageInput extends BaseStage implements PreviewStage {

    public interface RenderFailListener {
        void onFail(String reason);
    }

    @NonNull
    public final RenderHost host;

    /**
     * Exists only between onCreate and onDestroy; while it is null, createSurfaceFromTexture does
     * nothing.
     */
    public SurfaceTextureImage imageHost;

    public Bitmap bitmap;
    /**
     * Crop in bitmap pixels, stored as left, top, right, bottom; an empty rectangle means the
     * whole bitmap is used.
     */
    public final Rect sourceRect = new Rect();
    public final Matrix transform = new Matrix();
    public Surface surface;
    /**
     * Buffer size is the crop size when the crop is non-empty; otherwise it is the bitmap size,
     * swapped when OrientationUtils.shouldSwapWidthAndHeight holds for the orientation.
     */
    public int bufferWidth;
    public int bufferHeight;
    public RenderFailListener renderFailListener;
    /**
     * Every setBitmap call sets this, and the overloads without a timestamp reset it to 0.
     */
    public float frameTimestamp = 0f;

    public BitmapStageInput(@NonNull RenderHost host) {
        this.host = host;
    }

    @Override
    public void onCreate() {
        Logger.e("BitmapExtension", "onCreate");
        final RenderQueue commandQueue = host.getCommandQueue();
        imageHost = new SurfaceTextureImage(BitmapStageInput.class.getSimpleName(), commandQueue, this);
        host.setSourceImage(imageHost);
        createSurfaceFromTexture();
    }

    @Override
    public void onDestroy() {
        Logger.e("BitmapExtension", "onDestroy");
        host.setSourceImage(null);

        if (null != imageHost) {
            imageHost.release();
            imageHost = null;
        }

        if (null != surface) {
            surface.release();
            surface = null;
        }
    }

    /**
     * When the image reports dirty, doClear steps its latch state and another frame with the same
     * frameTimestamp is scheduled.
     */
    @Override
    public void onUpdate() {
        if (imageHost != null && imageHost.isDirty()) {
            imageHost.doClear();

            scheduleFrame();
        }
    }

    public void doRender() {
        final Surface surface = this.surface;
        if (null != surface) {
            drawBitmapToSurface(surface);
        }
    }

    /**
     * unlockCanvasAndPost sits in finally, so a failed draw still posts the locked canvas. Any
     * exception from locking or drawing is logged, passed to renderFailListener if one is set, and
     * recorded as an image-edit error stat; nothing is rethrown.
     */
    public final void drawBitmapToSurface(Surface surface) {
        try {
            Canvas canvas = surface.lockCanvas(null);
            try {
                canvas.drawBitmap(bitmap, transform, null);
            } finally {
                surface.unlockCanvasAndPost(canvas);
            }
        } catch (Exception e) {
            Logger.e("BitmapExtension", "doSendImageError", e);
            RenderFailListener listener = renderFailListener;
            if (listener != null) {
                listener.onFail(e.getMessage());
            }
            DrabeLorStat.statImageEditError("", "doSendImage error = " + e.getMessage());
        }
    }

    /**
     * Returns early when there is no image, or no live, non-recycled bitmap. The default buffer
     * size is set before the Surface is built, so its canvas is bufferWidth by bufferHeight; the
     * old surface is released before it is replaced.
     */
    public final void createSurfaceFromTexture() {
        if (imageHost == null) {
            return;
        }
        Bitmap bitmap = this.bitmap;
        if (null != bitmap && !bitmap.isRecycled()) {
            imageHost.doClear();
            final SurfaceTexture surfaceTexture = imageHost.getSurfaceTexture();
            surfaceTexture.setDefaultBufferSize(bufferWidth, bufferHeight);
            if (null != this.surface) {
                this.surface.release();
            }
            final Surface surface = new Surface(surfaceTexture);
            drawBitmapToSurface(surface);
            this.surface = surface;
        }
    }

    /**
     * Runs on the command queue; x, y, w, h are left, top, right, bottom. Example: crop (10, 20,
     * 110, 70) gives a 100x50 buffer and a transform that ends in a shift by (-10, -20).
     */
    public final void updateBitmap(Bitmap bitmap, int srcOrientation, int x, int y, int w, int h) {
        this.bitmap = bitmap;
        sourceRect.set(x,y,w,h);

        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        if (sourceRect.width() > 0 && sourceRect.height() > 0){
            bufferWidth = sourceRect.width();
            bufferHeight = sourceRect.height();
        }else{
            bufferWidth = OrientationUtils.shouldSwapWidthAndHeight(srcOrientation) ? height : width;
            bufferHeight = OrientationUtils.shouldSwapWidthAndHeight(srcOrientation) ? width : height;
        }
        applyOrientation(transform, srcOrientation, sourceRect, width, height);
        createSurfaceFromTexture();
    }

    public final void scheduleFrame() {
        final FrameSchedule frame = new FrameSchedule();
        frame.outTimestamp = frameTimestamp;
        host.scheduleFrame(frame);
    }

    /**
     * If the host already has a frame pending, only progress is notified instead of scheduling
     * another frame.
     */
    @Override
    public void onReadyStateChanged(Object source) {
        if (imageHost != null && imageHost.isReady()) {

            if (host.hasPendingFrame()) {
                host.notifyProgress();
            } else {
                scheduleFrame();
            }
        }
    }

    public void setBitmap(Bitmap bitmap){
        setBitmap(bitmap,null);
    }

    public void setBitmap(Bitmap bitmap,@Nullable Rect sourceRect){
        setBitmap(bitmap,ExifInterface.ORIENTATION_NORMAL,sourceRect);
    }

    public void setBitmap(Bitmap bitmap,int orientaion){
        setBitmap(bitmap,orientaion,null);
    }

    public void setBitmap(Bitmap bitmap,int orientaion,@Nullable Rect sourceRect){
        setBitmap(bitmap,orientaion,sourceRect,0f);
    }

    /**
     * The rectangle's edges are copied into locals before enqueueing, so later changes to the
     * caller's Rect don't reach the update; a null rectangle becomes all zeros, meaning no crop.
     */
    public void setBitmap(Bitmap bitmap,int orientaion,@Nullable Rect sourceRect,float frameTimestamp){
        this.frameTimestamp = frameTimestamp;
        int x = (sourceRect!=null ? sourceRect.left : 0),y=(sourceRect!=null ? sourceRect.top : 0),w=(sourceRect!=null ? sourceRect.right : 0),h=(sourceRect!=null ? sourceRect.bottom : 0);
        host.getCommandQueue().enqueue(() -> {
            updateBitmap(bitmap,orientaion,x,y,w,h);
        });
    }

    @Override
    public void release() {}

    public void setRenderFailListener(RenderFailListener listener) {
        this.renderFailListener = listener;
    }

    /**
     * Rotations by 90 or 270 move the centre to the origin, rotate, then move it to (height/2,
     * width/2), which fits the image into a height-by-width box. For 400x300 and ROTATE_90, corner
     * (0,0) goes to (-200,-150), rotates to (150,-200) and ends at (300,0). Unknown values act as
     * normal.
     */
    public static void applyOrientation(Matrix matrix, int orientation, Rect sourceRect, int width, int height) {
        float flipX = width / 2f;
        float flipY = height / 2f;
        matrix.reset();
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
            default:
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postTranslate(-flipX, -flipY);
                matrix.postRotate(90);
                matrix.postTranslate(flipY, flipX);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180, flipX, flipY);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postTranslate(-flipX, -flipY);
                matrix.postRotate(270);
                matrix.postTranslate(flipY, flipX);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1, flipX, 0);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1, 0, flipY);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.postTranslate(-flipX, -flipY);
                matrix.postRotate(270);
                matrix.postScale(1, -1);
                matrix.postTranslate(flipY, flipX);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postTranslate(-flipX, -flipY);
                matrix.postRotate(90);
                matrix.postScale(1, -1);
                matrix.postTranslate(flipY, flipX);
                break;
        }
        if (sourceRect.width() > 0 && sourceRect.height() > 0){
            matrix.postTranslate(-sourceRect.left,-sourceRect.top);
        }
    }
}
