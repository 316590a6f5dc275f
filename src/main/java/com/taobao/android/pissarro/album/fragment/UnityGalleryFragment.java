/*
 * Picks one image per tap, trying the clip screen first, then the edit screen, then CompleteTask.
 * The bottom bar is hidden because there is nothing to confirm. A RESULT_OK from either screen
 * finishes this activity with RESULT_OK.
 */
package com.taobao.android.pissarro.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.taobao.android.pissarro.album.ImageClipActivity;
import com.taobao.android.pissarro.album.ImageMultipleEditActivity;
import com.taobao.taopai.business.image.edit.entities.MediaImage;

import lib.media.pissarro.core.IdRes2;
import com.taobao.android.pissarro.util.EditFeatures;

/**
 * Gallery where tapping an image clips it, edits it or returns it directly.
 *
 */
public class UnityGalleryFragment extends BasicGalleryFragment implements AdapterView.OnItemClickListener {
	private static final int REQUEST_EFFECTS = 135;
	private static final int REQUEST_CLIP = 136;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(IdRes2.bottom_bar).setVisibility(View.GONE);
		mImageGridFragment.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MediaImage image = mImageGridFragment.getItem(position);

		if (EditFeatures.hasClip()) {
			Intent intent = new Intent(getContext(), ImageClipActivity.class);
			intent.putExtra("IMAGE_PATH", image.getPath());
			startActivityForResult(intent, REQUEST_CLIP);
		} else if (EditFeatures.hasUnityEffect()) {
			Intent intent = new Intent(getContext(), ImageMultipleEditActivity.class);
			// Unlike the atlas fragments, this sends the edit screen only the path, under
			// IMAGE_PATH.
			intent.putExtra("IMAGE_PATH", image.getPath());
			startActivityForResult(intent, REQUEST_EFFECTS);
		} else {
			// Runs the image task, which sends the broadcast and finishes the activity in
			// onPostExecute.
			new CompleteTask(this, getContext()).execute(image);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		// Both edit routes end the flow the same way; any other request code is ignored.
		if (requestCode == REQUEST_EFFECTS || requestCode == REQUEST_CLIP) {
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}
	}
}
