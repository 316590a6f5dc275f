/*
 * Shows a pager of images one at a time, lets the user check or uncheck each one up to a maximum
 * count, and then either returns the checked set or compresses it and finishes. onViewCreated
 * reads the all-images list and the checked list from its arguments as JSON, falling back to the
 * static mShareMemoryList. It then wires up the ViewPager, a CheckedBottomFragment strip of
 * checked thumbnails, and the bottom bar. Checks, page changes and strip taps keep the badge, the
 * strip's highlighted position and the confirm label in step. Edit results come back through
 * onActivityResult, which rewrites the current image's path in place.
 */
package com.taobao.android.pissarro.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.taobao.android.pissarro.album.ImageMultipleEditActivity;
import com.taobao.android.pissarro.album.ImagePreviewActivity;
import com.taobao.android.pissarro.album.adapter.ImagePreviewAdapter;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.album.view.CheckableView;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.external.Image;

import lib.media.pissarro.core.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import com.taobao.android.pissarro.PissarroSdk;
import lib.media.pissarro.core.StringRes;
import com.taobao.android.pissarro.photoview.OnViewTapListener;
import com.taobao.android.pissarro.task.CompressManager;
import com.taobao.android.pissarro.helper.BroadcastHelper;
import versionutil.SystemVersionUtils;
import com.taobao.android.pissarro.util.EditFeatures;
import com.taobao.android.pissarro.util.ListUtils;
import com.taobao.kepler2.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Preview image
 *
 */
