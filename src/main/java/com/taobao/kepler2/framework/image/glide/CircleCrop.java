/*
 * Glide transformation that takes the centred square of a bitmap and paints it as an anti-aliased
 * circle on an ARGB_8888 bitmap from the pool. outWidth and outHeight are ignored, and the output
 * side equals the shorter source side.
 */
package com.taobao.kepler2.framework.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 将图片居中裁剪为圆形
 */
public class CircleCrop implements Transformation<Bitmap> {

    private final BitmapPool mBitmapPool;

    public CircleCrop(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CircleCrop(BitmapPool pool) {
        mBitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        // Example: a 300x200 source gives size 200, x 50 and y 0, so the middle 200x200 square is
        // used.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // Reuses a pooled bitmap of the right size when one is available, and otherwise allocates
        // a new one.
        Bitmap result = mBitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP stretches edge pixels. The shader draws from the source origin, so it is shifted
        // by the crop offset when that offset is non-zero.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The circle fills the square: its centre and radius are both half the side, for example
        // 100 for size 200.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // The result is wrapped with the same pool so it can be returned there when released.
        return BitmapResource.obtain(result, mBitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Constant bytes, so every instance writes the same disk cache key. The transformation has
        // no parameters that would need to be added to it.
        messageDigest.update("CropCircleTransformation()".getBytes(Charset.forName("UTF-8")));
    }
}
