/*
 * Runs a video editing screen over the session's project. init() tags the session, creates the
 * mission, the DrabelorComponent and the EditorModel; once permissions are granted it loads data
 * (quitting on a broken session), builds the preview and player in initView(), then builds the
 * tabbed feature pages in initEditArea(), always in that order. The player follows the activity
 * lifecycle callbacks, and model changes update the play button. Feature fragments reach the model
 * and component through get() and locate(). Back exits, with a confirmation dialog in
 * direct-to-edit mode, and "next" saves and moves to the merge or post-edit page.
 */
package com.taobao.taopai.business;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.taopai.business.edit.EditorModel;
import com.taobao.taopai.business.edit.TPEditFeatureBaseFragment;
import com.taobao.taopai.business.edit.TPEditFragmentPagerAdapter;
import com.taobao.taopai.business.image.edit.entities.Elements;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.business.ui.common.AlertDialogFragment;
import com.taobao.taopai.business.ui.common.DialogCallback;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.tracking.Mission;
import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.kepler2.common.view.NoScrollViewPager;
import com.taobao.drabelor.business.DrabelorComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import app.common.ToastUtil;
import app.common.DrabelorUrls;
import app.common.PermissionHelper;
import app.common.VideoInfoHelper;
import app.controller.ControllerHolder;
import app.media3.VideoPlayer;
import app.util3.PostRecordingUrls;
import app.util3.ViewLayoutUtils;
import editor.EditFeatureRegistry;
import editor.EditorHost;
import project.compat.ProjectCompat;
import page.EditPage.PageCallback;
import drabelor.picker.UtStatHelper;
import app.log.Logger;

