package com.taobao.kepler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.taobao.kepler.R;

/**
 * Typed access to the views of the live_learn_group layout (the learning tab's live entry).
 */
public abstract class LiveLearnGroupBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy favStub;

  @NonNull
  public final ImageView liveHeader;

  @NonNull
  public final ImageView liveLearnCover1;

  @NonNull
  public final RelativeLayout liveLearnGroup1;

  @NonNull
  public final TextView liveName;

  @NonNull
  public final TextView livePepCount;

  @NonNull
  public final TextView liveStarCount;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final TextView statusLive;

  @NonNull
  public final TextView statusPre;

  public LiveLearnGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewStubProxy favStub, ImageView liveHeader, ImageView liveLearnCover1,
      RelativeLayout liveLearnGroup1, TextView liveName, TextView livePepCount,
      TextView liveStarCount, TextView liveTitle, TextView statusLive, TextView statusPre) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favStub = favStub;
    this.liveHeader = liveHeader;
    this.liveLearnCover1 = liveLearnCover1;
    this.liveLearnGroup1 = liveLearnGroup1;
    this.liveName = liveName;
    this.livePepCount = livePepCount;
    this.liveStarCount = liveStarCount;
    this.liveTitle = liveTitle;
    this.statusLive = statusLive;
    this.statusPre = statusPre;
  }

  @NonNull
  public static LiveLearnGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LiveLearnGroupBinding>inflateInternal(inflater, R.layout.live_learn_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LiveLearnGroupBinding bind(@NonNull View view) {
    return (LiveLearnGroupBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.live_learn_group);
  }
}
