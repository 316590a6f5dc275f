/*
 * Drives a camera screen that either takes a photo or records a video, then navigates to an edit
 * or picker page. The activity's arguments supply the params, which decide the starting mode and
 * which permissions are checked. Taps, the mode selector and recorder info callbacks all feed
 * dispatchCaptureEvent, which starts or stops the MediaRecorder on the camera and updates
 * captureState. A second path takes a picture, rotates it by its EXIF orientation and saves it to
 * a file. The album thumbnail shows the newest image or video from storage. Each URI is loaded
 * once per mode and cached in a field.
 */
package com.taobao.taopai.business.degrade.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.taobao.tao.log.TLog;
import com.taobao.taopai.business.AnimIds;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.alibaba.triver.embed.camera.view.CameraView;
import camerabase.CameraCallbacks;
import com.taobao.drabelor.business.image.album.loader.AlbumCursorHelper;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai2.album.TpMessageGeneralDialog;
import com.taobao.taopai2.album.bean.MediaBean;

import mediascan.BackgroundTask;

import threads.MainThread;

import app.common.GuardedClickListener;
import app.common.PermissionHelper;
import app.common.DrabelorUrls;
import app.common.ToastUtil;

import camera.focus.TouchFocusController;

import image.DisplayOptions;

import cache.CacheDirs;

import app.util3.CacheDirUtils;
import app.util3.FileHelper;

import app.controller.ControllerManager;

import exporter.LocalVideoExporter;

import com.taobao.kepler.utils.DensityUtils;

import app.image.BitmapUtils;

