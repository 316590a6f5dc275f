package com.taobao.kepler.taolive;

import android.view.View;

/**
 * Forwards clicks on the replay entry to the group's handler.
 */
final class HomeImageClickListener implements View.OnClickListener {
  private final TaoliveHomeImageGroup group;

  private HomeImageClickListener(TaoliveHomeImageGroup group) {
    this.group = group;
  }

  public static View.OnClickListener create(TaoliveHomeImageGroup group) {
    return new HomeImageClickListener(group);
  }

  @Override
  public void onClick(View v) {
    group.onReplyClick(v);
  }
}
