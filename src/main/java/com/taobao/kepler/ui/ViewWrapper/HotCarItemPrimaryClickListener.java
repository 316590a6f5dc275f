/*
 * Click listener that calls onPrimaryClick on the LearningHotCarClub.ItemHolder it was created
 * for, forwarding the clicked view along with each click.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

final class HotCarItemPrimaryClickListener implements View.OnClickListener{

    private final LearningHotCarClub.ItemHolder holder;

    private HotCarItemPrimaryClickListener(LearningHotCarClub.ItemHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(LearningHotCarClub.ItemHolder holder) {
        return new HotCarItemPrimaryClickListener(holder);
    }

    @Override
    public void onClick(View v) {
        holder.onPrimaryClick(v);
    }
}
