package com.taobao.kepler.taolive;

import android.view.View;

/**
 * Forwards clicks on the live item to the group's handler, with the live and account ids.
 */
final class HomeImageItemClickListener implements View.OnClickListener {
  private final TaoliveHomeImageGroup group;
  private final long liveId;
  private final long accountId;

  private HomeImageItemClickListener(TaoliveHomeImageGroup group, long liveId, long accountId) {
    this.group = group;
    this.liveId = liveId;
    this.accountId = accountId;
  }

  public static View.OnClickListener create(TaoliveHomeImageGroup group, long liveId, long accountId) {
    return new HomeImageItemClickListener(group, liveId, accountId);
  }

  @Override
  public void onClick(View v) {
    group.onLiveItemClick(liveId, accountId, v);
  }
}
