package gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.taobao.drabelor.business.common.model.DrabelorParams;

import app.common.DrabelorUrls;
import app.controller.ControllerHolder;

/**
 * The album's fallback when the gallery is downgraded: the system picker chooses the images, and
 * the first one picked goes on to the image edit page of the entry's biz scene, as a single pick
 * in the album does. A cancelled pick ends the page with the picker's result.
 */
public class FallbackLauncher {

    private final Activity activity;
    private final int maxCount;

    public FallbackLauncher(Activity activity, int maxCount) {
        this.activity = activity;
        this.maxCount = maxCount;
    }

    public void launch(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    public void onImagePickerResult(int resultCode, Intent data, int nextRequestCode) {
        Uri picked = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            picked = data.getClipData() != null && data.getClipData().getItemCount() > 0
                    ? data.getClipData().getItemAt(0).getUri() : data.getData();
        }
        if (picked == null) {
            activity.setResult(resultCode, data);
            activity.finish();
            return;
        }
        DrabelorParams params = (DrabelorParams) activity.getIntent().getSerializableExtra("pissaro_drabelor_param");
        Bundle bundle = new Bundle();
        bundle.putSerializable("pissaro_drabelor_param", params);
        bundle.putString("IMAGE_PATH", picked.toString());
        String url = DrabelorUrls.getImageEditPage(params == null ? null : params.bizScene, activity);
        ControllerHolder.getInstance(activity).nextTo(url, bundle, nextRequestCode);
    }
}
