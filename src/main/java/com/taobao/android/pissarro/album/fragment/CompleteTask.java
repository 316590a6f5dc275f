/*
 * Finishes the gallery once a tapped image has been processed. onPostExecute broadcasts the
 * image's path, sets the hosting activity's result to RESULT_OK and closes it.
 * UnityGalleryFragment starts it when neither clipping nor effects are enabled.
 */
package com.taobao.android.pissarro.album.fragment;

import android.app.Activity;
import android.content.Context;

import com.taobao.android.pissarro.external.Image;

import com.taobao.android.pissarro.task.ImageTask;
import com.taobao.android.pissarro.helper.BroadcastHelper;

public class CompleteTask extends ImageTask {
    public final UnityGalleryFragment fragment;

    public CompleteTask(UnityGalleryFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onPostExecute(Image image) {
        super.onPostExecute(image);
        BroadcastHelper.sendCompleteBroadcast(fragment.getContext(), image.getPath());
        fragment.getActivity().setResult(Activity.RESULT_OK);
        fragment.getActivity().finish();
    }
}
