/*
 * Click listener that ignores which view was clicked and calls onItemClick on the
 * LearningHotCarClub.ItemHolder given to create, once per click.
 */
package com.taobao.kepler.ui.ViewWrapper;

import android.view.View;

final class HotCarItemClickListener implements View.OnClickListener{

    private final LearningHotCarClub.ItemHolder holder;

    private HotCarItemClickListener(LearningHotCarClub.ItemHolder holder) {
        this.holder = holder;
    }

    public static View.OnClickListener create(LearningHotCarClub.ItemHolder holder) {
        return new HotCarItemClickListener(holder);
    }

    @Override
    public void onClick(View v) {
        holder.onItemClick();
    }
}
