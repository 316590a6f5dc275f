/*
 * Shows a swipeable full-screen preview of media items and lets the user check images, edit the
 * current one and confirm the selection. The item list comes from the PREVIEW_ALL JSON argument,
 * or from the static shared list when that argument yields nothing. Only the checked list is
 * changed by the pager badge, the bottom strip fragment and the ensure button, and updateBottomBar
 * brings the button and strip back in step after each change. Confirming compresses the checked
 * images and routes to a page chosen from the params. Edit results come back through
 * onActivityResult, and leaving returns the checked and edited lists to the caller.
 */
package com.taobao.taopai.business.image.preview.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.image.album.view.CheckableView;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.taopai.business.image.edit.fragment.ActionBarFragment;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.android.pissarro.album.ImagePreviewActivity;
import com.taobao.android.pissarro.album.adapter.ImagePreviewAdapter;
import com.taobao.android.pissarro.photoview.OnViewTapListener;
import com.taobao.taopai2.album.bean.MediaBean;

import com.taobao.android.pissarro.util.EditFeatures;
import app.common.DrabelorUrls;
import app.imageedit.ImageCompressor;
import app.controller.ControllerHolder;
import app.image2.ImageConfigManager;
import app.router.ActivityRouter;
import app.image.ExifUtils;
import app.util.android.CollectionUtils;
import versionutil.SystemVersionUtils;
import app.util3.ViewLayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is itself the listener for page changes, photo taps, clicks and the original-image
 * checkbox, and onClick tells the clicked views apart by id.
 */
