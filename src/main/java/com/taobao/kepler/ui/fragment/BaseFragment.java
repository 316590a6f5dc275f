/*
 * Base fragment that creates a DialogHelper for its host activity and reports page appearance and
 * disappearance to PageTracker whenever the user-visible hint changes. The lifecycle and
 * startActivity overrides only pass through to Fragment.
 */
package com.taobao.kepler.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import analytics.PageTracker;
import com.taobao.kepler.ui.utils.DialogHelper;

public class BaseFragment extends Fragment {

    protected DialogHelper mDialogHepler;
    /**
     * Last hint seen by setUserVisibleHint. It starts false, so a first call with true reports an
     * appearance and a first call with false reports nothing.
     */
    boolean isVisiable = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so it is null before then; subclasses can use it once the fragment
        // is created.
        mDialogHepler = new DialogHelper(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        String msg = "setUserVisibleHint " + isVisibleToUser;
        // Report page appearance only when the visibility actually changes
        if (isVisiable != isVisibleToUser) {
            if (isVisibleToUser) {
                PageTracker.pageAppear(this);
            } else {
                PageTracker.pageDisAppear(this);
            }
        }
        // Updated on every call, so the next call compares against the latest hint; the sequence
        // true, true reports only one appearance.
        isVisiable = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
    }
}
