// Stand-in for the image SDK's save task (pissarro ContextAsyncTask): writes the given picture as a JPEG into the
// app's cache folder and hands its path (null when writing fails) to onPostExecute.
package com.taobao.android.pissarro.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ContextAsyncTask extends AsyncTask<Bitmap, Void, String> {
    protected final Context context;

    public ContextAsyncTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "pissarro");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected String doInBackground(Bitmap... bitmaps) {
        return saveBitmap(context, bitmaps.length == 0 ? null : bitmaps[0]);
    }

    @Override
    public void onPostExecute(String path) {
    }
}
