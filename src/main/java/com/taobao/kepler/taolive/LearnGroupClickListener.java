package com.taobao.kepler.taolive;

import android.view.View;

import com.taobao.kepler.network.model.MLiveDTO;

/**
 * Forwards clicks on the live group to the group's handler, with the live it shows.
 */
final class LearnGroupClickListener implements View.OnClickListener {
  private final TaoliveLearnGroup group;
  private final MLiveDTO liveDTO;

  private LearnGroupClickListener(TaoliveLearnGroup group, MLiveDTO liveDTO) {
    this.group = group;
    this.liveDTO = liveDTO;
  }

  public static View.OnClickListener create(TaoliveLearnGroup group, MLiveDTO liveDTO) {
    return new LearnGroupClickListener(group, liveDTO);
  }

  @Override
  public void onClick(View v) {
    group.onLearnGroupClick(liveDTO, v);
  }
}