public class TPEditVideoActivity extends BaseActivity
	implements DialogCallback,
	PageCallback,
	EditorHost,
	Provider<EditorModel>,
	ObjectLocator<Void>
{

	private static final String TAG = "drabelor-TPEditVideoActivity";
	/**
	 * Request code passed to the exit confirmation dialog, so its result can be told apart in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE_CONFIRM_EXIT = 1;

	private View btnBack;
	private View btnGoNext;
	private View btnPlay;

	private TPEditFragmentPagerAdapter fragmentPagerAdapter;
	private FrameLayout flPreviewExtraContaner;

	private EditorModel model;

	private VideoPlayer compositingPlayer;
	private SurfaceView surfaceView;

	ArrayList<String> featureList;
	/**
	 * Index into featureList of the tab shown first; set in initEditArea from the "to_edit_type"
	 * parameter.
	 */
	private int defaultTabIndex;

	// Tixel mission
	private Mission mTixelMission = null;

	private DrabelorComponent component;

	/**
	 * Registered on the model in init(), before the player exists; only property id 5 refreshes
	 * the play button, and onStateChanged guards against the still-null player.
	 */
	private final Observable.OnPropertyChangedCallback onPropertyChanged = new Observable.OnPropertyChangedCallback() {
		@Override
		public void onPropertyChanged(Observable sender, int propertyId) {
			if (propertyId == 5) {
				onStateChanged();
			}
		}
	};

	/**
	 * Both branches send the filled bundle plus the enter params under "drabelor_enter_param".
	 * Direct-to-edit goes to the merge page; otherwise the target URL depends on bizScene and is
	 * opened with CLEAR_TOP and SINGLE_TOP flags. The tracking call runs in either case.
	 */
	private void gotoMergeActivity() {
		Project project = this.session.getProject();
		if (mDrabelorParams.isDirectToEdit()) {
			final Bundle bundle = createResult();
			session.fillSessionData(bundle);
			bundle.putSerializable("drabelor_enter_param", mDrabelorParams);
			ControllerHolder.getInstance(TPEditVideoActivity.this).nextTo(DrabelorUrls.MERGE_VIDEO_PAGE_URL, bundle);
		} else {
			final String postEditActivityUrl = PostRecordingUrls.getPostEditActivityUrl(mDrabelorParams.bizScene);
			final Bundle bundle = createResult();
			final Intent intent = new Intent();
			if (null != bundle) {
				intent.putExtras(bundle);
			}

			session.fillSessionData(bundle);
			bundle.putSerializable("drabelor_enter_param", mDrabelorParams);
			ControllerHolder.getInstance(TPEditVideoActivity.this).nextTo(postEditActivityUrl, bundle,
					new int[]{Intent.FLAG_ACTIVITY_CLEAR_TOP,
					Intent.FLAG_ACTIVITY_SINGLE_TOP});
		}
		TPUTUtil.onVideoEditToNext(project, mDrabelorParams);
	}

	/**
	 * Must run before initView and initEditArea, because both read the session's project. On a
	 * broken session it shows a toast, finishes the activity and returns false, so callers stop
	 * building the UI.
	 */
	private boolean initDataOrQuit() {

		model.initialize();
		if (session.isBroken()) {
			TPUTUtil.VideoWatchUt.onProjectLoadFailure();
			ToastUtil.toastShow(TPEditVideoActivity.this, getResources().getString(StringIds.drabelor_recorder_videofile_fail));
			finish();
			return false;
		}
		return true;
	}

	/**
	 * The feature keys come from the registry for the current params. "music" is dropped when the
	 * project's audio track is read-only, so that tab is never offered. A feature whose fragment
	 * cannot be created is only logged and gets no page.
	 */
	private void initEditArea() {
		final View rootView = findViewById(IdRes2.ll_edit_area_root);
		rootView.setVisibility(View.VISIBLE);
		TabLayout tabLayout = findViewById(IdRes2.tab_layout);
		NoScrollViewPager viewPager = findViewById(IdRes2.viewpager);
		EditFeatureRegistry editFeatureRegistry = new EditFeatureRegistry();
		featureList = editFeatureRegistry.getEditFeature(mDrabelorParams);
		final Project project=session.getProject();
		if(ProjectCompat.isAudioTrackReadOnly(project)){
			featureList.remove("music");
		}


		final String toEditType = mDrabelorParams.get("to_edit_type");
		defaultTabIndex = editFeatureRegistry.getFeatureIndex(featureList, toEditType);

		fragmentPagerAdapter = new TPEditFragmentPagerAdapter(getSupportFragmentManager());
		fragmentPagerAdapter.setFirstIndex(defaultTabIndex);
		for (String feature : featureList) {
			TPEditFeatureBaseFragment fragment = editFeatureRegistry.createFragment(this, feature);
			if (fragment != null) {
				fragmentPagerAdapter.addFragment(fragment, editFeatureRegistry.getFeatureShowName(this, feature));
			} else {
				Logger.e(TAG, "unsupported feature: " + feature);
			}
		}
		// An offscreen limit equal to the feature count keeps every tab's fragment alive while
		// switching tabs.
		viewPager.setOffscreenPageLimit(featureList.size());

		viewPager.setAdapter(fragmentPagerAdapter);
		viewPager.setCurrentItem(defaultTabIndex);
		// This listener is added after setCurrentItem, so it does not fire for the initial tab;
		// the check at the end of this method covers that case.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// The filter tab is recognised by comparing its page title with the localized
				// filter string, not by its feature key.
				if (fragmentPagerAdapter.getPageTitle(position).equals(getResources().getString(StringIds.tp_edit_filter))) {
					TPUTUtil.VideoWatchUt.filterTabExposure();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		tabLayout.setupWithViewPager(viewPager);

		if (fragmentPagerAdapter.getPageTitle(defaultTabIndex).equals(getResources().getString(StringIds.tp_edit_filter))) {
			TPUTUtil.VideoWatchUt.filterTabExposure();
		}
	}

	/**
	 * Shared by the back button and the back key. In direct-to-edit mode it asks for confirmation,
	 * and the answer comes back through onActivityResult with REQUEST_CODE_CONFIRM_EXIT; in other
	 * modes it finishes at once.
	 */
	private void onProcessFinished() {
		if (mDrabelorParams.isDirectToEdit()) {
			FragmentManager fm = getSupportFragmentManager();
			new AlertDialogFragment.Builder()
				.setPositiveButton(StringIds.tp_common_confirm)
				.setNegativeButton(StringIds.tp_common_cancel)
				.setMessage(StringIds.tp_edit_back_dialog_tips)
				.setCanceledOnTouchOutside(false)
				.requestWindowFeature(Window.FEATURE_NO_TITLE)
				.get(this,REQUEST_CODE_CONFIRM_EXIT)
				.showAllowingStateLoss(fm,null);
		} else {
			finish();
		}
	}

	/**
	 * Reflects the player's actual playing state (isPlaying) on the button's activated state.
	 */
	private void onStateChanged() {
		if (this.compositingPlayer == null) {
			return;
		}
		boolean isPlaying = this.compositingPlayer.isPlaying();
		this.btnPlay.setActivated(isPlaying);
	}

	@Override
	public Bundle createResult() {
		Project project = this.session.getProject();
		Bundle bundle = new Bundle();
		if (mDrabelorParams.isMusicEditorMode()) {
			java.io.Serializable bean = (java.io.Serializable) ProjectCompat.getAudioTrack(project);
			bundle.putSerializable("qn_template_music", bean);
		} else if (mDrabelorParams.isFilterEditorMode()) {
			FilterRes1 filterRes = ProjectCompat.getFilter(project);
			bundle.putSerializable("qn_template_filter", filterRes);
		}
		return bundle;
	}

	@Override
	public void filterChanged(FilterRes1 filter, int filterIndex) {
		final Project project=session.getProject();
		filter.filterIndex = filterIndex;
		ProjectCompat.setFilter(project, filter);

		compositingPlayer.notifyContentChanged(1);

	}

	@Override
	public void goToNormalNext() {
		gotoMergeActivity();
	}

	/**
	 * Returns null until initEditArea has built the list, or when the index is not below the list
	 * size.
	 */
	public String getDefaultTabDesc(){
		if (featureList!=null && featureList.size() > defaultTabIndex) {
			return featureList.get(defaultTabIndex);
		}
		return null;
	}

	@Override
	public FrameLayout getTextEditorLayer() {
		return flPreviewExtraContaner;
	}

	@Override
	public void init() {
		Logger.e(TAG, "init");
		session.setSubMission(SubMission.VIDEOEDIT);
		session.setUsageHint(SessionUsage.VIDEO_EDIT);
		mTixelMission = bootstrap.createMission(session);

		component = DrabelorActivityComponent.builder()
			.setActivity(this)
			.setParams(mDrabelorParams)
			.setSessionClient(session)
			.get();

		model = new EditorModel(bootstrap, session);
		model.addOnPropertyChangedCallback(this.onPropertyChanged);
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}

		if (PermissionHelper.checkDrabeLorPermissions(this)){
			if(!initDataOrQuit())
				return;
			initView();
			initEditArea();
		}
	}

	public void initView() {
		// Full screen is applied before setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Logger.e(TAG, "initView begin");

		setContentView(LayoutRes2.new_tp_edit_video_layout);

		this.btnPlay = findViewById(IdRes2.drabelor_editor_playback_btn);
		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the requested target state rather than isPlaying, so repeated taps flip
				// the request even before playback actually changes.
				if (compositingPlayer != null) {
					boolean actuallyPlaying = compositingPlayer.isTargetPlaying();

					compositingPlayer.setTargetPlaying(!actuallyPlaying);
				}
			}
		});


		btnBack = findViewById(IdRes2.tp_edit_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onProcessFinished();
			}
		});

		btnGoNext = findViewById(IdRes2.img_goto_next);
		btnGoNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The model is saved before leaving, so the next page sees the current edits.
				model.save();
				goNext();
			}
		});

		flPreviewExtraContaner = findViewById(IdRes2.fl_preview_area_extra);
		surfaceView = findViewById(IdRes2.video_surface);

		// ViewGroup to reserve space for the view
		final ConstraintLayout constraintLayout = findViewById(IdRes2.tp_edit_video_preview);

		Project project = session.getProject();
		// The surface and the overlay layer get the same aspect ratio from the project size, so
		// overlays in the extra layer line up with the video. For example, a 720x1280 project
		// gives both a 720:1280 constraint.
		ViewLayoutUtils.setConstraintRatio(surfaceView, project.getWidth(), project.getHeight());
		ViewLayoutUtils.setConstraintRatio(flPreviewExtraContaner, project.getWidth(), project.getHeight());


		// The surface buffer is fixed to the project's pixel size, whatever size the view is laid
		// out at.
		surfaceView.getHolder().setFixedSize(project.getWidth(), project.getHeight());
		// the surface view is hidden until the preview area has been laid out,
		// then shown again on the next layout pass
		surfaceView.setVisibility(View.GONE);
		constraintLayout.addOnLayoutChangeListener((v, l, t, r, b, oL, oT, oR, oB) ->
				constraintLayout.post(() -> surfaceView.setVisibility(View.VISIBLE)));
		// The player is created only after the surface holder exists, and is handed to the model
		// so edits can drive playback.
		this.compositingPlayer = bootstrap.createPlayer(this.session, surfaceView.getHolder());
		this.compositingPlayer.setShardMask(ProjectCompat.PLAYER_MODE_EDIT);

		this.compositingPlayer.setProject(project);
		this.model.setPlayer(compositingPlayer);
		this.btnPlay.setActivated(false);

	}

	@Override
	public boolean isParamsAvailable(Intent intent) {
		final Project project = session.getProject();
		if (!ProjectCompat.isEmpty(project)) {
			return true;
		}

		if (mDrabelorParams.elements == null || mDrabelorParams.elements.equals("")) {
			return false;
		}

		List<Elements> elementsList = JSON.parseArray(mDrabelorParams.elements, Elements.class);
		if (elementsList == null || elementsList.isEmpty()) {
			return false;
		}
		String vPath = elementsList.get(0).getFileUrl();
		VideoInfo info = VideoInfoHelper.CompletionVideoInfo(vPath);
		if (null != info) {
			ProjectCompat.setVideoSize(project, info.getWidth(), info.getHeight());
			ProjectCompat.setRatio(project, info.getRatioType());
			ProjectCompat.addVideoTrack(project, info.getPath(), 0f);
			return true;
		}

		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the exit confirmation is handled here; other request codes just reach super.
		switch (requestCode){
			case REQUEST_CODE_CONFIRM_EXIT:
				onConfirmExit(resultCode);
				break;
		}
	}

	@Override
	public void onCutFinish() {
		if (ProjectCompat.isEmpty(session.getProject())) {
			ToastUtil.toastShow(TPEditVideoActivity.this, getString(StringIds.drabelor_no_video_to_edit));
			finish();
			return;
		}

		if (compositingPlayer != null) {
			compositingPlayer.notifyContentChanged(512);
		}

		this.model.videoCut();

		mTixelMission.commit("clip");
	}

	@Override
	public void onDestroy() {
		Logger.e(TAG, "onDestroy");

		// The player is null when views were never built, for example when permissions were denied
		// or the session was broken.
		if (this.compositingPlayer != null) {
			this.compositingPlayer.close();
		}

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and goes through the same exit path as the back button, so the
		// default finish never runs directly.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				onProcessFinished();
				return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();

		if (compositingPlayer != null) {
			compositingPlayer.onPagePause();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// After a grant, this repeats the same three-step setup that init() skips when permissions
		// are missing; a denial closes the screen.
		if(PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults)){
			if(!initDataOrQuit())
				return;
			initView();
			initEditArea();
		}else{
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		UtStatHelper.statPage("TP_VideoEdit",TPUTUtil.EDIT_SPM_CNT,mDrabelorParams);

		if (compositingPlayer != null) {
			compositingPlayer.onPageResume();
		}
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onStart() {
		super.onStart();

		if (compositingPlayer != null) {
			compositingPlayer.onPageStart();
		}
	}

	@Override
	public void onStop() {
		// The player is stopped before super.onStop, the reverse of onStart where it starts after
		// super.
		if (compositingPlayer != null) {
			compositingPlayer.onPageStop();
		}
		super.onStop();
	}

	// for Provider<EditorModel>
	@Override
	public EditorModel get() {
		// Null before init() has created the model.
		return model;
	}

	// for ObjectLocator<Void>
	@Override
	public <T> T locate(Void key, Class<T> type) {
		// Only DrabelorComponent and EditorModel are resolved; any other type yields null.
		if (DrabelorComponent.class == type) {
			return type.cast(this.component);
		} else if (EditorModel.class == type) {
			return type.cast(this.model);
		}
		return null;
	}


	private void onConfirmExit(int resultCode) {
		// Only a positive answer closes the screen; cancelling leaves editing as it was.
		if (resultCode == Activity.RESULT_OK) {
			finish();
		}
	}

	@Override
	public void changed(int flags) {

	}

	/**
	 * Reads through the session on each call instead of caching the project.
	 */
	public Project getProject(){
		return session.getProject();
	}
}
