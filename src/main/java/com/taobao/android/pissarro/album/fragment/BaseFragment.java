/*
 * Base for the album fragments: inflates the layout named by getLayoutResId and reports visibility
 * changes to an optional OnHiddenChangedListener. Because onResume re-sends a "shown" event while
 * the fragment is visible, the listener hears both show/hide toggles and returns to the
 * foreground.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
  public abstract int getLayoutResId();

  public OnHiddenChangedListener mOnHiddenChangedListener;

  @Nullable @Override
  public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container itself.
    return inflater.inflate(getLayoutResId(), container, false);
  }

  @Override public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (mOnHiddenChangedListener != null) {
      mOnHiddenChangedListener.onHiddenChanged(this, hidden);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // The framework does not call onHiddenChanged on resume, so a visible fragment reports itself
    // shown here; subclasses overriding onHiddenChanged get the call too.
    if (isVisible()) {
      onHiddenChanged(false);
    }
  }

  public void setOnHiddenChangedListener(OnHiddenChangedListener onHiddenChangedListener) {
    this.mOnHiddenChangedListener = onHiddenChangedListener;
  }

  public interface OnHiddenChangedListener {
    void onHiddenChanged(Fragment fragment, boolean hidden);
  }
}
