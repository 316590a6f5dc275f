/*
 * Receives the tapped account row and notice of the switching popup closing.
 */
package com.taobao.kepler2.common.view.swiching.accounts;

public interface SwitchingAccountsCallBack {
    void clickItem(UserDataBean userDataBean);

    /**
     *  关闭了
     */
    void dismiss();
}
