// Stand-in for the GPUImage library's filter base (jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter): the
// plain filter leaves the picture as it is; colour filters give a colour matrix that is applied on the CPU.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class GPUImageFilter {

    protected ColorMatrix getColorMatrix() {
        return null;
    }

    public Bitmap apply(Bitmap source) {
        ColorMatrix matrix = getColorMatrix();
        if (source == null || matrix == null) {
            return source;
        }
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
