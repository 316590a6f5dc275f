/*
 * Hosts the image grid and a bottom bar with preview, ensure and an "original" checkbox. Preview
 * and item clicks open ImagePreviewActivity with request code 132. When that activity returns with
 * a cancel result, its checked and edited lists are merged back into the grid and the bar. Ensure
 * compresses the checked images, broadcasts the compressed list and finishes the activity with an
 * OK result. The checkbox writes the SDK-wide artwork flag, which this fragment clears again when
 * it is destroyed.
 */
package com.taobao.android.pissarro.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.taobao.android.pissarro.album.ImagePreviewActivity;
import com.taobao.android.pissarro.album.adapter.MediaImageAdapter;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.external.Image;

import lib.media.picker.pissarro.IdRes2;
import com.taobao.android.pissarro.PissarroSdk;
import lib.media.picker.pissarro.StringRes;
import com.taobao.android.pissarro.task.CompressManager;
import com.taobao.android.pissarro.helper.BroadcastHelper;
import com.taobao.android.pissarro.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryFragment extends BasicGalleryFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        CompoundButton.OnCheckedChangeListener, MediaImageAdapter.OnCheckedChangeListener {

    public TextView mTextPreview;
    public TextView mTextEnsure;
    public CheckBox mArtworkCheckBox;
    /**
     * Collects edits across preview rounds, holding at most one entry per image by equals, with
     * the latest edit replacing the earlier one; it is reapplied to the full list after each
     * round.
     */
    public List<MediaImage> mEditedImageSet;
    public Config mConfig;
    public CompressManager mCompressManager;

    public ImageGalleryFragment() {
        mEditedImageSet = new ArrayList<>();
        mConfig = PissarroSdk.instance().getConfig();
    }

    /**
     * Swaps in edited items by equals match and never grows the list. For example, totalList [A,
     * B, C] and subList [B', D], where B' equals B, gives [A, B', C]; D is ignored.
     */
    private void replaceEditItems(List<MediaImage> totalList, List<MediaImage> subList) {
        for (MediaImage image : subList) {
            int index = totalList.indexOf(image);
            if (index >= 0) {
                totalList.set(index, image);
            }
        }
    }

    /**
     * Same matching as replaceEditItems, but unmatched items are appended. So [A, B] merged with
     * [B', D] becomes [A, B', D].
     */
    private void replaceOrAdd(List<MediaImage> totalList, List<MediaImage> subList) {
        for (MediaImage image : subList) {
            int index = totalList.indexOf(image);
            if (index >= 0) {
                totalList.set(index, image);
            } else {
                totalList.add(image);
            }
        }
    }

    /**
     * The checked list travels as JSON under a separate key from the list being previewed, so the
     * preview can show all images while knowing which are checked; position indexes the previewed
     * list.
     */
    private void toPreviewActivity(List<MediaImage> list, int position) {
        Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
        intent.putExtra("PREVIEW_ALL", JSON.toJSONString(list));
        intent.putExtra("PREVIEW_CHECKED", JSON.toJSONString(mImageGridFragment.getChecked()));
        intent.putExtra("PREVIEW_POSITION", position);
        startActivityForResult(intent, 132);
    }

    /**
     * With nothing checked both buttons are disabled and the plain label is shown; with three
     * checked the numbered label is formatted with 3.
     */
    private void updateBottomBar(List<MediaImage> checkedList) {
        if (ListUtils.isEmpty(checkedList)) {
            mTextPreview.setEnabled(false);
            mTextEnsure.setEnabled(false);
            mTextEnsure.setText(getString(StringRes.pissarro_ensure));
        } else {
            mTextPreview.setEnabled(true);
            mTextEnsure.setEnabled(true);
            mTextEnsure.setText(String.format(getString(StringRes.pissarro_ensure_number), checkedList.size()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result ends the whole picker only for request 132. A result code of 1 from any
        // request is passed up and also finishes the activity.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 132) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }

        } else if (resultCode == 1) {
            getActivity().setResult(1);
            getActivity().finish();

        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 132) {
            // Without returned data nothing in the grid or bar changes.
            if (data == null) {
                return;
            }
            //对预览后返回的数据进行更新，同时做图片编辑
            ArrayList<MediaImage> checkedList = data.getParcelableArrayListExtra("PREVIEW_CHECKED");
            ArrayList<MediaImage> editedList = data.getParcelableArrayListExtra("PREVIEW_EDITED");
            replaceOrAdd(mEditedImageSet, editedList);

            // The grid's items are copied into a new list so the edits are applied to the copy,
            // which is then handed back through the diff-based replace.
            List<MediaImage> totalList = new ArrayList<>();
            totalList.addAll(mImageGridFragment.getAll());
            replaceEditItems(totalList, mEditedImageSet);
            mImageGridFragment.replaceWithDiff(totalList);
            // The checked state is set after the data replacement, so it applies to the updated
            // items.
            mImageGridFragment.setChecked(checkedList);
            updateBottomBar(checkedList);

            //修改完图片后，绘制原图勾选也需要刷新
            mArtworkCheckBox.setChecked(PissarroSdk.instance().isArtwork());
        }
    }

    @Override
    public void onCheckedChanged(List<MediaImage> checkedList) {
        updateBottomBar(checkedList);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes2.preview) {
            toPreviewActivity(mImageGridFragment.getChecked(), 0);

        } else if (id == IdRes2.ensure) {
            // Compression runs on the current checked list; on completion the result is set and
            // the broadcast sent before the activity finishes.
            mCompressManager.startCompress(mImageGridFragment.getChecked(), new CompressManager.OnCompleteListener() {
                @Override
                public void onComplete(List<Image> compressList) {
                    // The fragment may have lost its activity while compression ran; then the
                    // result is dropped.
                    if (getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                        BroadcastHelper.sendCompleteBroadcast(getContext(), compressList);
                        getActivity().finish();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The artwork flag lives on the SDK singleton, so it is cleared here to keep the next
        // session from starting with it checked.
        PissarroSdk.instance().setArtwork(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The full list is handed to the preview through a static field rather than the intent,
        // and null is passed as the previewed list.
        ImagePreviewFragment.mShareMemoryList = mImageGridFragment.getAll();
        toPreviewActivity(null, position);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTextPreview = view.findViewById(IdRes2.preview);
        mTextPreview.setOnClickListener(this);

        mTextEnsure = view.findViewById(IdRes2.ensure);
        mTextEnsure.setOnClickListener(this);

        mImageGridFragment.setOnCheckedChangeListener(this);
        mImageGridFragment.setOnItemClickListener(this);

        mArtworkCheckBox = view.findViewById(IdRes2.original);
        mArtworkCheckBox.setOnCheckedChangeListener(this);
        // Only a definition mode of 2 shows the checkbox, and its state is taken from the SDK-wide
        // flag.
        if (mConfig.getDefinitionMode() == 2) {
            mArtworkCheckBox.setVisibility(View.VISIBLE);
            mArtworkCheckBox.setChecked(PissarroSdk.instance().isArtwork());
        } else {
            mArtworkCheckBox.setVisibility(View.GONE);
        }

        // Created here because it needs a context; the ensure button only gets a listener in this
        // same method.
        mCompressManager = new CompressManager(getContext());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle writes straight to the SDK-wide flag, which other screens read.
        PissarroSdk.instance().setArtwork(isChecked);
    }
}
