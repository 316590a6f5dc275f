package com.alibaba.triver.tools.panels;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Page of TroubleFinderFragment for the API call procedure; the container records no
 * procedure steps here, so the page stays empty.
 */
public class ApiCallProcedureFragment extends Fragment {

    public static ApiCallProcedureFragment newInstance() {
        Bundle args = new Bundle();
        ApiCallProcedureFragment fragment = new ApiCallProcedureFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
