/*
 * Shows a multi-select image grid whose confirm button counts the checked images. Tapping an image
 * stores the whole grid in ImagePreviewFragment.mShareMemoryList and opens the preview at that
 * position. Confirming sends the checked images to the multiple-edit screen when that feature is
 * on; otherwise it compresses them, broadcasts the result and finishes. A RESULT_OK from the
 * preview also finishes the activity.
 */
package com.taobao.android.pissarro.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.taobao.android.pissarro.album.ImageMultipleEditActivity;
import com.taobao.android.pissarro.album.ImagePreviewActivity;
import com.taobao.android.pissarro.album.adapter.MediaImageAdapter;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.external.Image;

import lib.media.pissarro.core.IdRes2;
import lib.media.pissarro.core.StringRes;
import com.taobao.android.pissarro.task.CompressManager;
import com.taobao.android.pissarro.helper.BroadcastHelper;
import com.taobao.android.pissarro.util.EditFeatures;
import com.taobao.android.pissarro.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class MultipleAtlasFragment extends ImageAtlasFragment
        implements MediaImageAdapter.OnCheckedChangeListener {

    public TextView ensureButton;

    public CompressManager compressManager;

    /**
     * Only this request code is acted on in onActivityResult here.
     */
    private static final int REQUEST_PREVIEW = 132;

    /**
     * The extras use the keys ImagePreviewFragment reads, with both lists as JSON. The item-click
     * path passes null so the preview falls back to the shared static list.
     */
    public final void toPreviewActivity(List<MediaImage> allList, int position) {
        Intent intent = new Intent(getContext(), ImagePreviewActivity.class);
        intent.putExtra("PREVIEW_ALL", JSON.toJSONString(allList));
        intent.putExtra("PREVIEW_CHECKED", JSON.toJSONString(gridFragment.getChecked()));
        intent.putExtra("PREVIEW_POSITION", position);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_PREVIEW) {
            // The preview already ended the flow with RESULT_OK, so this activity passes it on and
            // closes.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        compressManager = new CompressManager(getContext());
        // Each check change refreshes the confirm button through onCheckedChanged.
        gridFragment.setOnCheckedChangeListener(this);
        gridFragment.setOnItemClickListener(
                (parent, convertView, position, id) -> {
                    // Must be set before the preview starts, because the preview reads it in its
                    // onViewCreated.
                    ImagePreviewFragment.mShareMemoryList = gridFragment.getAll();
                    toPreviewActivity(null, position);
                });

        ensureButton = view.findViewById(IdRes2.ensure);
        ensureButton.setOnClickListener(
                v -> {
                    // With multiple effects the checked images go to the editor; otherwise they
                    // are compressed and broadcast, and the activity finishes with RESULT_OK.
                    if (EditFeatures.hasMultipleEffect()) {
                        toMultipleEditActivity();
                    } else {
                        compressManager.startCompress(
                                gridFragment.getChecked(),
                                new CompressManager.OnCompleteListener() {
                                    @Override
                                    public void onComplete(List<Image> list) {
                                        getActivity().setResult(Activity.RESULT_OK);
                                        BroadcastHelper.sendCompleteBroadcast(getContext(), list);
                                        getActivity().finish();
                                    }
                                });
                    }
                });
    }

    public final void toMultipleEditActivity() {
        Intent intent = new Intent(getContext(), ImageMultipleEditActivity.class);
        // The same request code 138 that ImagePreviewFragment uses for this screen, with the list
        // under the PREVIEW_CHECKED key.
        intent.putParcelableArrayListExtra("PREVIEW_CHECKED", (ArrayList<? extends Parcelable>) gridFragment.getChecked());
        startActivityForResult(intent, 138);
    }

    @Override
    public void onCheckedChanged(List<MediaImage> checkedList) {
        updateEnsureButton(checkedList);
    }

    public final void updateEnsureButton(List<MediaImage> checkedList) {
        // An empty selection disables confirming; with 2 checked images the label is formatted
        // with 2.
        if (ListUtils.isEmpty(checkedList)) {
            ensureButton.setEnabled(false);
            ensureButton.setText(getString(StringRes.pissarro_continue));
        } else {
            ensureButton.setEnabled(true);
            ensureButton.setText(String.format(getString(StringRes.pissarro_continue_with_number), checkedList.size()));
        }
    }
}
