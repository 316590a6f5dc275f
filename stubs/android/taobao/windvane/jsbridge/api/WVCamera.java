// Stand-in for WindVane's WVCamera plugin (a device): reads the upload parameters of takePhoto and
// opens the system camera or picker; the photo upload itself is not part of the stand-in.
package android.taobao.windvane.jsbridge.api;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVResult;

import org.json.JSONObject;

public class WVCamera extends WVApiPlugin {
    public static final int REQUEST_CAMERA = 4001;
    public static final int REQUEST_PICK = 4002;

    private UploadParams mParams;
    private WVCallBackContext mCallback;

    public static class UploadParams {
        public String mode;
        public boolean reducePermission;
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        if ("takePhoto".equals(action)) {
            takePhoto(callback, params);
            return true;
        }
        return false;
    }

    public synchronized void takePhoto(WVCallBackContext callback, String params) {
        initTakePhoto(callback, params);
        if ("photo".equals(mParams.mode)) {
            chosePhotoInternal();
        } else {
            openCamaraInternal();
        }
    }

    private void initTakePhoto(WVCallBackContext callback, String params) {
        mCallback = callback;
        UploadParams p = new UploadParams();
        try {
            JSONObject json = new JSONObject(params == null ? "{}" : params);
            p.mode = json.optString("mode", "both");
            p.reducePermission = json.optBoolean("reducePermission", false);
        } catch (Exception e) {
            p.mode = "both";
        }
        mParams = p;
    }

    private void openCamaraInternal() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void chosePhotoInternal() {
        start(new Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK);
    }

    private void start(Intent intent, int requestCode) {
        if (mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        } else if (mCallback != null) {
            mCallback.error(new WVResult(WVResult.FAIL));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_PICK) || mCallback == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            WVResult result = new WVResult();
            result.setSuccess();
            if (intent != null && intent.getData() != null) {
                result.addData("localPath", intent.getData().toString());
            }
            mCallback.success(result);
        } else {
            mCallback.error(new WVResult("HY_CANCELED"));
        }
    }
}
