/*
 * Hosts the image-crop screen. On first creation it reads the source image path, the optional
 * aspect ratio and the output path from the launching Intent. It hands them to a new
 * MainCropFragment and adds that fragment to the container. After the crop is saved, the fragment
 * calls startResultActivity, which finishes with RESULT_OK and an empty Intent; the saved image is
 * at the path the caller passed in MediaStore.EXTRA_OUTPUT.
 */
package com.taobao.drabelor.business.view.crop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import drabelor.picker.UtStatHelper;

import com.taobao.drabelor.business.ShareBaseActivity;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.drabelor.business.StringIds;

/**
 * crop image;
 */
public class MainCropActivity extends ShareBaseActivity {
	private String mCropImagePath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes2.drabelor_activity_share_crop_main);
		initToolbar(IdRes2.toolbar_drabelor_image_crop, IdRes2.toolbar_drabelor_image_crop_title, getString(StringIds
				.tp_edit_cut));

		// Runs only on first creation, because after recreation the fragment manager restores the
		// fragment it already holds.
		if (savedInstanceState == null) {
			MainCropFragment mainFragment = MainCropFragment.getInstance();
			Intent intent = getIntent();
			mainFragment.setLocalImagePath(intent.getStringExtra("IMAGE_PATH"));
			// Each ratio value is -1 when its extra is absent, and the fragment applies a ratio
			// only when both values are positive.
			mainFragment.setRatio(intent.getIntExtra("video_cover_crop_ratio_x", -1),
					intent.getIntExtra("video_cover_crop_ratio_y", -1));

			mCropImagePath = intent.getStringExtra(MediaStore.EXTRA_OUTPUT);
			mainFragment.setOutCropImagePath(mCropImagePath);
			getSupportFragmentManager().beginTransaction().add(IdRes2.container, mainFragment).commitAllowingStateLoss();
		}
		UtStatHelper.statPage("TP_ImageCut","",null);
	}

	/**
	 * finish with a success result once the cropped image is saved;
	 * @param imageUri uri
	 */
	public void startResultActivity(Uri imageUri) {

		// A finishing activity skips setting its result again.
		if (isFinishing()) {
			return;
		}

		setResult(RESULT_OK,new Intent());
		finish();
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();
	}
}
