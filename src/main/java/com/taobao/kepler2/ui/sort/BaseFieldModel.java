/*
 * Defines the data source behind the field editor: it loads a field list with its limits, returns
 * the cached copy, and submits the chosen values.
 */
package com.taobao.kepler2.ui.sort;

import com.taobao.kepler2.common.base.Callback;
import com.taobao.kepler2.framework.net.response.BaseResponse;
import com.taobao.kepler2.framework.net.response.report.UserFieldCustomBean;

import java.util.List;

public abstract class BaseFieldModel {

    public abstract void commit(List<UserFieldCustomBean.UserFieldBean> data, Callback<BaseResponse> callback);

    public abstract void fetchData(Callback<UserFieldCustomBean> callback);

    public abstract UserFieldCustomBean getFieldData();

}
