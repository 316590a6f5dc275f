package com.alibaba.triver.tools.panels;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Page of TroubleFinderFragment for the app start procedure; the container records no
 * procedure steps here, so the page stays empty.
 */
public class AppStartProcedureFragment extends Fragment {

    public static AppStartProcedureFragment newInstance() {
        Bundle args = new Bundle();
        AppStartProcedureFragment fragment = new AppStartProcedureFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
