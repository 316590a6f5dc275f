// Stand-in for the media SDK's crop view (CropImageView): shows the image and crops its centre to the chosen ratio
// (the whole image when none is set), saving the result as JPEG.
package com.taobao.drabelor.business.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.OutputStream;

import callback.BitmapCallback;
import callback.LoadCallback;
import callback.SaveCallback;

public class CropImageView extends ImageView {

    private Bitmap source;
    private int ratioX;
    private int ratioY;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Bitmap getSourceBitmap() {
        return source;
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
    }

    public void startLoad(Uri uri, LoadCallback callback) {
        Bitmap bitmap = null;
        if (uri != null) {
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            if (callback != null) {
                callback.onError();
            }
            return;
        }
        source = bitmap;
        setImageBitmap(bitmap);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** The centred region of the loaded image with the custom ratio, or the whole image. */
    public Bitmap getCroppedBitmap() {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            if ((long) width * ratioY > (long) height * ratioX) {
                width = (int) ((long) height * ratioX / ratioY);
            } else {
                height = (int) ((long) width * ratioY / ratioX);
            }
        }
        int left = (source.getWidth() - width) / 2;
        int top = (source.getHeight() - height) / 2;
        return Bitmap.createBitmap(source, left, top, Math.max(1, width), Math.max(1, height));
    }

    public void startCrop(Uri saveUri, BitmapCallback cropCallback, SaveCallback saveCallback) {
        Bitmap cropped = getCroppedBitmap();
        if (cropped == null) {
            if (cropCallback != null) {
                cropCallback.onError();
            }
            if (saveCallback != null) {
                saveCallback.onError();
            }
            return;
        }
        if (cropCallback != null) {
            cropCallback.onSuccess(cropped);
        }
        boolean saved = false;
        try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
            saved = out != null && cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            saved = false;
        }
        if (saveCallback != null) {
            if (saved) {
                saveCallback.onSuccess(saveUri);
            } else {
                saveCallback.onError();
            }
        }
    }
}
