/*
 * Builds a per-frame 2D matrix for a view animation from public transform fields: a Camera
 * supplies 3D rotation and depth, then scale, 2D translation and alpha are layered on around a
 * pivot. Subclasses set fields in applyTransformation and then call applyMatrix, while the base
 * applyTransformation only interpolates alpha when fading was configured. initialize records the
 * view size, which applyMatrix needs for pivot-correct scaling, so it must run before the first
 * frame. One Camera instance per animation is reused on every frame.
 */
package app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.annotation.FloatRange;

/**
 * 3D 动画控制
 */
public class Flip3DAnimation extends Animation {
    public final Camera camera = new Camera();

    public int viewWidth = 0;
    public int viewHeight = 0;

    /**
     * 规划0-1
     */
    public float alpha = 1.0f;

    public float pivotX = 0.0f;
    public float pivotY = 0.0f;

    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    public float rotationX = 0.0f;
    public float rotationY = 0.0f;
    public float rotationZ = 0.0f;

    public float translateX = 0.0f;
    public float translateY = 0.0f;
    public float translateZ = 0.0f;

    public float cameraLocationX = 0.0f;
    public float cameraLocationY = 0.0f;
    public float cameraLocationZ = -8.0f;

    /**
     * A value of -1 for either end disables fading, and applyTransformation then leaves alpha as
     * it was set directly.
     */
    public float fromAlpha = -1.0f;
    public float toAlpha = -1.0f;

    public Flip3DAnimation(long duration) {
        setDuration(duration);
    }

    public void applyMatrix(Transformation t) {
        final Matrix matrix = t.getMatrix();

        final float width = viewWidth;
        final float height = viewHeight;

        final float centerX = pivotX;
        final float centerY = pivotY;

        final float rx = this.rotationX;
        final float ry = this.rotationY;
        final float rz = this.rotationZ;
        // The camera step is skipped when all three rotations are zero. The matrix then keeps
        // whatever t already holds, and translateZ has no effect.
        if (rx != 0.0f || ry != 0.0f || rz != 0.0f) {
            final Camera camera = this.camera;
            // save and restore stop the shared Camera from piling up translations and rotations
            // across frames.
            camera.save();
            {
                camera.setLocation(cameraLocationX, cameraLocationY, cameraLocationZ);

                final float tz = this.translateZ;
                if (tz != 0.0f) {
                    camera.translate(0.0f, 0.0f, tz);
                }

                camera.rotateX(rx);
                camera.rotateY(ry);
                camera.rotateZ(-rz);

                // 将camera 变换设置到 matrix 矩阵
                camera.getMatrix(matrix);
            }
            camera.restore();

            // Moving the pivot to the origin before the camera transform and back afterwards makes
            // rotation and depth turn about (pivotX, pivotY) instead of the top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        final float sx = this.scaleX;
        final float sy = this.scaleY;
        if (sx != 1.0f || sy != 1.0f) {
            matrix.postScale(sx, sy);
            // postScale scales about the origin, so this shift puts the pivot back. Example: width
            // 100, pivotX 50 and scaleX 2 give -(0.5)*(100) = -50, so x 50 maps to 100 and then
            // back to 50.
            matrix.postTranslate(
                    -(centerX / width) * (width * sx - width),
                    -(centerY / height) * (height * sy - height));
        }

        matrix.postTranslate(this.translateX, this.translateY);
        // Alpha reaches the Transformation only here, so a subclass must call applyMatrix for
        // fading to show.
        t.setAlpha(alpha);
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // Example: fading(0, 1) at interpolatedTime 0.25 gives alpha 0.25.
        if (fromAlpha >= 0 && toAlpha >= 0) {
            this.alpha = fromAlpha + (toAlpha - fromAlpha) * interpolatedTime;
        }
    }

    public Flip3DAnimation fading(@FloatRange(from = 0f, to = 1f) final float fromAlpha,
                                  @FloatRange(from = 0f, to = 1f) final float toAlpha) {
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;

        return this;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // viewWidth and viewHeight stay 0 until this runs.
        viewWidth = width;
        viewHeight = height;
    }

}
