package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import com.taobao.kepler.ui.view.AdvanceRadioButton;
import com.taobao.kepler.ui.view.AdvanceRadioGroup;

/**
 * Passes only the newly checked button on to VWType.showDuration. The group argument is dropped.
 */
final class TypeCheckedListener implements AdvanceRadioGroup.OnCheckedChangeListener {

  private final ZzMgrFilter.VWType type;

  private TypeCheckedListener(ZzMgrFilter.VWType type) {
    this.type = type;
  }

  @Override
  public void onCheckedChanged(AdvanceRadioGroup group, AdvanceRadioButton button) {
    this.type.showDuration(button);
  }

  /**
   * Each call wraps the given type in a new listener.
   */
  public static AdvanceRadioGroup.OnCheckedChangeListener create(ZzMgrFilter.VWType type) {
    return new TypeCheckedListener(type);
  }
}