public class ImagePreviewFragment extends ActionBarFragment
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ViewPager.OnPageChangeListener,
		OnViewTapListener {
	/** Preview all images. */
	private static final String EXTRA_PREVIEW_ALL_LIST = "PREVIEW_ALL";
	/** The checked images. */
	private static final String EXTRA_PREVIEW_CHECKED = "PREVIEW_CHECKED";
	/** Position of the image shown first. */
	private static final String EXTRA_PREVIEW_POSITION = "PREVIEW_POSITION";

	/**
	 * Request code for editing only the image on screen; its result replaces that image's path in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE_EFFECTS = 133;
	/**
	 * Request code for the multiple-edit screen in mixture mode; a RESULT_OK from it finishes this
	 * activity. The atlas fragments use the same literal 138 for that screen.
	 */
	private static final int REQUEST_MULTIPLE = 138;

	public List<MediaImage> mAllMediaImages;
	public List<MediaImage> mCheckedMediaImages;
	/**
	 * Images edited here, with at most one entry per equal image; backGalleryActivity hands it
	 * back with the checked list.
	 */
	public List<MediaImage> mEditedList = new ArrayList<>();
	/** List shared between image selection and preview. */
	public static List<MediaImage> mShareMemoryList;

	/**
	 * Index of the page last reported by onPageSelected; handleCheckedState and onActivityResult
	 * act on the image at this index.
	 */
	public int mCurrentPosition;
	/** Total number of images. */
	public int mTotalCount;

	public ViewPager mViewPager;
	public TextView mTextEnsure;
	public ImagePreviewAdapter mPreviewAdapter;

	/** Control that checks the selected picture. */
	public CheckableView mCheckableView;
	public CheckedBottomFragment mBottomFragment;
	public View mBottomBar;
	public CompressManager mCompressManager;
	/**
	 * True while the toolbar and bottom bar are shown; each tap on the photo flips it through
	 * changeExpandState.
	 */
	public boolean mIsExpand = true;

	public Config mConfig = PissarroSdk.instance().getConfig();

	public static ImagePreviewFragment newInstance(Bundle args) {
		ImagePreviewFragment fragment = new ImagePreviewFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public ImagePreviewFragment() {
		// Created in the constructor so the strip exists before onViewCreated registers its
		// listener and hands it the checked list.
		mBottomFragment = CheckedBottomFragment.newInstance();
	}

	@Override
	public int getLayoutResId() {
		return LayoutRes.pissarro_image_preview_fragment;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setHasOptionsMenu(true);
		setupToolbar();

		// Put in the activity's fragment manager, not a child manager, replacing a strip restored
		// with the activity; commitAllowingStateLoss lets the transaction run even after state is
		// saved.
		getActivity().getSupportFragmentManager().beginTransaction()
				.replace(IdRes2.preview_bar_container, mBottomFragment).commitAllowingStateLoss();

		// Tapping a thumbnail in the strip moves the pager to that image, found by equality in the
		// full list.
		mBottomFragment.setOnCheckedChangeListener(new CheckedBottomFragment.CheckedChangeListener() {
			@Override
			public void onCheckedChange(MediaImage image) {
				mViewPager.setCurrentItem(mAllMediaImages.indexOf(image));
			}
		});

		mCompressManager = new CompressManager(getContext());
		mBottomBar = view.findViewById(IdRes2.bottom_container);
		// 243 of 255 leaves the bar background about 95% opaque.
		mBottomBar.getBackground().setAlpha(243);

		TextView editView = view.findViewById(IdRes2.edit);
		editView.setOnClickListener(this);
		// The single-image edit button is made visible only outside mixture mode; in mixture mode
		// editing goes through the confirm button instead.
		if (EditFeatures.hasMultipleEffect() && !PissarroSdk.instance().isMixtureMode()) {
			editView.setVisibility(View.VISIBLE);
		}

		mTextEnsure = view.findViewById(IdRes2.ensure);
		mTextEnsure.setOnClickListener(this);
		if (PissarroSdk.instance().isMixtureMode()) {
			mTextEnsure.setText(getResources().getString(StringRes.pissarro_continue));
		}

		CheckBox cbOrigin = view.findViewById(IdRes2.original);
		// The listener is attached before setChecked, so restoring the saved artwork flag may call
		// onCheckedChanged, which writes the same value back to the SDK.
		cbOrigin.setOnCheckedChangeListener(this);
		// The original-image box appears only when the configured definition mode equals 2.
		if (mConfig.getDefinitionMode() == 2) {
			cbOrigin.setVisibility(View.VISIBLE);
			cbOrigin.setChecked(PissarroSdk.instance().isArtwork());
		} else {
			cbOrigin.setVisibility(View.GONE);
		}

		mCheckableView = view.findViewById(IdRes2.media_check);
		mCheckableView.setOnClickListener(this);

		mViewPager = view.findViewById(IdRes2.viewpager);

		Bundle bundle = this.getArguments();
		// If parsing gives null, the list MultipleAtlasFragment leaves in mShareMemoryList is
		// used; if that is also null, an empty list is used below, so later code never sees null.
		mAllMediaImages = JSON.parseArray(bundle.getString(EXTRA_PREVIEW_ALL_LIST), MediaImage.class);
		if (mAllMediaImages == null) {
			mAllMediaImages = mShareMemoryList;
		}

		mCheckedMediaImages = JSON.parseArray(bundle.getString(EXTRA_PREVIEW_CHECKED), MediaImage.class);
		if (mCheckedMediaImages == null) {
			mCheckedMediaImages = new ArrayList<>();
		}

		if (mAllMediaImages == null) {
			mAllMediaImages = new ArrayList<>();
		}

		// A missing position defaults to 0 through Bundle.getInt.
		int position = bundle.getInt(EXTRA_PREVIEW_POSITION);
		// Set before onPageSelected runs, because the "n/total" title reads it.
		mTotalCount = mAllMediaImages.size();

		mPreviewAdapter = new ImagePreviewAdapter(getActivity(), mAllMediaImages);
		mViewPager.setAdapter(mPreviewAdapter);
		mPreviewAdapter.setOnViewTapListener(this);
		mViewPager.setCurrentItem(position);
		mViewPager.addOnPageChangeListener(this);
		// Populate the title and check state for the initial page.
		onPageSelected(position);
		// Runs after the views are found because it needs mTextEnsure and the strip fragment; an
		// empty checked list hides the strip.
		updateBottombar(mCheckedMediaImages);
		mBottomFragment.setCheckedList(mCheckedMediaImages);
	}

	/**
	 * In full screen layout, moves the toolbar below the status bar.
	 */
	private void setupToolbar() {
		ViewGroup toolbar = getToolbar();
		if (SystemVersionUtils.isAndroidLollipop()) {
			View decorView = getActivity().getWindow().getDecorView();
			// Lets content draw under the status bar, then pushes the toolbar down by the status
			// bar height so the bar does not cover it.
			decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			int statusBarHeight = BroadcastHelper.getStatusBarHeight(getActivity());
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
			params.topMargin = statusBarHeight;
			toolbar.setLayoutParams(params);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The toolbar's up arrow leaves the same way as the back key.
			backGalleryActivity();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Toggles the check state of the current image, respecting the maximum selection count.
	 *
	 * @param view view.
	 */
	private void handleCheckedState(View view) {
		CheckableView mediaItem = (CheckableView) view;
		// The limit applies only to adding. With a maximum of 9 and 9 checked, tapping an
		// unchecked image shows the toast and returns, while unchecking still works.
		if (!mediaItem.isChecked() && mCheckedMediaImages.size() >= mConfig.getMaxSelectCount()) {
			ToastUtils.showToast(getContext(), String.format(getContext().getString(StringRes.pissarro_maximum_pic),
					mConfig.getMaxSelectCount()), android.widget.Toast.LENGTH_SHORT);
			return;
		}

		// Guards an empty list, where position 0 has no image.
		if (mCurrentPosition >= mAllMediaImages.size()) {
			return;
		}

		MediaImage mediaImage = mAllMediaImages.get(mCurrentPosition);
		if (!mediaItem.isChecked()) {
			mBottomFragment.addItem(mediaImage);
			// After addItem the new image is taken to be last in mCheckedMediaImages. The strip
			// therefore highlights index size - 1, and the badge shows its 1-based order, for
			// example 3 for the third checked image.
			mBottomFragment.setCheckedPosition(mCheckedMediaImages.size() - 1);
			mCheckableView.setNumberWithAnimation(mCheckedMediaImages.indexOf(mediaImage) + 1);
		} else {
			mBottomFragment.removeItem(mediaImage);
			mCheckableView.setChecked(false);
		}

		updateBottombar(mCheckedMediaImages);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Called when a new page becomes selected.
	 *
	 * @param position Switch to the location after this page.
	 */
	@Override
	public void onPageSelected(int position) {
		// Stored before the bounds check, so later taps use the new page even when it has no
		// image.
		mCurrentPosition = position;

		// The title is 1-based: position 0 of 5 images reads "1/5".
		updateActionBarTitle(position + 1);
		if (position >= mAllMediaImages.size()) {
			return;
		}

		MediaImage imageItem = mAllMediaImages.get(position);
		if (mCheckedMediaImages.contains(imageItem)) {
			// The badge shows the image's 1-based order among the checked images.
			mCheckableView.setNumber(mCheckedMediaImages.indexOf(imageItem) + 1);
		} else {
			mCheckableView.setChecked(false);
		}
		int index = mCheckedMediaImages.indexOf(imageItem);
		// index is -1 when the image on this page is not checked.
		mBottomFragment.setCheckedPosition(index);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		changeExpandState(!mIsExpand);
	}

	private void changeExpandState(boolean expand) {
		// Returns early when the state is unchanged, so repeated calls do not restart the
		// animations.
		if (mIsExpand == expand) {
			return;
		}

		mIsExpand = expand;
		if (mIsExpand) {
			showActionBar();
			mBottomBar.animate().translationY(0).start();
		} else {
			hideActionBar();
			// Slides the bar down by its own height to move it off screen; translationY 0 brings
			// it back.
			mBottomBar.animate().translationY(mBottomBar.getHeight()).start();
		}
		setStatusBarEnable(mIsExpand);
	}

	/**
	 * Press Return key callback.
	 */
	public void onBackPressed() {
		backGalleryActivity();
	}

	/**
	 * Return to gallery interface.
	 */
	private void backGalleryActivity() {
		// The checked and edited lists travel back with RESULT_CANCELED. MultipleAtlasFragment,
		// which opens the preview with the same keys, finishes only on RESULT_OK.
		Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
		intent.putParcelableArrayListExtra(EXTRA_PREVIEW_CHECKED, (ArrayList<? extends Parcelable>) mCheckedMediaImages);
		intent.putParcelableArrayListExtra("PREVIEW_EDITED", (ArrayList<? extends Parcelable>) mEditedList);
		getActivity().setResult(Activity.RESULT_CANCELED, intent);
		getActivity().finish();
	}

	private void updateActionBarTitle(int position) {
		if (getActionBar() != null) {
			// When getActionBar returns null, the title is left unchanged.
			getActionBar().setTitle(String.format("%d/%d", position, mTotalCount));
		}
	}

	private void updateBottombar(List<MediaImage> checkedList) {
		// With nothing checked, the label has no count and the strip fades out. Otherwise the
		// count is formatted in (3 checked fills in 3) and the strip fades in.
		if (ListUtils.isEmpty(checkedList)) {
			mTextEnsure.setText(
					PissarroSdk.instance().isMixtureMode() ? getString(StringRes.pissarro_continue) : getString(StringRes.pissarro_ensure));
			getActivity().getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).hide(mBottomFragment).commitAllowingStateLoss();
		} else {
			mTextEnsure.setText(String.format(getString(
					PissarroSdk.instance().isMixtureMode() ? StringRes.pissarro_continue_with_number : StringRes.pissarro_ensure_number),
					checkedList.size()));
			getActivity().getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).show(mBottomFragment).commitAllowingStateLoss();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == IdRes2.media_check) {
			handleCheckedState(v);
		} else if (id == IdRes2.edit) {
			toEffectsActivity();
		} else if (id == IdRes2.ensure) {
			// Mixture mode with multiple effects hands the checked images to the editor instead of
			// compressing them here.
			if (PissarroSdk.instance().isMixtureMode() && EditFeatures.hasMultipleEffect()) {
				toMultipleEditActivity();
			} else {
				// Confirming with nothing checked returns the image on screen.
				if (ListUtils.isEmpty(mCheckedMediaImages)) {
					mCheckedMediaImages.add(getCurrentItem());
				}

				// When compression completes, the compressed images are broadcast and the activity
				// finishes with RESULT_OK.
				mCompressManager.startCompress(mCheckedMediaImages, new CompressManager.OnCompleteListener() {
					@Override
					public void onComplete(List<Image> list) {
						getActivity().setResult(Activity.RESULT_OK);
						BroadcastHelper.sendCompleteBroadcast(getContext(), list);
						getActivity().finish();
					}
				});
			}
		}
	}

	private void toEffectsActivity() {
		// Only the image on screen goes to the editor, under request code 133.
		List<MediaImage> list = new ArrayList<>();
		list.add(getCurrentItem());
		Intent intent = new Intent(getContext(), ImageMultipleEditActivity.class);
		intent.putParcelableArrayListExtra(EXTRA_PREVIEW_CHECKED, (ArrayList<? extends Parcelable>) list);
		startActivityForResult(intent, REQUEST_CODE_EFFECTS);
	}

	private void toMultipleEditActivity() {
		List<MediaImage> list = new ArrayList<>();
		// A copy, so adding the current image for an empty selection leaves mCheckedMediaImages
		// untouched.
		list.addAll(mCheckedMediaImages);
		if (ListUtils.isEmpty(list)) {
			list.add(getCurrentItem());
		}

		Intent intent = new Intent(getContext(), ImageMultipleEditActivity.class);
		intent.putParcelableArrayListExtra(EXTRA_PREVIEW_CHECKED, (ArrayList<? extends Parcelable>) list);
		startActivityForResult(intent, REQUEST_MULTIPLE);
	}

	public MediaImage getCurrentItem() {
		// Requires the list to hold an image at the pager's current item.
		return mAllMediaImages.get(mViewPager.getCurrentItem());
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		// The original-image choice is stored in the SDK rather than in this fragment.
		PissarroSdk.instance().setArtwork(checked);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mViewPager.clearOnPageChangeListeners();
		// The shared list is kept across a configuration change so the recreated fragment can read
		// it again; otherwise it is released.
		if (getActivity() == null || !getActivity().isChangingConfigurations()) {
			mShareMemoryList = null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed edits leave everything unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		if (requestCode == REQUEST_CODE_EFFECTS) {
			if (data == null) {
				return;
			}

			// The edited file's path replaces the current image's path in place, and the image is
			// flagged as edited.
			String path = data.getStringExtra("IMAGE_PATH");
			MediaImage mediaImage = mAllMediaImages.get(mCurrentPosition);
			mediaImage.setPath(path);
			mediaImage.setEdited(true);

			addToEditedList(mediaImage);
			// The change is applied to the edited list and, if the image is checked, to the
			// checked list before the pager redraws.
			updateCheckedList(mediaImage);
			mAllMediaImages.set(mCurrentPosition, mediaImage);
			mPreviewAdapter.notifyDataSetChanged();
		} else if (requestCode == REQUEST_MULTIPLE) {
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	}

	private void updateCheckedList(MediaImage image) {
		// Only replaces an image already in the checked list; an edited image that is not checked
		// is not added.
		int index = mCheckedMediaImages.indexOf(image);
		if (index >= 0) {
			mCheckedMediaImages.set(index, image);
			mBottomFragment.notifyDataSetChanged();
		}
	}

	private void addToEditedList(MediaImage image) {
		// Re-editing an image replaces its entry instead of appending a duplicate.
		int index = mEditedList.indexOf(image);
		if (index >= 0) {
			mEditedList.set(index, image);
		} else {
			mEditedList.add(image);
		}
	}

	private void setStatusBarEnable(boolean enable) {
		// Status bar toggling only runs when SystemVersionUtils.isAndroidLollipop() is true.
		if (!SystemVersionUtils.isAndroidLollipop()) {
			return;
		}
		BroadcastHelper.setStatusBarEnable(getActivity().getWindow(), enable);
	}
}
