/*
 * Radio-group listener that holds one SelfLearningPage and forwards every checked change, with the
 * group and the checked button, to the page's _lambda$initViews$222.
 */
package com.taobao.kepler.ui.view.learning;

import com.taobao.kepler.ui.view.AdvanceRadioGroup;

final class SelfLearningPageCheckedListener implements AdvanceRadioGroup.OnCheckedChangeListener {
    private final SelfLearningPage page;

    private SelfLearningPageCheckedListener(SelfLearningPage page) {
        this.page = page;
    }

    public static AdvanceRadioGroup.OnCheckedChangeListener create(SelfLearningPage page) {
        return new SelfLearningPageCheckedListener(page);
    }

    /**
     * Both arguments pass through unchanged, and the page decides what the new selection means.
     */
    @Override public void onCheckedChanged(com.taobao.kepler.ui.view.AdvanceRadioGroup groupParam,
            com.taobao.kepler.ui.view.AdvanceRadioButton radioButtonParam) {
        page._lambda$initViews$222(groupParam, radioButtonParam);
    }
}
