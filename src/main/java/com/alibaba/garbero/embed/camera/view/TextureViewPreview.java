/*
 * Shows camera frames directly in a TextureView's own SurfaceTexture, inflated together with a
 * RelativeLayout backend and a container view. The surface callbacks keep the ready flag and size
 * current and rerun updateTransform. That method rotates the view's content by the rotation field,
 * then sizes and centres backendLayout inside the container from the frame size. setFrameSize also
 * reruns updateTransform, so a rotation change takes effect only at the next frame-size or surface
 * callback. isReady needs both a SurfaceTexture and the flag set by the availability callback.
 */
package com.alibaba.garbero.embed.camera.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.garbero.embed.camera.CameraIds;
import com.alibaba.garbero.embed.camera.CameraLayouts;

import camerabase.PreviewImpl;

/**
 * Preview using a TextureView.
 */
@TargetApi(14)
public class TextureViewPreview extends PreviewImpl {

    public final TextureView textureView;
    public final RelativeLayout backendLayout;
    public final View containerView;
    /**
     * Set only by the availability callback and cleared on destroy; it is not set if the surface
     * already existed before the listener was attached.
     */
    public boolean ready = false;
    /**
     * Degrees read by updateTransform: 90 and 270 take the corner mapping, 180 a half turn, and
     * any other value leaves the identity matrix.
     */
    public int rotation;

