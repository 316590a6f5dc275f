/*
 * Bottom panel offering crop, pen and mosaic tools plus a close button. Tool buttons become
 * visible according to the SDK config; a tool click logs a statistics event on "Page_TaoAlbumEdit"
 * with the biz code, then reports a Type value to the OnPanelClickListener. The close listener is
 * bound when the view is created, so it has to be set before then.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.taobao.android.pissarro.external.Config;

import lib.media.pissarro.sdk.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import com.taobao.android.pissarro.PissarroSdk;

public class BottomEditPanelFragment extends BaseFragment implements View.OnClickListener {

  static {
    // Runs once when the class loads, before any instance inflates its layout; the setting is
    // process-wide, so later vector drawable loads from resources elsewhere are affected too.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  public enum Type {
    CUT, PEN, MOSAIC
  }

  @Override public int getLayoutResId() {
    return LayoutRes.pissarro_bottom_edit_panel;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Config config = PissarroSdk.instance().getConfig();
    View penImgView = view.findViewById(IdRes2.pen);
    penImgView.setOnClickListener(this);
    if (config.isEnableGraffiti()) penImgView.setVisibility(View.VISIBLE);
    View cutImgView = view.findViewById(IdRes2.cut);
    cutImgView.setOnClickListener(this);
    // Crop is shown only in multiple-selection mode with clipping enabled.
    if (config.isMultiple() && config.isEnableClip()) cutImgView.setVisibility(View.VISIBLE);
    View mosaicImgView = view.findViewById(IdRes2.mosaic);
    mosaicImgView.setOnClickListener(this);
    if (config.isEnableMosaic()) mosaicImgView.setVisibility(View.VISIBLE);
    // The listener is read at this moment, so setOnCloseClickListener must be called before the
    // view is created; a later call does not reach the button.
    view.findViewById(IdRes2.close).setOnClickListener(closeClickListener);
  }

  public View.OnClickListener closeClickListener;

  public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
    this.closeClickListener = onCloseClickListener;
  }

  @Override public void onClick(View v) {
    // With no panel listener, clicks are ignored and nothing is logged.
    if (panelClickListener == null) {
      return;
    }
    int id = v.getId();
    if (id == IdRes2.cut) {
      PissarroSdk.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Clip",
          "bizid=" + PissarroSdk.instance().getConfig().getBizCode());
      panelClickListener.onPanelClick(Type.CUT);
    } else if (id == IdRes2.pen) {
      PissarroSdk.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Graffiti",
          "bizid=" + PissarroSdk.instance().getConfig().getBizCode());
      panelClickListener.onPanelClick(Type.PEN);
    } else if (id == IdRes2.mosaic) {
      PissarroSdk.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Mosaic",
          "bizid=" + PissarroSdk.instance().getConfig().getBizCode());
      panelClickListener.onPanelClick(Type.MOSAIC);
    }
  }

  public BottomEditPanelFragment.OnPanelClickListener panelClickListener;

  public void setOnPanelClickListener(
      BottomEditPanelFragment.OnPanelClickListener onPanelClickListener) {
    this.panelClickListener = onPanelClickListener;
  }

  public interface OnPanelClickListener {
    void onPanelClick(Type type);
  }
}
