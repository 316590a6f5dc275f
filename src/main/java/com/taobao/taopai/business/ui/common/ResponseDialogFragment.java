package com.taobao.taopai.business.ui.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * A dialog fragment that answers whoever asked: the target fragment, else the page when it is a
 * DialogCallback, with the request code from its arguments.
 */
public class ResponseDialogFragment extends DialogFragment {

    public void sendResponse(int resultCode, Intent data) {
        Bundle args = getArguments();
        int requestCode = args == null ? 0 : args.getInt(FragmentArgsBuilder.KEY_REQUEST_CODE);
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(requestCode, resultCode, data);
        } else if (getActivity() instanceof DialogCallback) {
            ((DialogCallback) getActivity()).onActivityResult(requestCode, resultCode, data);
        }
    }
}