    public TextureViewPreview(Context context, ViewGroup res) {
        final View view = View.inflate(context, CameraLayouts.garbero_texture_view, res);
        textureView = (TextureView) view.findViewById(CameraIds.texture_view);
        backendLayout = (RelativeLayout) view.findViewById(CameraIds.backend);
        containerView = view.findViewById(CameraIds.total);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(final SurfaceTexture surface, final int width, final int height) {
                RVLogger.d("TextureViewPreview","onSurfaceTextureAvailable in:"+ surface + " " + width + " " + height);
                ready = true;
                setSize(width, height);
                updateTransform();
                dispatchSurfaceChanged();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                RVLogger.d("TextureViewPreview","onSurfaceTextureDestroyed in:"+ surface);
                ready = false;
                setSize(0, 0);
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, final int width, final int height) {
                RVLogger.d("TextureViewPreview","onSurfaceTextureSizeChanged in:"+ surface + " " + width + " " + height);
                setSize(width, height);
                updateTransform();
                dispatchSurfaceChanged();
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                RVLogger.d("TextureViewPreview","onSurfaceTextureUpdated in:"+ surface);
                dispatchSurfaceUpdated();
            }

        });
    }

    public void updateTransform(){
        Matrix matrix = new Matrix();
        try {

            // True for 90 and 270; in Java a negative value such as -90 gives -90 here and falls
            // through to the next branch.
            if (rotation % 180 == 90) {
                // these points do not have to be the actual viewport points
                int viewWidth = this.getWidth();
                int viewHeight = this.getHeight();
                // The view rectangle's corners in the order top-left, top-right, bottom-left,
                // bottom-right; the destination arrays list their targets in the same order.
                float[] mSource = new float[]{
                        0, 0,
                        viewWidth, 0,
                        0, viewHeight,
                        viewWidth, viewHeight};

                float[] mDestination;
                if (rotation == 90) {
                    // For 90, top-left goes to bottom-left and top-right to top-left, so the top
                    // edge ends up on the left edge.
                    mDestination = new float[]{0, viewHeight, 0, 0, viewWidth, viewHeight, viewWidth,
                            0,};
                } else {
                    // For 270, top-left goes to top-right and bottom-left to top-left, so the top
                    // edge ends up on the right edge.
                    mDestination = new float[]{viewWidth, 0, viewWidth, viewHeight, 0, 0, 0,
                            viewHeight};
                }

                // Four point pairs fix the matrix completely, so it turns the content and
                // stretches it so that corners land on the view's corners when the view is not
                // square.
                matrix.setPolyToPoly(mSource, 0, mDestination, 0, 4);
            } else if (rotation == 180) {
                // The half turn is about the view centre, so the content stays in place.
                matrix.postRotate(180, this.getWidth() / 2, this.getHeight() / 2);
            }
            final int containerWidth = containerView.getWidth();
            final int containerHeight = containerView.getHeight();
            RVLogger.d("TextureViewPreview","Frame size: " + getFrameHeight() + " " + getFrameWidth() + " " + containerHeight + " " + containerWidth);
            // Layout is skipped while any size is zero, for example before layout or after
            // destroy, and backendLayout keeps its previous params.
            if (getFrameWidth() > 0 && getFrameHeight() > 0 && containerHeight > 0 && containerWidth > 0) {
                FrameLayout.LayoutParams lp;
                // A frame that reaches the container size on either axis is used unscaled, and its
                // margin on that axis becomes 0.
                if (getFrameWidth() >= containerWidth || getFrameHeight() >= containerHeight) {
                    lp = new FrameLayout.LayoutParams(getFrameWidth(),getFrameHeight());
                }else{
                    float factor = 1.0f;
                    // The smaller of the two ratios is chosen so the scaled frame fits inside the
                    // container with its aspect kept. With container 1080x1920 and frame 640x480
                    // the ratios are 1.6875 and 4.0, so factor is 1.6875 and gives 1080x810.
                    if (containerWidth * 1.0f / getFrameWidth() > containerHeight * 1.0f / getFrameHeight()) {
                        factor = containerHeight * 1.0f / getFrameHeight();
                    } else {
                        factor = containerWidth * 1.0f / getFrameWidth();
                    }
                    // One pixel is taken off each scaled side, so the example becomes 1079x809.
                    lp = new FrameLayout.LayoutParams((int) (getFrameWidth() * factor) - 1, (int) (getFrameHeight() * factor)- 1);
                }
                int topMargin = 0;
                if (containerHeight > lp.height) {
                    // Centres vertically: (1920 - 809) / 2 = 555 with integer division.
                    topMargin = (containerHeight - lp.height) / 2;
                }
                int leftMargin = 0;
                if (containerWidth > lp.width) {
                    // Horizontally, (1080 - 1079) / 2 = 0.
                    leftMargin = (containerWidth - lp.width) / 2;
                }
                lp.setMargins(leftMargin, topMargin, 0, 0);

                backendLayout.setLayoutParams(lp);
            }
        } catch (Exception e) {
            RVLogger.e("TextureViewPreview", "configureTransform exception:", e);
            // Any exception rebuilds the same rotation matrix from scratch, dropping the partly
            // built one, and does not retry the backend layout.
            Matrix matrix1 = new Matrix();
            if (rotation % 180 == 90) {
                // these points do not have to be the actual viewport points
                int viewWidth = this.getWidth();
                int viewHeight = this.getHeight();
                float[] mSource = new float[]{
                        0, 0,
                        viewWidth, 0,
                        0, viewHeight,
                        viewWidth, viewHeight};

                float[] mDestination;
                if (rotation == 90) {
                    mDestination = new float[]{0, viewHeight, 0, 0, viewWidth, viewHeight, viewWidth,
                            0,};
                } else {
                    mDestination = new float[]{viewWidth, 0, viewWidth, viewHeight, 0, 0, 0,
                            viewHeight};
                }

                matrix1.setPolyToPoly(mSource, 0, mDestination, 0, 4);
            } else if (rotation == 180) {
                matrix1.postRotate(180, this.getWidth() / 2, this.getHeight() / 2);
            }
            matrix = matrix1;
        }
        // Both paths reach this line, so the rotation is applied even when the layout step failed.
        textureView.setTransform(matrix);
    }

    @Override
    public View getView() {
        return textureView;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return textureView.getSurfaceTexture();
    }

    @Override
    public boolean isReady() {
        // Both conditions are needed, because the SurfaceTexture can still exist after the flag
        // was cleared on destroy.
        return textureView.getSurfaceTexture() != null && ready;
    }

    @Override
    public void setFrameSize(int width, int height) {
        super.setFrameSize(width, height);
        // The base class stores the size first, so updateTransform reads the new frame size.
        updateTransform();
    }

    @TargetApi(15)
    @Override
    public void setBufferSize(int width, int height) {
        // Call this only after the surface exists, because TextureView.getSurfaceTexture() returns
        // null before then. The size sets the default buffer size of the image producer's buffers.
        textureView.getSurfaceTexture().setDefaultBufferSize(width, height);
    }
}
