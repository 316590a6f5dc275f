/*
 * Carries a per-item temporary selection flag, which is false until set.
 */
package com.taobao.kepler.zuanzhan.network.model;

public class ZzMgrSelSupportDTO {

    // 支持MgrSelSupport相关操作的内部model要求继承此类
    public boolean isTempSelected;

}
