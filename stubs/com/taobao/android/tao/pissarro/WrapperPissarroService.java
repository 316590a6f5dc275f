// Stand-in for the image SDK's service wrapper (com.taobao.android.tao.pissarro.WrapperPissarroService): keeps the
// caller's Config where the SDK's screens read it, opens the gallery, camera, gallery-with-camera or editor screen,
// and hands the images those screens broadcast on completion (or their cancel) to the caller's callback, once.
package com.taobao.android.tao.pissarro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.taobao.android.pissarro.album.ImageGalleryActivity;
import com.taobao.android.pissarro.album.ImageMixtureActivity;
import com.taobao.android.pissarro.album.ImageMultipleEditActivity;
import com.taobao.android.pissarro.camera.CameraActivity;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.android.pissarro.helper.BroadcastHelper;

import java.util.ArrayList;
import java.util.List;

import app.image2.ImageConfigManager;
import imagepicker.ImageCallback;
import imagepicker.PhotoPicker;

public class WrapperPissarroService implements PhotoPicker {
    private final Context context;
    private BroadcastReceiver receiver;

    public WrapperPissarroService(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestory() {
        unregister();
    }

    @Override
    public void openCameraOrAlbum(Config config, ImageCallback callback) {
        start(config, true, new Intent(context, ImageMixtureActivity.class), callback);
    }

    @Override
    public void openCamera(Config config, ImageCallback callback) {
        start(config, false, new Intent(context, CameraActivity.class), callback);
    }

    @Override
    public void openAlbum(Config config, ImageCallback callback) {
        start(config, false, new Intent(context, ImageGalleryActivity.class), callback);
    }

    @Override
    public void editPicture(Config config, String originUrl, ImageCallback callback) {
        Intent intent = new Intent(context, ImageMultipleEditActivity.class);
        intent.putExtra("IMAGE_PATH", originUrl);
        start(config, false, intent, callback);
    }

    private void start(Config config, boolean mixture, Intent intent, final ImageCallback callback) {
        ImageConfigManager.instance().setConfig(config);
        ImageConfigManager.instance().setMixtureMode(mixture);
        unregister();
        receiver = new BroadcastReceiver() {
            @Override
            @SuppressWarnings("unchecked")
            public void onReceive(Context c, Intent data) {
                unregister();
                if (BroadcastHelper.ACTION_COMPLETE.equals(data.getAction())) {
                    List<Image> images = (List<Image>) data.getSerializableExtra(BroadcastHelper.KEY_IMAGES);
                    callback.onComplete(images == null ? new ArrayList<Image>() : images);
                } else {
                    callback.onCancel();
                }
            }
        };
        IntentFilter filter = new IntentFilter(BroadcastHelper.ACTION_COMPLETE);
        filter.addAction(BroadcastHelper.ACTION_CANCEL);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void unregister() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
