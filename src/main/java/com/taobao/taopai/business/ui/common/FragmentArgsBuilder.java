package com.taobao.taopai.business.ui.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Builds a dialog fragment from arguments: subclasses write their settings into the bundle and make
 * the fragment; get() binds it to the host (a fragment or a DialogCallback page) and request code
 * that its answer goes back to.
 */
public abstract class FragmentArgsBuilder<T extends Fragment> {

    public static final String KEY_REQUEST_CODE = "request-code";

    public abstract T createFragment();

    public void writeArguments(Bundle args) {
    }

    public final T get(Object host, int requestCode) {
        T fragment = createFragment();
        Bundle args = new Bundle();
        writeArguments(args);
        args.putInt(KEY_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        if (host instanceof Fragment) {
            fragment.setTargetFragment((Fragment) host, requestCode);
        }
        return fragment;
    }
}
