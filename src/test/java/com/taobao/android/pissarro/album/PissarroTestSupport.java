package com.taobao.android.pissarro.album;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.android.pissarro.helper.BroadcastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.image2.ImageConfigManager;

/** Shared steps of the picture-screen tests: the launch config, a picture file, the SDK's result broadcast. */
public final class PissarroTestSupport {
    private PissarroTestSupport() {
    }

    public static void useConfig(Config config) {
        ImageConfigManager.instance().setConfig(config);
        ImageConfigManager.instance().setArtwork(false);
    }

    /** A PNG of the given size: left half red, right half blue. */
    public static File pictureFile(Context context, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        canvas.clipRect(0, 0, width / 2, height);
        canvas.drawColor(Color.RED);
        File file = new File(context.getCacheDir(), "source_" + width + "x" + height + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Reads a picture file back (through a stream, as the native graphics mode needs). */
    public static Bitmap read(String path) throws Exception {
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            return android.graphics.BitmapFactory.decodeStream(in);
        }
    }

    /** Collects the images of every "complete" broadcast the picture screens send. */
    public static List<List<Image>> completions(Context context) {
        final List<List<Image>> results = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            @SuppressWarnings("unchecked")
            public void onReceive(Context c, Intent intent) {
                results.add((List<Image>) intent.getSerializableExtra(BroadcastHelper.KEY_IMAGES));
            }
        }, new IntentFilter(BroadcastHelper.ACTION_COMPLETE));
        return results;
    }
}
