/*
 * Shows a single-pick image grid with no confirm button, where a tap acts at once on the tapped
 * image. Clipping is tried first if available, then the multiple-edit screen. Otherwise the image
 * is compressed alone and broadcast, and the activity finishes with RESULT_OK. A RESULT_OK from
 * clipping, request code 136, also finishes the activity.
 */
package com.taobao.android.pissarro.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.Nullable;

import com.taobao.android.pissarro.album.ImageClipActivity;
import com.taobao.android.pissarro.album.ImageMultipleEditActivity;
import com.taobao.taopai.business.image.edit.entities.MediaImage;
import com.taobao.android.pissarro.external.Image;

import lib.media.pissarro.core.IdRes2;
import com.taobao.android.pissarro.task.CompressManager;
import com.taobao.android.pissarro.helper.BroadcastHelper;
import com.taobao.android.pissarro.util.EditFeatures;

import java.util.ArrayList;
import java.util.List;

public class SingleAtlasFragment extends ImageAtlasFragment {

    public CompressManager compressManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only the clip request 136 is acted on here.
            if (requestCode == 136) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        compressManager = new CompressManager(getContext());
        // Hidden because a single tap already completes the selection.
        view.findViewById(IdRes2.ensure).setVisibility(View.GONE);

        gridFragment.setOnItemClickListener(
                (parent, convertView, position, id) -> {
                    MediaImage image = gridFragment.getItem(position);
                    if (EditFeatures.hasClip()) {
                        Intent intent = new Intent(getContext(), ImageClipActivity.class);
                        intent.putExtra("IMAGE_PATH", image.getPath());
                        // The clip screen receives the file path under IMAGE_PATH rather than the
                        // image object.
                        startActivityForResult(intent, 136);
                    } else if (EditFeatures.hasUnityEffect()) {
                        startMultipleEdit(image);
                    } else {
                        // The compressor takes a list, so the single image is wrapped in a
                        // one-element list.
                        List<MediaImage> images = new ArrayList<>();
                        images.add(image);
                        compressManager.startCompress(
                                images,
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

    public final void startMultipleEdit(MediaImage image) {
        List<MediaImage> images = new ArrayList<>();
        images.add(image);
        Intent intent = new Intent(getContext(), ImageMultipleEditActivity.class);
        // Sent as a one-element parcelable list under the same PREVIEW_CHECKED key and request
        // code 138 the other callers use.
        intent.putParcelableArrayListExtra("PREVIEW_CHECKED", (ArrayList<? extends Parcelable>) images);
        startActivityForResult(intent, 138);
    }
}
