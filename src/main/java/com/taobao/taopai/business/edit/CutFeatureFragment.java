/*
 * Hosts the cut editing feature. It inflates the cut layout, builds a CutPreviewManager over that
 * view and the editor model once the activity exists, and forwards player state, time and
 * completion events to it. Until onActivityCreated runs, the controller is null and those events
 * are dropped. onBeforeDelete asks for confirmation with a dialog built for this fragment with the
 * code 1.
 */
package com.taobao.taopai.business.edit;

import app.media.AbstractPlayer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.taopai.business.ui.common.AlertDialogFragment;
import com.taobao.taopai.business.util.TPUTUtil;

import app.edit.cut.CutPreviewManager;

public class CutFeatureFragment extends TPEditFeatureBaseFragment {
	public CutPreviewManager cutController;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// This needs the inflated view from getView(), so it runs after onCreateView.
		cutController = new CutPreviewManager(this, getView(), getEditorModel());
	}

	@Override
	public void onFeatureEntered() {
		TPUTUtil.cutEntryClick();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutRes2.tp_edit_cut_fragment, container, false);
	}

	public void onBeforeDelete() {
		FragmentManager fragmentManager = getFragmentManager();
		// The dialog cannot be dismissed by touching outside, so the user must choose confirm or
		// cancel.
		new AlertDialogFragment.Builder()
				.setPositiveButton(StringIds.tp_common_confirm)
				.setNegativeButton(StringIds.tp_common_cancel)
				.setMessage(StringIds.drabelor_cut_delete_confirm)
				.setCanceledOnTouchOutside(false)
				.requestWindowFeature(Window.FEATURE_NO_TITLE)
				.get(this, 1)
				.showAllowingStateLoss(fragmentManager, null);
	}


	@Override
	public void onPlayerStateChange(AbstractPlayer player) {
		if (cutController != null) {
			cutController.onTimelineChanged(player);
		}
	}

	@Override
	public void onPrimaryCompletion() {
		super.onPrimaryCompletion();
		if (cutController!=null){
			cutController.onPrimaryCompletion();
		}
	}

	@Override
	public void onTimeChanged(AbstractPlayer player, long timeUs) {
		if (cutController!=null){
			cutController.onTimeChanged(timeUs);
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