public class ImagePreviewFragment extends ActionBarFragment
        implements ViewPager.OnPageChangeListener, OnViewTapListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ViewPager mViewPager;
    private ImagePreviewAdapter mPreviewAdapter;
    /**
     * Backs the pager, so a pager position is also an index into this list, which is how
     * mCurrentPosition is used.
     */
    private List<MediaBean> mAllMediaImages;
    /**
     * Its order defines the badge numbers (index + 1), and it is the list that gets compressed and
     * sent on confirm.
     */
    private List<MediaBean> mCheckedMediaImages;
    //已经去编辑过的图片
    private List<MediaBean> mEditedList;

    private View mBottomBar;
    private CheckedBottomFragment mBottomFragment;
    private TextView mTextEnsure;
    private CheckableView mCheckableView;

    /**
     * Set from onPageSelected before any bounds check, so code that indexes with it must check it
     * against the list size first.
     */
    private int mCurrentPosition;
    /**
     * Starts as true because the action bar and bottom bar are visible when the view is first
     * shown.
     */
    private boolean mIsExpand;

    private ImageCompressor mCompressManager;
    private Config mConfig;

    //共享内存中的全部图片列表
    public static List<MediaBean> mShareMemoryList;

    /**
     * The bundle is read in onViewCreated and later for the keys PREVIEW_ALL, PREVIEW_CHECKED,
     * PREVIEW_POSITION and pissaro_drabelor_param.
     */
    public static ImagePreviewFragment newInstance(Bundle bundle) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The config is read once here, so config changes made after construction are not seen by this
     * fragment.
     */
    public ImagePreviewFragment() {
        mBottomFragment = CheckedBottomFragment.newInstance();
        mEditedList = new ArrayList<>();

        mIsExpand = true;
        mConfig = ImageConfigManager.instance().getConfig();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        setupToolbar();

        ExifUtils.transparencyBar(getActivity(), Color.WHITE);

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(IdRes2.preview_bar_container, mBottomFragment)
                .commitAllowingStateLoss();
        // Tapping an item in the bottom strip moves the pager to that item. The lookup uses
        // MediaBean.equals, because checked items are parsed separately from the full list.
        mBottomFragment.setOnCheckedChangeListener(new CheckedBottomFragment.OnCheckedChangeListener() {
            @Override
            public void onCheckedChange(MediaBean mediaImage) {
                mViewPager.setCurrentItem(mAllMediaImages.indexOf(mediaImage));
            }
        });

        mCompressManager = new ImageCompressor(getContext());

        mBottomBar = view.findViewById(IdRes2.bottom_container);
        // Drawable alpha runs from 0 to 255, so 243 leaves the bar slightly see-through.
        mBottomBar.getBackground().setAlpha(243);

        TextView editTv = (TextView) view.findViewById(IdRes2.edit);
        editTv.setOnClickListener(this);

        mTextEnsure = (TextView) view.findViewById(IdRes2.ensure);
        mTextEnsure.setOnClickListener(this);
        // updateBottomBar, called at the end of this method, sets this label again from the
        // checked count.
        if (ImageConfigManager.instance().isMixtureMode()) {
            mTextEnsure.setText(getResources().getString(StringIds.drabelor_pissarro_continue));
        }
        CheckBox mCheckOriginal = (CheckBox)view.findViewById(IdRes2.original);
        mCheckOriginal.setOnCheckedChangeListener(this);
        // Because the listener is attached before setChecked, a true artwork flag fires
        // onCheckedChanged here, which writes the same value back.
        if (mConfig.getDefinitionMode() == 2) {
            mCheckOriginal.setVisibility(View.VISIBLE);
            mCheckOriginal.setChecked(ImageConfigManager.instance().isArtwork());
        } else {
            mCheckOriginal.setVisibility(View.GONE);
        }

        mCheckableView = (CheckableView) view.findViewById(IdRes2.media_check);
        mCheckableView.setOnClickListener(this);

        mViewPager = (ViewPager) view.findViewById(IdRes2.viewpager);
        Bundle bundle = getArguments();
        String allListJson = bundle.getString("PREVIEW_ALL");

        mAllMediaImages = JSON.parseArray(allListJson, MediaBean.class);
        // A null parse result switches to the static list filled by the opening screen.
        if (mAllMediaImages == null) {
            // fall back to the shared list when no list was passed in the arguments
            mAllMediaImages = mShareMemoryList;
        }
        String checkedListJson = bundle.getString("PREVIEW_CHECKED");
        mCheckedMediaImages = JSON.parseArray(checkedListJson, MediaBean.class);
        if (mCheckedMediaImages == null) {
            mCheckedMediaImages = new ArrayList<>();
        }
        // This covers the case where the shared list is also null, so later size() and get() calls
        // never see null.
        if (mAllMediaImages == null) {
            mAllMediaImages = new ArrayList<>();
        }

        // Bundle.getInt gives 0 when the key is missing, so the preview then opens on the first
        // item.
        int currentPosition = bundle.getInt("PREVIEW_POSITION");
        mPreviewAdapter = new ImagePreviewAdapter(getActivity(), mAllMediaImages);
        mViewPager.setAdapter(mPreviewAdapter);
        mPreviewAdapter.setOnViewTapListener(this);
        // The page is set before the listener is added, so no callback fires here. The direct
        // onPageSelected call then sets mCurrentPosition, the badge and the strip selection by
        // hand.
        mViewPager.setCurrentItem(currentPosition);
        mViewPager.addOnPageChangeListener(this);
        onPageSelected(currentPosition);

        updateBottomBar(mCheckedMediaImages);
        // The bottom strip gets its own list object. handleCheckedState therefore updates both
        // lists by separate calls to keep them in step.
        List<MediaBean> checkedList = new ArrayList<>();
        for (MediaBean item : mCheckedMediaImages) {
            checkedList.add(item);
        }
        mBottomFragment.setCheckedList(checkedList);
        if (getActionBar() != null) {
            getActionBar().setTitle("");
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.drabelor_image_preview_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled edit leaves the item unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The edited file path is applied to the item at mCurrentPosition. This assumes the
            // pager has not moved since the editor was opened.
            case 133:
                if (data == null) {
                    return;
                }
                String editImagePath = data.getStringExtra("IMAGE_PATH");
                MediaBean mediaImage = mAllMediaImages.get(mCurrentPosition);
                mediaImage.setPath(editImagePath);
                mediaImage.setEdited(true);
                //去编辑完成增加一个已经编辑的列表,然后更新上一页面中已经选择的图片列表
                addToEditedList(mediaImage);
                // The edited object takes the place of its equal in the checked list, so a later
                // confirm or back sends the new path.
                updateCheckedList(mediaImage);

                mAllMediaImages.set(mCurrentPosition, mediaImage);
                mPreviewAdapter.notifyDataSetChanged();
                break;
            // Results from the edit pages started with request code 138 are handed on to the host
            // activity, which then closes.
            case 138:
                getActivity().setResult(Activity.RESULT_OK, data);
                getActivity().finish();

        }
    }

    private void updateCheckedList(MediaBean mediaImage) {
        // Unchecked items are left out. The strip is refreshed only when a checked entry was
        // replaced.
        int position = mCheckedMediaImages.indexOf(mediaImage);
        if (position >= 0) {
            mCheckedMediaImages.set(position, mediaImage);
            mBottomFragment.notifyDataSetChanged();
        }
    }

    /**
     * Matching uses equals, so editing the same image twice keeps one entry that holds the latest
     * edit.
     */
    private void addToEditedList(MediaBean mediaImage) {
        int index = mEditedList.indexOf(mediaImage);
        if (index >= 0) {
            mEditedList.set(index, mediaImage);
        } else {
            mEditedList.add(mediaImage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewPager.clearOnPageChangeListeners();

        // The shared list is kept across a configuration change so that the recreated fragment can
        // fall back to it again, and it is cleared in every other case.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            mShareMemoryList = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        // An empty or shorter list ends here after the position is stored, so no badge is updated.
        if (position >= mAllMediaImages.size()) {
            return;
        }
        MediaBean mediaImage = mAllMediaImages.get(position);
        if (mCheckedMediaImages.contains(mediaImage)) {
            // The badge shows the 1-based selection order. For example, the third image checked
            // shows 3.
            mCheckableView.setNumber(mCheckedMediaImages.indexOf(mediaImage) + 1);
        } else {
            mCheckableView.setChecked(false);
        }
        // indexOf gives -1 for an unchecked item, and that value is passed on to the strip as is.
        int checkedPosition = mCheckedMediaImages.indexOf(mediaImage);
        mBottomFragment.setCheckedPosition(checkedPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow leaves the screen the same way as back.
        if (item.getItemId() == android.R.id.home) {
            backGalleryActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The toggle only writes the global artwork flag in ImageConfigManager.
        ImageConfigManager.instance().setArtwork(isChecked);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.media_check) {
            handleCheckedState(v);
        } else if (id == IdRes2.edit) { //转到效果页面
            toEffectsActivity();
        } else if (id == IdRes2.ensure) {
            // In mixture mode with multiple effects, confirm opens the multi-edit page and skips
            // compression.
            if (ImageConfigManager.instance().isMixtureMode() && EditFeatures.hasMultipleEffect()) {
                toMultipleEditActivity();
            } else {
                // With nothing checked, the visible image is added to mCheckedMediaImages itself,
                // so it stays checked after this confirm.
                if (CollectionUtils.isEmpty(mCheckedMediaImages)) {
                    MediaBean currentItem = getCurrentItem();
                    if (currentItem != null)
                    mCheckedMediaImages.add(currentItem);
                }
                mCompressManager.startCompress(mCheckedMediaImages, new ImageCompressor.CompressCallback() {
                    @Override
                    public void onComplete(List<Image> checkedList) {
                        // Only the path and long id of each compressed image are carried forward.
                        ArrayList<MediaImage> checkedListment = new ArrayList<>();
                        for (Image img : checkedList){
                            MediaImage mediaImage = new MediaImage();
                            mediaImage.setPath(img.getPath());
                            mediaImage.setId(img.getLongId());
                            checkedListment.add(mediaImage);
                        }
                        String gotoUrl = DrabelorUrls.PICK_VIDEO_PAGE_URL;
                        DrabelorParams drabelorParams = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");
                        Bundle intent = new Bundle();
                        intent.putSerializable("pissaro_drabelor_param",drabelorParams);
                        // The path array keeps the order of the compressed list.
                        String[] pathArray = new String[checkedListment.size()];
                        for (int i = 0; i < checkedListment.size(); i++) {
                            pathArray[i] = checkedListment.get(i).getPath();
                        }
                        intent.putStringArray("pic_path",pathArray);
                        // The parcelable list is attached only when the params do not target
                        // another bundle. The paths are always sent.
                        if (!(drabelorParams.toOtherBundle())) {
                            intent.putParcelableArrayList("PREVIEW_CHECKED", checkedListment);
                        }

                        FragmentActivity context = getActivity();
                        // Compression completes later, so the fragment may already be detached by
                        // then. In that case nothing is started.
                        if (context == null) return;

                        // Routing is checked in this order: the degrade flag, the onion
                        // fitting-room scene, the puzzle uniSence, and last the edit page for
                        // bizScene. All of them use request code 132.
                        if (drabelorParams.isDegradeDrabelor) {
                            gotoUrl = DrabelorUrls.DEGRADE_IMAGE_EDIT_URL;
                            ControllerHolder.getInstance(context).nextTo(gotoUrl,intent, 132);
                        } else if (drabelorParams.isOnionFittingRoomBizScene()) {
                            gotoUrl = DrabelorUrls.POST_PHOTO_PAGE_URL;
                            ControllerHolder.getInstance(context).nextTo(gotoUrl,intent, 132);
                        } else {
                            String uniSence = drabelorParams.uniSence;
                            if (uniSence != null && "puzzle".equals(uniSence)) {
                                //拼图
                                gotoUrl = DrabelorUrls.UNIPUBLISH_PUZZLE;
                                ControllerHolder.getInstance(context).nextTo(gotoUrl,intent, 132);
                            } else {
                                String imageDestUrl = DrabelorUrls.getImageEditPage(drabelorParams.bizScene, getContext());
                                ControllerHolder.getInstance(context).nextTo(imageDestUrl, intent, 132, "");

                            }
                        }
                    }
                });
            }
        }
    }

    @Nullable
    public MediaBean getCurrentItem() {
        // Returns null when the pager index falls outside the list, for example when the list is
        // empty.
        int currentItem = mViewPager.getCurrentItem();
        if (currentItem >= 0 && currentItem < mAllMediaImages.size()) {
            return mAllMediaImages.get(currentItem);
        }
        return null;
    }

    private void toMultipleEditActivity() {
        // A copy is built, so unlike the ensure path, falling back to the current item here does
        // not change mCheckedMediaImages.
        ArrayList<MediaBean> checkedList = new ArrayList<>();
        checkedList.addAll(mCheckedMediaImages);
        if (CollectionUtils.isEmpty(checkedList)) {
            MediaBean currentItem = getCurrentItem();
            if (currentItem != null)
                checkedList.add(currentItem);
        }
        DrabelorParams drabelorParams = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");
        Bundle intent = new Bundle();
        intent.putSerializable("pissaro_drabelor_param", getArguments().getSerializable("pissaro_drabelor_param"));
        intent.putParcelableArrayList("PREVIEW_CHECKED", checkedList);
        // Request code 138 sends this page's result back through onActivityResult, which hands it
        // to the host activity.
        ActivityRouter.navigation(getContext())
                .forResult(138).putExtra(intent)
                .start(DrabelorUrls.getImageEditPage(drabelorParams.bizScene, getContext()));
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        // Each tap on the photo switches between the shown and hidden states.
        changeExpandState(!mIsExpand);
    }

    private void changeExpandState(boolean isExpand) {
        // The early return skips restarting the animations when the state is unchanged.
        if (mIsExpand == isExpand) {
            return;
        }
        mIsExpand = isExpand;

        if (isExpand) {
            showActionBar();
            mBottomBar.animate().translationY(0).start();
        } else {
            hideActionBar();
            // The bar slides down by its own height so it leaves the screen. If it has not been
            // laid out yet, its height is 0 and the bar does not move.
            mBottomBar.animate().translationY(mBottomBar.getHeight()).start();
        }
    }

    /**
     * There are three states. Empty gives the plain label, a disabled button and a hidden strip.
     * Fewer than the minimum gives a counted label, a disabled button and a shown strip. Anything
     * else gives a counted and enabled button. For example, with a minimum of 2 and one image
     * checked, the label shows 1 and the button stays disabled.
     */
    private void updateBottomBar(List<MediaBean> checkedList) {
        if (CollectionUtils.isEmpty(checkedList)) {
            mTextEnsure.setText(ImageConfigManager.instance().isMixtureMode() ? getString(StringIds.drabelor_pissarro_continue) : getString(StringIds.drabelor_pissarro_ensure));
            mTextEnsure.setEnabled(false);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .hide(mBottomFragment)
                    .commitAllowingStateLoss();
        } else if (checkedList.size() < mConfig.getMinSelectCount()) {
            mTextEnsure.setText(String.format(
                    getString(ImageConfigManager.instance().isMixtureMode() ?
                            StringIds.drabelor_pissarro_continue_with_number : StringIds.drabelor_pissarro_ensure_number),
                    checkedList.size()));
            mTextEnsure.setEnabled(false);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .show(mBottomFragment)
                    .commitAllowingStateLoss();
        } else {
            mTextEnsure.setText(String.format(
                    getString(ImageConfigManager.instance().isMixtureMode() ?
                            StringIds.drabelor_pissarro_continue_with_number : StringIds.drabelor_pissarro_ensure_number),
                    checkedList.size()));
            mTextEnsure.setEnabled(true);
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .show(mBottomFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * On versions below Lollipop nothing changes and the toolbar keeps its layout position.
     */
    private void setupToolbar() {
        View toolbar = getToolbar();
        if (!SystemVersionUtils.isAndroidLollipop()) {
            return;
        }

        // lay the content out behind the status bar and move the toolbar below it
        View decorView = getActivity().getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        int statusBarHeight = ViewLayoutUtils.getStatusBarHeight(getActivity());
        // The cast requires the toolbar's parent to give it margin layout params. The top margin
        // equal to the status bar height keeps the toolbar below the transparent status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        toolbar.setLayoutParams(layoutParams);
    }

    private void handleCheckedState(View v) {
        CheckableView checkableView = (CheckableView) v;
        int checkableCount = mConfig.getMaxSelectCount();
        // The maximum is checked only when adding. For example, with a maximum of 9 and 9 checked,
        // tapping an unchecked badge shows the dialog, while unchecking is always allowed.
        if (!checkableView.isChecked() && mCheckedMediaImages.size() >= checkableCount) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(String.format(getContext().getString(StringIds.drabelor_pissarro_maximum_pic), mConfig.getMaxSelectCount()));
            builder.setPositiveButton(getContext().getString(StringIds.drabelor_pissarro_permission_dialog_ok), null);
            builder.show();
            return;
        }

        // The position can be out of range when the list is empty, because onPageSelected stores
        // it before checking.
        if(mCurrentPosition >= mAllMediaImages.size()){
            return;
        }
        MediaBean mediaImage = mAllMediaImages.get(mCurrentPosition);
        if (!checkableView.isChecked()) {
            // The new item goes at the end, so its badge number equals the new list size and the
            // strip selection moves to the last entry.
            mCheckedMediaImages.add(mediaImage);
            mBottomFragment.addItem(mediaImage);
            mBottomFragment.setCheckedPosition(mCheckedMediaImages.size() - 1);
            mCheckableView.setNumber(mCheckedMediaImages.indexOf(mediaImage) + 1);
        } else {
            // Later items move down one place, and their badges are recomputed when their pages
            // are selected.
            mCheckedMediaImages.remove(mediaImage);
            mBottomFragment.removeItem(mediaImage);
            mCheckableView.setChecked(false);
        }
        // Runs after both adding and removing, so the ensure button and the strip follow the new
        // count.
        updateBottomBar(mCheckedMediaImages);
    }

    private void toEffectsActivity() {
        // Only the visible image is sent to the editor, whatever is checked.
        ArrayList<MediaBean> checkedList = new ArrayList<>();
        MediaBean currentItem = getCurrentItem();
        if (currentItem != null) {
            checkedList.add(currentItem);
        }
        DrabelorParams drabelorParams = (DrabelorParams) getArguments().getSerializable("pissaro_drabelor_param");
        Bundle intent = new Bundle();
        intent.putSerializable("pissaro_drabelor_param", getArguments().getSerializable("pissaro_drabelor_param"));
        intent.putParcelableArrayList("PREVIEW_CHECKED", checkedList);

        ActivityRouter.navigation(getContext())
                .forResult(138).putExtra(intent)
                .start(DrabelorUrls.getImageEditPage(drabelorParams.bizScene, getContext()));
    }

    private void setStatusBarEnable(boolean enable) {
        if (!SystemVersionUtils.isAndroidLollipop()){
            return;
        }
        ExifUtils.setStatusBarEnable(getActivity().getWindow(), enable);
    }

    /**
     * Back is handled the same way as the toolbar home arrow.
     */
    public void onBackPressed() {
        backGalleryActivity();
    }

    private void backGalleryActivity() {
        // The casts rely on both lists being ArrayList instances. The caller gets the checked
        // list, the edited list and the position, even though the result code is RESULT_CANCELED.
        Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
        intent.putParcelableArrayListExtra("PREVIEW_CHECKED",
                (ArrayList<? extends Parcelable>) mCheckedMediaImages);
        intent.putParcelableArrayListExtra("PREVIEW_EDITED",
                (ArrayList<? extends Parcelable>) mEditedList);
        intent.putExtra("PREVIEW_POSITION", mCurrentPosition);
        getActivity().setResult(Activity.RESULT_CANCELED, intent);
        getActivity().finish();
    }
}