import image.ImageLoader2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DegradeRecordVideoFragment extends Fragment implements RecordModeSelector.ModeSelectedListener,
		View.OnClickListener, MediaRecorder.OnInfoListener {
	/**
	 * In onActivityResult, a request with this code finishes the activity only on RESULT_OK;
	 * results for any other request code are passed up as RESULT_OK and the activity finishes.
	 */
	public static final int RESULT_FOR_BACK = 258;
	public static final String mode_video = "record_mode_video";
	public static final String mode_pic = "record_mode_pic";
	public static final String cap_state_start = "record_cap_start";
	public static final String cap_state_complete = "record_cap_complate";
	public static final String cap_state_cancel = "record_cap_cancel";
	/**
	 * Starts as picture mode; initMode replaces it through switchMode once the params are read.
	 */
	public String mode = mode_pic;
	public ImageView thumbnailView;
	public CheckedTextView recordButton;
	public RecordModeSelector modeSelector;
	public ImageView flashButton;
	public ImageView rotateButton;
	public TextView recordTimeView;
	public ImageView backButton;

	/**
	 * Seconds shown by timerTask; reset in startRecord and sent as "duration" when recording
	 * completes.
	 */
	public int elapsedS;
	public int maxDurationS;
	public DrabelorParams mDrabelorParams;
	public CameraView cameraView;

	public String cacheDir;
	public MediaRecorder recorder;
	public String outputPath;
	/**
	 * Null until the first event; holds the last capture event that dispatchCaptureEvent accepted.
	 */
	public String captureState;
	public View addLocalVideoView;

	public AlbumCursorHelper albumCursorHelper;
	public Uri imageThumbnailUri;
	public Uri videoThumbnailUri;

	public BackgroundTask videoLoader;

	/**
	 * Writes the label before incrementing, so the first tick shows 00:00. For example, with
	 * maxDurationS 90 and elapsedS 65 it shows "01:05 / 01:30". It re-posts itself every 1000 ms
	 * until stopRecord removes it.
	 */
	public Runnable timerTask = new Runnable() {
		@Override
		public void run() {
			recordTimeView.setText(String.format(Locale.ROOT, "%02d:%02d / %02d:%02d",
					elapsedS / 60, elapsedS % 60,
					maxDurationS / 60, maxDurationS % 60));
			elapsedS++;
			recordTimeView.postDelayed(timerTask, 1000);
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(LayoutRes2.drabelor_degrade_recorder_video_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initData();
		initViews(view);
	}

	public final void initData() {
		// The result of mkdirs is not checked here; the existence test below decides whether the
		// page can continue.
		File videoDir = CacheDirs.getProcessCacheDirByType(getContext(), "video");
		videoDir.mkdirs();
		cacheDir = videoDir.getAbsolutePath();

		if (!FileHelper.isDirExist(cacheDir)) {
			ToastUtil.toastShow(getActivity(),
					getResources().getString(StringIds.drabelor_recorder_create_videodir_fail));
			getActivity().finish();
		}
	}

	 /**
	  * A null mediaType, an exact "video" or an unknown value selects video. An exact "photo"
	  * selects picture. Values that only start with "photo" or "video" call switchMode with
	  * showAnim false, which shows the selector. Only the exact "photo" case checks the picture
	  * permission set; every other case checks the video set.
	  */
	 public final void initMode() {
		String aModeIn = mDrabelorParams.mediaType;

	    if (aModeIn == null) {
            switchMode(mode_video, true);
			checkPermissions(mode_video);
        }else if ("photo".equals(aModeIn)) {
            switchMode(mode_pic, true);
			checkPermissions(mode_pic);
		} else if ("video".equals(mDrabelorParams.mediaType)) {
			switchMode(mode_video, true);
			checkPermissions(mode_video);
		} else if (mDrabelorParams.mediaType.startsWith("photo")) {
			switchMode(mode_pic, false);
			checkPermissions(mode_video);
		} else if (mDrabelorParams.mediaType.startsWith("video")) {
			switchMode(mode_video, false);
			checkPermissions(mode_video);
		} else {
			switchMode(mode_video, true);
			checkPermissions(mode_video);
		}
	}

	public final void checkPermissions(String mode) {
		if (mode.equals(mode_video)) {
			PermissionHelper.checkDrabeLorVideoPermissions(getActivity());
		} else {
			PermissionHelper.checkDrabeLorPicPermissions(getActivity());
		}

	}

	/**
	 * The flash button looks selected when the flash value is 2 and is enabled only when facing is
	 * 0.
	 */
	public CameraView.Callback cameraCallback =
			new CameraView.Callback() {

				@Override
				public void onCameraOpened(CameraView view) {
					flashButton.setSelected(cameraView.getFlash() == 2);
					flashButton.setEnabled(cameraView.getFacing() == 0);
				}

				@Override
				public void onCameraClosed(CameraView cameraView) {

				}

				@Override
				public void onPictureTaken(CameraView cameraView, final byte[] imgData) {
					// The EXIF orientation is read from the JPEG bytes in memory; a missing tag
					// gives ORIENTATION_UNDEFINED, which saveCapturedPicture treats as no
					// rotation. If reading throws IOException, no picture is saved.
					try {
						ByteArrayInputStream aBA = new ByteArrayInputStream(imgData);
						ExifInterface aExif = new ExifInterface(aBA);
						int aOri = aExif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

						saveCapturedPicture(imgData, aOri);

					}catch (IOException aE) {

					}
				}

			};

	public final void initViews(View view) {
		// Must run before initMode, which reads mDrabelorParams.mediaType. The views below must
		// also exist first, because setMode uses recordButton and thumbnailView.
		mDrabelorParams = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");

		getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		cameraView = (CameraView) view.findViewById(IdRes2.camera);
		cameraView.addCallback(cameraCallback);

		recordButton = (CheckedTextView) view.findViewById(IdRes2.btn_record);
		recordButton.setOnClickListener(recordClickListener);

		modeSelector = (RecordModeSelector) view.findViewById(IdRes2.mode_selector);

		addLocalVideoView = view.findViewById(IdRes2.v_add_local_video);
		addLocalVideoView.setOnClickListener(this);
		thumbnailView = (ImageView) view.findViewById(IdRes2.v_add_local_video_icon);

		flashButton = (ImageView) view.findViewById(IdRes2.btn_toggle_flash);
		flashButton.setOnClickListener(this);

		rotateButton = (ImageView) view.findViewById(IdRes2.drabelor_record_video_camera_rotate_img);
		rotateButton.setOnClickListener(this);

		recordTimeView = (TextView) view.findViewById(IdRes2.record_time);
		backButton = (ImageView) view.findViewById(IdRes2.btn_back);
		backButton.setOnClickListener(this);

		View cameraOverlay = view.findViewById(IdRes2.camera_overlay);
		// The controller is not kept in a field; it is tied to the overlay and camera view passed
		// in.
		new TouchFocusController(cameraOverlay, cameraView);

		initMode();
	}

	// 切换拍摄模式
	public final void switchMode(final String aMode, boolean showAnim) {
		setMode(aMode);

		if (!showAnim) {
			modeSelector.init(this, aMode, false);
			modeSelector.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == IdRes2.v_add_local_video) {
			openNextPage();
		} else if (view.getId() == IdRes2.drabelor_record_video_camera_rotate_img) {
			// Flips facing between 0 and 1, since 1 - 0 = 1 and 1 - 1 = 0.
			cameraView.setFacing(1 - cameraView.getFacing());
		} else if (view.getId() == IdRes2.btn_toggle_flash) {
			boolean flashStatus = !flashButton.isSelected();
			flashButton.setSelected(flashStatus);
			// Toggles the flash between values 2 and 0, matching the selected test in
			// onCameraOpened.
			cameraView.setFlash(flashStatus ? 2 : 0);
		} else if (view.getId() == IdRes2.btn_back) {
			processBack();
		}
	}

	/**
	 * Builds a two-button dialog, cancel with type 2 and confirm with type 3. Only type 3 finishes
	 * the activity. The message text depends on whether the current mode is picture.
	 */
	public void processBack() {
		TpMessageGeneralDialog.ButtonInfo aBI_cancel = new TpMessageGeneralDialog.ButtonInfo();
		aBI_cancel.buttonType = 2;
		aBI_cancel.showText = getResources().getString(StringIds.drabelor_cancel);
		aBI_cancel.isSelected = false;

		TpMessageGeneralDialog.ButtonInfo aBI_confirm = new TpMessageGeneralDialog.ButtonInfo();
		aBI_confirm.buttonType = 3;
		aBI_confirm.showText = getResources().getString(StringIds.drabelor_recorder_dlg_record_quit_confirm);
		aBI_confirm.isSelected = true;

		List<TpMessageGeneralDialog.ButtonInfo> aBIs = new ArrayList<TpMessageGeneralDialog.ButtonInfo>();
		aBIs.add(aBI_cancel);
		aBIs.add(aBI_confirm);

		String aTips = null;
		if (mode_pic.equals(mode))
			aTips = getContext().getString(StringIds.drabelor_recorder_dlg_record_quit_image_message);
		else // 视频提示
			aTips = getContext().getString(StringIds.drabelor_recorder_dlg_record_quit_message);

		TpMessageGeneralDialog aDialog = null;
		aDialog = new TpMessageGeneralDialog(getContext(), aTips, "", aBIs,
				new TpMessageGeneralDialog.Callback() {
					@Override
					public void onBtnClick(TpMessageGeneralDialog.ButtonInfo info) {
						if (info.buttonType == 3)
						{
							// 关闭页面
							if (getActivity() != null) {
								getActivity().finish();
							}
						}
					}

					@Override
					public void onCloseBtnClick() {
						;
					}
				});
		aDialog.show();
	}

	/**
	 * 打开下一个页面
	 */
	@SuppressLint("PrivateResource")
	public final void openNextPage() {
		// Pic mode hands the params to the gallery under "pissaro_drabelor_param". Video mode hands
		// them to the picker under "drabelor_enter_param".
		LocalVideoExporter.exportLocalVideo(mDrabelorParams);
		// exportLocalVideo runs before the branch, so it runs in both modes.
		if (mode.equals(mode_pic)) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("pissaro_drabelor_param", mDrabelorParams);
			ControllerManager.getInstance(getActivity()).nextTo(DrabelorUrls.IMAGE_GALLERY_PAGE_URL, bundle);
			getActivity().overridePendingTransition(AnimIds.abc_slide_in_bottom, AnimIds.abc_fade_out);
		} else {
			Bundle bundle = new Bundle();
			bundle.putBoolean("from_record_page", true);
			bundle.putSerializable("drabelor_enter_param", mDrabelorParams);
			ControllerManager.getInstance(getActivity()).nextTo(DrabelorUrls.PICK_VIDEO_PAGE_URL, bundle);
			getActivity().overridePendingTransition(AnimIds.abc_slide_in_bottom, AnimIds.abc_fade_out);
		}
	}

	public final void setMode(String aMode) {
		if (mode_pic.equals(aMode)) {
			// The record button's activated state marks picture mode; its checked state marks
			// recording in progress.
			recordButton.setActivated(true);
		} else {
			recordButton.setActivated(false);
		}

		mode = aMode;

		// Called on every mode change so the thumbnail always matches the new mode.
		loadThumbnailForMode(mode);
	}
	/**
	 * 缩略图加载逻辑
	 */
	public final void loadThumbnailForMode(String aMode){
		if(aMode.equals(mode_pic)){
			if(imageThumbnailUri ==null){
				loadLatestImage();
			}else{
				setThumbnail(imageThumbnailUri);
			}
		}else if(aMode.equals(mode_video)){
			if(videoThumbnailUri ==null){
				loadLatestVideo();
			}else{
				setThumbnail(videoThumbnailUri);
			}
		}else{
			setThumbnail(null);
		}
	}

	public final void setThumbnail(@Nullable Uri thumbnail) {
		Context context = getContext();
		// The fragment may be detached when an async load finishes; then nothing is drawn.
		if (null  == context) {
			return;
		}

		if(thumbnailView != null) {
			final DisplayOptions options = new DisplayOptions.Builder()
					.asThembnail()
					.override(DensityUtils.dp2px(context, 30.0F), DensityUtils.dp2px(context, 30.0F))
					.build();

			if (thumbnail != null) {

				ImageLoader2.setImageUri(thumbnailView, thumbnail);
			} else {
				ImageLoader2.setImageResource(thumbnailView, options.placeholderResId);
			}
		}
	}

	@Override
	public void onPause() {
		// A recording in progress is cancelled before the camera stops, so the recorder is
		// released while it still holds the camera.
		if (cap_state_start.equals(captureState)) {
			dispatchCaptureEvent(cap_state_cancel);
		}

		cameraView.stop();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		cameraView.start();
	}

	/**
	 * In picture mode a tap takes a picture. In video mode a tap sends complete if recording has
	 * started, otherwise start.
	 */
	public final GuardedClickListener recordClickListener = new GuardedClickListener() {

		@Override
		public void onClickRejected() {

		}

		@Override
		public void onClickAccepted() {
			if (mode_pic.equals(mode)) {

				try {
					cameraView.takePicture(new CameraCallbacks.PictureCallback() {
						@Override
						public void onPictureTaken(byte[] data) {
							cameraCallback.onPictureTaken(cameraView, data);
						}

						@Override
						public void onPictureError(int code, String msg) {
							cameraCallback.onPictureError(cameraView, code);
						}
					});
				} catch (IllegalStateException aE) {
					TLog.loge("Drabelor", "TpLog", "degrade record video, takePicture error = " + aE.getMessage());
					MainThread.post(()->{
						showCameraNotReady();
					});

				}
			} else {
				if (cap_state_start.equals(captureState)) {
					dispatchCaptureEvent(cap_state_complete);
				} else {
					dispatchCaptureEvent(cap_state_start);
				}

			}
		}

		private void showCameraNotReady() {
			ToastUtil.toastShow(getContext(), getString(StringIds.drabelor_camera_not_ready));
		}
	};

	public final boolean hasStoragePermission() {
		return (ContextCompat.checkSelfPermission(
			getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) == PackageManager.PERMISSION_GRANTED;

	}

	/**
	 * Without storage read permission the placeholder is shown and nothing is queried.
	 */
	public final void loadLatestImage() {
		if (!hasStoragePermission()) {
			setThumbnail(null);
			return;
		}
		(albumCursorHelper = new AlbumCursorHelper((FragmentActivity) getContext(), new AlbumCursorHelper.MediaListCallback() {
			@Override
			public void onLoadFinished(List<MediaBean> data) {
				if (data != null && data.size() > 0) {
					imageThumbnailUri = ImageLoader2
							.getImageThumbnailUri(getContext(), data.get(0).getId());
					if(mode.equals(mode_pic)){
						setThumbnail(imageThumbnailUri);
					}
				}

			}

			@Override
			public void onLoaderReset() {
				if(mode.equals(mode_pic)){
					setThumbnail(null);
				}
			}
		})).setMaxImageSize(1);
		albumCursorHelper.start(null);
	}

	@SuppressLint("StaticFieldLeak")
	public final void loadLatestVideo() {
		if (!hasStoragePermission()) {
			setThumbnail(null);
			return;
		}

		videoLoader = new BackgroundTask(getContext()) {
			@Override
			public void onPostExecute(List<VideoInfo> videos) {
				super.onPostExecute(videos);
				onVideosLoaded(videos, getTotalVideoCount());
			}

			@Override
			public void onProgressUpdate(VideoInfo... videos) {

			}
		};

		int minDurationS = mDrabelorParams.getVideoImportMinDurationS();
		videoLoader.setLimit(1);
		videoLoader.setMinDuration(TimeUnit.SECONDS.toMillis(minDurationS));
		videoLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public final void onVideosLoaded(List<VideoInfo> videos, int total) {
		// An empty result clears the thumbnail only when the page is in video mode, so a late load
		// cannot overwrite the picture-mode thumbnail.
		if (videos == null || videos.isEmpty()) {
			if(mode.equals(mode_video)){
				setThumbnail(null);
			}

		} else {
			VideoInfo info = videos.get(0);
			videoThumbnailUri = ImageLoader2.getVideoThumbnailUri(getContext(), info.videoId);

			if(mode.equals(mode_video)){
				setThumbnail(videoThumbnailUri);
			}
		}
	}

	/**
	 * Follows the order MediaRecorder requires. The camera is unlocked before setCamera. Both
	 * sources are set before setProfile, and the output file before prepare, which comes before
	 * start. Any exception releases the recorder, sets it to null and relocks the camera.
	 * dispatchCaptureEvent then sees a null recorder and leaves the state unchanged.
	 */
	public final void startRecord() {
		try {
			outputPath = FileHelper.getOutputFile(cacheDir, "temp_merge");

			recorder = new MediaRecorder();
			Camera camera = cameraView.getRealCamera();
			camera.unlock();
			recorder.setCamera(camera);
			recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
			recorder.setOutputFile(outputPath);

			elapsedS = 0;
			maxDurationS = mDrabelorParams.getMaxDurationS();

			// The limit is given in milliseconds, so 15 s becomes 15000. A value of 0 or less sets
			// no limit, and recording ends only by a tap or a pause.
			if (maxDurationS > 0) {
				recorder.setMaxDuration(maxDurationS * 1000);
			}

			recorder.setOnInfoListener(this);
			recorder.prepare();
			recorder.start();

			recordButton.setChecked(true);
			recordTimeView.post(timerTask);
			recordTimeView.setVisibility(View.VISIBLE);
			addLocalVideoView.setVisibility(View.GONE);
			flashButton.setVisibility(View.GONE);
			rotateButton.setVisibility(View.GONE);
			modeSelector.setVisibility(View.GONE);
		} catch (Exception aE) {
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
			try {
				cameraView.getRealCamera().lock();
			} catch (Exception aLockE) {

			}
		}
	}

	/**
	 * Puts the idle UI back first. stop() can throw, for example when almost nothing was recorded.
	 * The finally block still releases the recorder and relocks the camera, and the outer catch
	 * keeps the exception from reaching callers.
	 */
	public final void stopRecord() {
		try {
			recordButton.setChecked(false);
			recordTimeView.setVisibility(View.GONE);
			recordTimeView.removeCallbacks(timerTask);
			addLocalVideoView.setVisibility(View.VISIBLE);

			flashButton.setVisibility(View.VISIBLE);
			rotateButton.setVisibility(View.VISIBLE);
			modeSelector.setVisibility(View.VISIBLE);

			try {
				recorder.stop();
			} finally {
				recorder.release();
				recorder = null;
				cameraView.getRealCamera().lock();
			}
		} catch (Exception aE) {

		}
	}

	public final void openImageEdit(String imagePath) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("from_record_page", true);
		bundle.putString("IMAGE_PATH", imagePath);
		bundle.putSerializable("pissaro_drabelor_param", mDrabelorParams);
		ControllerManager.getInstance(getActivity()).nextTo(DrabelorUrls.DEGRADE_IMAGE_EDIT_URL, bundle);
	}

	public final void saveCapturedPicture(final byte[] data, int orientation) {
		int rotation = 0;
		// Only the three plain rotations are mapped; every other EXIF value, including mirrored
		// ones, leaves rotation at 0.
		switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

		// Undecodable bytes show an error toast on the main thread and produce no file.
		if(bitmap == null) {
            MainThread.post(new Runnable() {
                @Override
                public void run() {
					ToastUtil.toastShow(getContext(), getString(StringIds.drabelor_camera_error));
                }
            });
			return;
		}

		Matrix matrix = new Matrix();
		matrix.setRotate(rotation);
		// The rotation is applied first, then a horizontal mirror (-1 on x) whenever facing is not
		// 0.
		matrix.postScale(cameraView.getFacing() == 0 ? 1 : -1, 1);

		Bitmap tmpBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);


		// The long and the int are added as numbers before ".jpg" is appended. For example, 1000 +
		// 5 gives "1005.jpg", not "10005.jpg".
		String imgPath = CacheDirUtils.getImageFilePath(getContext(), System.currentTimeMillis() + this.hashCode() + ".jpg");

		BitmapUtils.saveBitmapToFile(tmpBitmap, imgPath, 90);

		openImageEdit(imgPath);

	}

	/**
	 * An event equal to the current state is ignored, so a repeated complete cannot stop twice. A
	 * failed start returns before captureState is set, so the next tap tries start again.
	 */
	public final void dispatchCaptureEvent(final String aCaptureEvent) {
		if (aCaptureEvent.equals(captureState)) {
			return;
		}
		if (cap_state_start.equals(aCaptureEvent)) {
			startRecord();
			if (recorder == null) {
				return;
			}
		} else if (cap_state_complete.equals(aCaptureEvent)) {

			stopRecord();

			Bundle bundle = new Bundle();
			bundle.putBoolean("from_record_page", true);
			bundle.putString("VIDEO_PATH", outputPath);
			// elapsedS counts the timer ticks that ran; each tick increments it after showing the
			// value.
			bundle.putInt("duration", elapsedS);
			bundle.putSerializable("drabelor_enter_param", mDrabelorParams);

			ControllerManager.getInstance(getActivity()).nextTo(DrabelorUrls.DEGRADE_VIDEO_EDIT_URL, bundle);

		} else if (cap_state_cancel.equals(aCaptureEvent)) {
			stopRecord();
		}
		captureState = aCaptureEvent;
	}

	@Override
	public void onModeSelected(String mode) {
		setMode(mode);
	}

	@Override
	public void onInfo(MediaRecorder recorder, int what, int extra) {
		// Reaching the limit set by setMaxDuration ends the recording the same way a second tap
		// does.
		if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
			dispatchCaptureEvent(cap_state_complete);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (RESULT_FOR_BACK != requestCode) {
			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();

		} else if (Activity.RESULT_OK == resultCode) {
			getActivity().finish();
		}
	}
}
