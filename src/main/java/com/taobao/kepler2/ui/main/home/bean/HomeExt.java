/*
 * Extra home flags; as Java boolean fields, both read false unless set.
 */
package com.taobao.kepler2.ui.main.home.bean;

import com.taobao.kepler2.framework.net.response.BaseResponse;

public class HomeExt extends BaseResponse {
    public boolean movedOneBp;
    /**
     *  首页灰度标志
     */
    public boolean isHomeGray;
}
