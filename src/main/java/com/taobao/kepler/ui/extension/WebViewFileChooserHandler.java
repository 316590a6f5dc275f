/*
 * Serves a WebView file-upload request by launching a picker or capture activity and delivering
 * the chosen Uri to the page's ValueCallback. openFileChooser stores the callback, picks an intent
 * from the accept type and capture mode, and hands it to the Callback together with this handler.
 * whenActivityResult turns the result into a Uri, falling back to the camera file when the camera
 * returned no intent, then completes and clears the pending callback. At most one callback is
 * pending: a new request or activity destruction completes the old one with null.
 */
package com.taobao.kepler.ui.extension;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.taobao.kepler.ApplicationWrap;
import com.taobao.kepler.common.R;

import java.io.File;

public class WebViewFileChooserHandler implements OnActivityLifeCycleCallback{
    /**
     * Pending page callback; set by openFileChooser, completed once with a Uri or null, then
     * cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * File the most recent camera intent was told to write; read in whenActivityResult when the
     * result intent is null.
     */
    private String mCameraFilePath;

    private boolean mHandled;
    /**
     * Set by startActivity just before its fallback launch and consumed by whenActivityResult.
     */
    private boolean mCaughtActivityNotFoundException;

    private Callback mCallback;

    public interface Callback {
        /**
         * Receives the intent to launch and, as requestCode, this handler, whose
         * whenActivityResult expects the outcome.
         */
        public void startFileChooserActivityForResult(Intent intent, OnActivityLifeCycleCallback requestCode);
    }

    public WebViewFileChooserHandler(Callback callback) {
        mCallback = callback;
    }

    String getFilePath() {
        return mCameraFilePath;
    }

    boolean handled() {
        return mHandled;
    }

    public Callback getCallback() {
        return mCallback;
    }

    @Override
    public void whenActivityResult(int resultCode, Intent intent) {
        // If we were previously handling the intent chooser and found that
        // there were no installed activities to handle it, ignore this
        // cancelled result.
        if (resultCode == Activity.RESULT_CANCELED && mCaughtActivityNotFoundException) {
            mCaughtActivityNotFoundException = false;
            return;
        }

        // Any non-OK result or missing intent yields null; RESULT_OK with an intent carrying data
        // gives that data Uri.
        Uri result = ((intent == null) || (resultCode != Activity.RESULT_OK)) ? null : intent.getData();
        // If we have a successful return and a null data, check if it was
        // camera request and if so,
        // set the result to the path of the picture
        if ((result == null) && (intent == null) && !TextUtils.isEmpty(mCameraFilePath)
                && (resultCode == Activity.RESULT_OK)) {
            File cameraFile = new File(mCameraFilePath);
            // If the camera wrote no file, result stays null and the page receives null.
            if (cameraFile.exists()) {
                result = Uri.fromFile(cameraFile);
                // broadcast FILE ADDED action to MediaScanner to include new
                // picture into gallery
                ApplicationWrap.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
            }
        }
        // Completed once and cleared, so a later result or destroy does not call it again.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
        mHandled = true;
        mCaughtActivityNotFoundException = false;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // An earlier request is completed with null before being replaced, so no page callback is
        // left waiting.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }

        mUploadMessage = uploadMsg;

        // Parse the accept type.
        String params[] = acceptType.split(";");
        String fileType = params[0];
        // An empty capture argument falls back to filesystem.
        String mediaSource = (capture.length() > 0) ? capture : "filesystem";

        // Parameters inside acceptType are consulted only when the capture argument is exactly
        // filesystem, not when it was empty; with the example above, mediaSource becomes camera.
        if (capture.equals("filesystem")) {
            // Scan list of parameters looking for a "capture=" parameter,
            // which is used to override the
            // value of mediaSource.
            for (String p : params) {
                String[] keyValue = p.split("=");
                // A parameter must split into exactly two parts with key capture; the last match
                // wins.
                if ((keyValue.length == 2) && "capture".equals(keyValue[0])) {
                    mediaSource = keyValue[1];
                }
            }
        }

        // Cleared so a path from an earlier request is not reused; only building a camera intent
        // sets it again.
        mCameraFilePath = null;

        // Figure out the intent based on what was requested.
        if (fileType.equals("image/*")) {
            if (mediaSource.equals("camera")) {
                startActivity(createCameraIntent());
            } else {
                // The camera intent is offered as an extra choice beside the document picker
                // placed in EXTRA_INTENT.
                Intent intent = createChooserIntent(createCameraIntent());
                intent.putExtra(Intent.EXTRA_INTENT, createOpenableIntent("image/*"));
                startActivity(intent);
            }
        } else if (fileType.equals("video/*")) {
            if (mediaSource.equals("camcorder")) {
                startActivity(createCamcorderIntent());
            } else {
                Intent intent = createChooserIntent(createCamcorderIntent());
                intent.putExtra(Intent.EXTRA_INTENT, createOpenableIntent("video/*"));
                startActivity(intent);
            }
        } else if (fileType.equals("audio/*")) {
            if (mediaSource.equals("microphone")) {
                startActivity(createSoundRecorderIntent());
            } else {
                Intent intent = createChooserIntent(createSoundRecorderIntent());
                intent.putExtra(Intent.EXTRA_INTENT, createOpenableIntent("audio/*"));
                startActivity(intent);
            }
        } else {
            // Any other type, including an empty one, opens the generic chooser.
            startActivity(createDefaultOpenableIntent());
        }
    }

    /**
     * On ActivityNotFoundException it retries once with the generic chooser; if that also fails,
     * it shows a toast, and the page callback stays pending until the next request or destroy.
     */
    private void startActivity(Intent intent) {
        try {
            getCallback().startFileChooserActivityForResult(intent, this);
        } catch (ActivityNotFoundException e) {
            try {
                // Retry with a less specific request.
                mCaughtActivityNotFoundException = true;
                getCallback().startFileChooserActivityForResult(createDefaultOpenableIntent(), this);
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(ApplicationWrap.getApplication(), R.string.webview_upload_is_disabled,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    private Intent createDefaultOpenableIntent() {
        // Create and return a chooser with the default OPENABLE
        // actions including the camera, camcorder and sound
        // recorder where available.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        // Building the camera intent here also sets mCameraFilePath, so a photo taken from this
        // chooser can still be found.
        Intent chooser = createChooserIntent(createCameraIntent(), createCamcorderIntent(), createSoundRecorderIntent());
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }

    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // These intents are shown as extra choices alongside whatever EXTRA_INTENT the caller
        // adds.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "选择文件");
        return chooser;
    }

    private Intent createOpenableIntent(String type) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(type);
        return i;
    }

    private Intent createCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go to a browser-photos folder under the public DCIM directory, which mkdirs
        // creates if it is missing.
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        // The file is named by the current time in milliseconds, e.g.
        // <DCIM>/browser-photos/<millis>.jpg.
        mCameraFilePath = cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        // Asks the camera app to write the image to that file; such apps may return no data
        // intent, which whenActivityResult handles through mCameraFilePath.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
        return cameraIntent;
    }

    private Intent createCamcorderIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    @Override
    public void whenActivityDestroy() {
        // Releases the host callback and completes any pending upload with null, so the page is
        // not left waiting.
        if (mCallback != null) {
            mCallback = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }
}
