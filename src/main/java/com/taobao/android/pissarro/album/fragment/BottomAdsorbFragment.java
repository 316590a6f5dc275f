/*
 * Bottom bar in the edit screen with filter, sticker and edit buttons. Each button is made visible
 * only when the SDK config (and, for edit, EditFeatures) allows it. A click logs a statistics
 * event on "Page_TaoAlbumEdit" tagged with the biz code, then passes a Type constant to the
 * registered OnBottomClickListener. With no listener set, clicks do nothing, including the
 * logging.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.taobao.android.pissarro.external.Config;

import lib.media.pissarro.sdk.IdRes2;
import com.taobao.android.pissarro.LayoutRes;
import com.taobao.android.pissarro.PissarroSdk;
import com.taobao.android.pissarro.util.EditFeatures;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BottomAdsorbFragment extends BaseFragment implements View.OnClickListener {

  public static final int TYPE_FILTER = 1;
  public static final int TYPE_STICKER = TYPE_FILTER + 1;
  public static final int TYPE_EDIT = TYPE_STICKER + 1;

  @IntDef({ TYPE_FILTER, TYPE_STICKER, TYPE_EDIT }) @Retention(RetentionPolicy.SOURCE)
  public @interface Type {
  }

  /**
   * Captured when the fragment is constructed; onViewCreated uses this copy, while onClick fetches
   * the config again for the biz code.
   */
  public Config config = PissarroSdk.instance().getConfig();

  @Override public int getLayoutResId() {
    return LayoutRes.pissarro_bottom_adsorb_fragment;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    View bottomFilter = view.findViewById(IdRes2.bottom_filter);
    bottomFilter.setOnClickListener(this);
    if (config.isEnableFilter()) bottomFilter.setVisibility(View.VISIBLE);
    View bottomSticker = view.findViewById(IdRes2.bottom_sticker);
    bottomSticker.setOnClickListener(this);
    if (config.isEnableSticker()) bottomSticker.setVisibility(View.VISIBLE);
    View bottomEdit = view.findViewById(IdRes2.bottom_edit);
    bottomEdit.setOnClickListener(this);
    // Edit is shown in multiple-selection mode when multiple edit is available, or whenever unity
    // edit is available regardless of mode.
    if ((config.isMultiple() && EditFeatures.hasMultipleEdit()) || EditFeatures.hasUnityEdit()) {
      bottomEdit.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onClick(View v) {
    // Returning before the id check means no statistics are recorded without a listener.
    if (bottomClickListener == null) {
      return;
    }
    int id = v.getId();
    // Buttons with any other id are ignored.
    if (id == IdRes2.bottom_filter) {
      PissarroSdk.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Filter",
          "bizid=" + PissarroSdk.instance().getConfig().getBizCode());
      bottomClickListener.onBottomClick(TYPE_FILTER);
    } else if (id == IdRes2.bottom_sticker) {
      PissarroSdk.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Sticker",
          "bizid=" + PissarroSdk.instance().getConfig().getBizCode());
      bottomClickListener.onBottomClick(TYPE_STICKER);
    } else if (id == IdRes2.bottom_edit) {
      PissarroSdk.instance().getStatistic().buttonClicked("Page_TaoAlbumEdit", "Edit",
          "bizid=" + PissarroSdk.instance().getConfig().getBizCode());
      bottomClickListener.onBottomClick(TYPE_EDIT);
    }
  }

  public BottomAdsorbFragment.OnBottomClickListener bottomClickListener;

  public void setOnBottomClickListener(BottomAdsorbFragment.OnBottomClickListener onBottomClickListener) {
    this.bottomClickListener = onBottomClickListener;
  }

  public interface OnBottomClickListener {
    void onBottomClick(@Type int type);
  }
}
