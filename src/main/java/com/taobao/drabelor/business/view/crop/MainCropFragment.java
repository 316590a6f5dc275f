/*
 * Shows a CropImageView for one image and writes the cropped result to a file chosen by the
 * caller. The setters fill the path and ratio fields before the view exists. onViewCreated then
 * loads the image, trying it first as a content Uri and then as a plain file, and applies the
 * ratio. The confirm button runs cropImage, which shows a progress dialog fragment tagged
 * "ProgressDialog" and starts the crop into the output file. The save callback removes that dialog
 * and tells the hosting MainCropActivity. Picker results with request codes 10011 and 10012 reload
 * the view with the chosen image.
 */
package com.taobao.drabelor.business.view.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;

import app.log.Logger;

import java.io.File;
import java.io.IOException;

import com.taobao.kepler.utils.FileUtils;

import callback.BitmapCallback;
import callback.LoadCallback;
import callback.SaveCallback;

import com.taobao.kepler.utils.DensityUtils;

/**
 * crop edit image Fragment;
 */
public class MainCropFragment extends Fragment {

	public CropImageView cropImageView;
	public String localImagePath;
	public String outCropImagePath;

	/**
	 * A value of -1 means no fixed ratio; onViewCreated applies the ratio only when both values
	 * are above zero.
	 */
	public int ratioX = -1;
	public int ratioY = -1;

	/**
	 * The arguments Bundle stays empty, because all inputs arrive through setters; they survive
	 * configuration changes only because onCreate retains the instance.
	 */
	public static MainCropFragment getInstance() {
		MainCropFragment fragment = new MainCropFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	public final void initViews(View view) {
		cropImageView = (CropImageView) view.findViewById(IdRes2.cropImageView);
		view.findViewById(IdRes2.imgbtn_drabelor_share_confirm_crop_photo).setOnClickListener(clickListener);
	}

	public final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			cropImage();
		}
	};

	/**
	 * Requires outCropImagePath to be set, since new File(null) throws NullPointerException. It
	 * creates the file when it is missing. If creation fails, the error is only logged and the Uri
	 * is still returned.
	 */
	public Uri createSaveUri(){
		File file = new File(outCropImagePath);
		if(!file.exists()){
			try {
				file.createNewFile();
			} catch (IOException e) {
				Logger.e("MainCropFragment",e.toString());
			}
		}
		return Uri.fromFile(file);
	}

	/**
	 * crop image;
	 */
	public void cropImage() {
		showProgress();
		// Both the save success and save error paths end the progress dialog; the crop callback
		// itself does nothing.
		cropImageView.startCrop(createSaveUri(),cropCallback,saveCallback);
	}


	/**
	 * 显示加载等待框;
	 */
	public void showProgress() {
		ProgressDialogFragment progressFragment = ProgressDialogFragment.getInstance();
		// The dialog is added under a tag so that dismissProgress can find it later.
		getFragmentManager().beginTransaction()
				.add(progressFragment, "ProgressDialog")
				.commitAllowingStateLoss();
	}

	/**
	 * 取消显示加载等待框
	 */
	public void dismissProgress() {
		// Callbacks can arrive after the fragment is detached, when there is no fragment manager
		// to remove the dialog from.
		if (!isAdded()) {
			return;
		}
		FragmentManager fragmentManager = getFragmentManager();
		if (fragmentManager == null) {
			return;
		}
		// Removes the dialog found under the tag, if there is one.
		final ProgressDialogFragment progressFragment = (ProgressDialogFragment) fragmentManager.findFragmentByTag("ProgressDialog");
		if (progressFragment != null) {
			getFragmentManager().beginTransaction().remove(progressFragment).commitAllowingStateLoss();
		}
	}

	/**
	 * Used only for the loads started from onActivityResult; the initial load in onViewCreated
	 * passes a null callback and shows no progress.
	 */
	public final LoadCallback loadCallback = new LoadCallback() {

		@Override
		public void onSuccess() {
			dismissProgress();
		}

		@Override
		public void onError() {
			dismissProgress();
		}

	};


	public final BitmapCallback cropCallback = new BitmapCallback() {

		@Override
		public void onSuccess(Bitmap outputBitmap) {
		}

		@Override
		public void onError() {
		}
	};

	public final SaveCallback saveCallback = new SaveCallback() {

		@Override
		public void onSuccess(Uri outputUri) {
			// The host must be a MainCropActivity, or this cast throws ClassCastException.
			dismissProgress();
			((MainCropActivity)getActivity()).startResultActivity(outputUri);
		}

		@Override
		public void onError() {
			dismissProgress();
		}

	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For request code 10011 the returned Uri is loaded directly. For 10012, the code used by
		// pickImage's ACTION_OPEN_DOCUMENT, the Uri goes through DensityUtils.ensureUriPermission
		// first.
		if (requestCode == 10011 && resultCode == Activity.RESULT_OK) {
			showProgress();
			cropImageView.startLoad(data.getData(), loadCallback);
		} else if (requestCode == 10012 && resultCode == Activity.RESULT_OK) {
			showProgress();
			cropImageView.startLoad(DensityUtils.ensureUriPermission(getContext(),data), loadCallback);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the path and ratio fields across configuration changes, because the activity adds
		// this fragment only once.
		setRetainInstance(true);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		if (localImagePath != null && cropImageView != null) {
			File localFile = new File(this.localImagePath);
			// localImagePath may hold either a content Uri string or a file path. If it resolves
			// as neither an existing content Uri nor an existing file, nothing is loaded.
			Uri uri = Uri.parse(localImagePath);
			if (FileUtils.isContentUriFileExist(view.getContext(), uri)) {
				cropImageView.startLoad(uri, null);
				if (ratioX > 0 && ratioY > 0) {
					cropImageView.setCustomRatio(ratioX, ratioY);
				}
			} else if (localFile.exists()) {
				cropImageView.startLoad(Uri.fromFile(localFile), null);
				if (ratioX > 0 && ratioY > 0) {
					cropImageView.setCustomRatio(ratioX, ratioY);
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutRes2.drabelor_fragment_share_crop_main, null, false);
	}

	public void setLocalImagePath(String mLocalImagePath) {
		this.localImagePath = mLocalImagePath;
	}

	public void setOutCropImagePath(String mCropImagePath){
		this.outCropImagePath = mCropImagePath;
	}

	public void pickImage() {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		startActivityForResult(intent, 10012);
	}

	/**
	 * If the view does not exist yet, the values are only stored, and onViewCreated applies them
	 * later.
	 */
	public void setRatio(int x, int y) {
		ratioX = x;
		ratioY = y;
		if (cropImageView != null) {
			cropImageView.setCustomRatio(x, y);
		}
	}
}
