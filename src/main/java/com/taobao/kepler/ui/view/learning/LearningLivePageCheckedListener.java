/*
 * Radio-group listener that holds one LearningLivePage and forwards every checked change, with the
 * group and the newly checked button, to its onTabChecked.
 */
package com.taobao.kepler.ui.view.learning;

import com.taobao.kepler.ui.view.AdvanceRadioGroup;

final class LearningLivePageCheckedListener implements AdvanceRadioGroup.OnCheckedChangeListener {
    private final LearningLivePage page;

    private LearningLivePageCheckedListener(LearningLivePage page) {
        this.page = page;
    }

    /**
     * Returns a new listener per call, and the page it holds is fixed for its whole life.
     */
    public static AdvanceRadioGroup.OnCheckedChangeListener create(LearningLivePage page) {
        return new LearningLivePageCheckedListener(page);
    }

    @Override public void onCheckedChanged(com.taobao.kepler.ui.view.AdvanceRadioGroup groupParam,
            com.taobao.kepler.ui.view.AdvanceRadioButton radioButtonParam) {
        page.onTabChecked(groupParam, radioButtonParam);
    }
}
