/*
 * Receives the captured bitmap from the camera view and passes it through BitmapCache to the next
 * screen. In mixture mode with multiple selection it opens ImageMultipleEditActivity with the
 * RUNTIME_BITMAP flag and request code 138; otherwise it opens CameraPreviewActivity with request
 * code 137. Both screens are started through the fragment, so their results reach
 * CameraFragment.onActivityResult.
 */
package com.taobao.android.pissarro.album.fragment;

import android.content.Intent;
import android.graphics.Bitmap;

import com.taobao.android.pissarro.album.ImageMultipleEditActivity;
import com.taobao.android.pissarro.camera.CameraPreviewActivity;
import com.taobao.android.pissarro.camera.base.CameraView;

import com.taobao.android.pissarro.PissarroSdk;
import com.taobao.android.pissarro.cache.BitmapCache;

public class PictureCallback extends CameraView.Callback {
        public final CameraFragment fragment;

        public PictureCallback(CameraFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPictureTaken(CameraView cameraView, Bitmap bitmap) {
            if (PissarroSdk.instance().isMixtureMode() && PissarroSdk.instance().getConfig().isMultiple()) {
                // Mixture mode with multiple selection stores the clip bitmap, while the other
                // branch stores the capture bitmap that CameraFragment recycles in onDestroy.
                BitmapCache.setClipBitmap(bitmap);
                Intent intent = new Intent(fragment.getActivity(), ImageMultipleEditActivity.class);
                intent.putExtra("RUNTIME_BITMAP", true);
                fragment.startActivityForResult(intent, 138);
            } else {
                BitmapCache.setCaptureBitmap(bitmap);
                Intent intent = new Intent(fragment.getActivity(), CameraPreviewActivity.class);
                fragment.startActivityForResult(intent, 137);
            }
        }

        @Override
        public void onPreviewFrame(CameraView cameraView, byte[] data) {
            // Preview frames are handed to the base callback unchanged.
            super.onPreviewFrame(cameraView, data);
        }
    }
