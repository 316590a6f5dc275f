package blur;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.taobao.phenix.compat.effects.BlurBitmapProcessor;

import io.reactivex.schedulers.Schedulers;

/** Blurs a bitmap off the main thread and hands the result over on the main thread. */
public class BlurHelper {

    public interface BlurCallback {
        void onBlurComplete(@NonNull Bitmap bitmap);
    }

    public static void asyncBlur(final Bitmap bitmap, final int radius, final BlurCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Schedulers.computation().scheduleDirect(() -> {
            final Bitmap blurred = new BlurBitmapProcessor(null, radius).process(null, bitmap);
            main.post(() -> callback.onBlurComplete(blurred));
        });
    }
}
