/*
 * Adapts a ZzMgrFilter.VWPaytype to a radio group's checked-change callback, so each new selection
 * in the group reaches that wrapper.
 */
package com.taobao.kepler.zuanzhan.ui.view.viewwrapper;

import com.taobao.kepler.ui.view.AdvanceRadioButton;
import com.taobao.kepler.ui.view.AdvanceRadioGroup;

/**
 * Passes only the newly checked button on to VWPaytype.showPlatform. The group argument is
 * dropped.
 */
final class PaytypeCheckedListener implements AdvanceRadioGroup.OnCheckedChangeListener {
  private final ZzMgrFilter.VWPaytype paytype;

  private PaytypeCheckedListener(ZzMgrFilter.VWPaytype paytype) {
    this.paytype = paytype;
  }

  @Override
  public void onCheckedChanged(AdvanceRadioGroup group, AdvanceRadioButton button) {
    this.paytype.showPlatform(button);
  }

  /**
   * The constructor is private, so this factory is the only way to get one; the listener keeps the
   * given wrapper for its whole life.
   */
  public static AdvanceRadioGroup.OnCheckedChangeListener create(ZzMgrFilter.VWPaytype paytype) {
    return new PaytypeCheckedListener(paytype);
  }
}
