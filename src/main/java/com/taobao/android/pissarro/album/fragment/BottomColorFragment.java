/*
 * Color panel for drawing: an undo button, cancel and confirm buttons, and a color selector.
 * Cancel and confirm go to the ColorPanelClickListener, while color choices and undo go to the
 * ColorCallback; either listener may be unset, and the matching events are then dropped. The undo
 * button starts dimmed, and its owner sets its alpha through setUndoAlpha.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.taobao.android.pissarro.view.ColorSelectorView;

import lib.media.pissarro.sdk.IdRes2;
import com.taobao.android.pissarro.LayoutRes;

public class BottomColorFragment extends BaseFragment
    implements View.OnClickListener, ColorSelectorView.OnColorCheckedListener {

  public static final float DEFAULT_ENABLED_ALPHA = 1f;
  /**
   * 0.3 dims the undo button; DEFAULT_ENABLED_ALPHA (1) is full opacity.
   */
  public static final float DEFAULT_UNABLED_ALPHA = 0.3f;
  public ColorSelectorView colorSelector;
  public View undoView;
  public ColorPanelClickListener colorPanelClickListener;
  public ColorCallback colorCallback;

  @Override public int getLayoutResId() {
    return LayoutRes.pissarro_bottom_color_fragment;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    undoView = view.findViewById(IdRes2.undo);
    // Undo starts dimmed because nothing has been drawn yet; the button still receives clicks at
    // this alpha.
    setUndoAlpha(DEFAULT_UNABLED_ALPHA);
    undoView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (colorCallback != null) {
          colorCallback.onGraffitiUndo();
        }
      }
    });
    view.findViewById(IdRes2.cancel).setOnClickListener(this);
    view.findViewById(IdRes2.confirm).setOnClickListener(this);
    colorSelector = view.findViewById(IdRes2.color_selector);
    colorSelector.setOnColorCheckedListener(this);
  }

  /**
   * Only the cancel and confirm ids reach this handler; undo has its own listener above.
   */
  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == IdRes2.cancel) {
      if (colorPanelClickListener != null) {
        colorPanelClickListener.onClickCancel();
      }
    } else if (id == IdRes2.confirm) {
      if (colorPanelClickListener != null) {
        colorPanelClickListener.onClickOk();
      }
    }
  }

  public void setOnBottomClickListener(ColorPanelClickListener onBottomClickListener) {
    this.colorPanelClickListener = onBottomClickListener;
  }

  @Override public void onColorChecked(int color) {
    if (colorCallback != null) {
      colorCallback.onColorSelected(color);
    }
  }

  public interface ColorPanelClickListener {
    void onClickCancel();

    void onClickOk();
  }

  /**
   * undoView is assigned in onViewCreated, so this has a view to act on only after the layout
   * exists.
   */
  public void setUndoAlpha(float alpha) {
    ViewCompat.setAlpha(undoView, alpha);
  }

  public void setColorCallback(ColorCallback color) {
    this.colorCallback = color;
  }

  public interface ColorCallback {
    void onColorSelected(int color);

    void onGraffitiUndo();
  }
}
