// Stand-in for the mini-app kit's snapshot saver (BitmapSaver of the mini-app snapshot bridge): writes the
// capture (scaled to fit maxWidth x maxHeight when asked) as JPEG or PNG under the app's cache folder, adds
// it to the gallery when asked, and answers the file's local url.
package snapshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.alibaba.triver.kit.api.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

public class BitmapSaver {
    public static String saveBitmap(Bitmap bitmap, Activity activity, boolean saveToGallery, int quality, int maxWidth,
                                    int maxHeight, String imageFormat, boolean scale) throws Exception {
        if (bitmap == null || activity == null) {
            return null;
        }
        Bitmap out = bitmap;
        if (scale && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float ratio = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            out = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                    Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        }
        boolean jpg = "jpg".equalsIgnoreCase(imageFormat);
        File dir = new File(activity.getCacheDir(), "snapshot");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + (jpg ? ".jpg" : ".png"));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            if (!out.compress(jpg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, quality, stream)) {
                return null;
            }
        }
        if (saveToGallery) {
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), out, file.getName(), null);
        }
        return FileUtils.filePathToApUrl(file.getPath(), "image");
    }
}
