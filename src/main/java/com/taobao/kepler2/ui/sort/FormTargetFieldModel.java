/*
 * Feeds the field editor from a report cell the caller already holds, not from the network.
 * setFieldData copies the cell's target list into a cached bean, and fetchData and getFieldData
 * hand that bean back. commit posts the selected values together with the data type and product
 * code given at construction. setFieldData must run before fetchData, because fetchData does
 * nothing while no bean is cached.
 */
package com.taobao.kepler2.ui.sort;

import com.taobao.kepler2.common.base.Callback;
import com.taobao.kepler2.framework.net.NetRequestManagerImpl;
import com.taobao.kepler2.framework.net.NetResponseCallback;
import com.taobao.kepler2.framework.net.RequestTask;
import com.taobao.kepler2.framework.net.request.field.TargetFieldCommitRequest;
import com.taobao.kepler2.framework.net.response.BaseResponse;
import com.taobao.kepler2.framework.net.response.report.ReportProductCell;
import com.taobao.kepler2.framework.net.response.report.UserFieldCustomBean;

import java.util.ArrayList;
import java.util.List;

public class FormTargetFieldModel extends BaseFieldModel {
    private final String dataType;
    private final String productCode;
    private UserFieldCustomBean bean;

    public FormTargetFieldModel(String dataType, String productCode) {
        this.dataType = dataType;
        this.productCode = productCode;
    }

    /**
     * Each target is cloned into a fresh UserFieldBean, so toggles in the editor change the copies
     * and not the cell's list, while the default list is shared as is. A null response leaves any
     * earlier bean in place.
     */
    public void setFieldData(ReportProductCell response) {
        if (null != response) {
            bean = new UserFieldCustomBean();
            bean.defaultProductList = response.defaultTargetList;
            bean.max = response.maxLimitNum;
            bean.min = response.minLimitNum;
            bean.productList = new ArrayList<>();
            for (UserFieldCustomBean.UserFieldBean data : response.targetList) {
                UserFieldCustomBean.UserFieldBean userFieldBean = new UserFieldCustomBean.UserFieldBean();
                userFieldBean.clone(data);
                bean.productList.add(userFieldBean);
            }
        }
    }

    @Override
    public void commit(List<UserFieldCustomBean.UserFieldBean> data, final Callback<BaseResponse> callback) {
        RequestTask task = new RequestTask();
        TargetFieldCommitRequest request = new TargetFieldCommitRequest();
        request.dataType = dataType;
        request.productCode = productCode;
        ArrayList<String> list = new ArrayList<>();
        // Only entries with isSelect 1 that are not disabled are sent. For example, A selected, B
        // selected but disabled and C unselected yield a list holding only A's value.
        for (UserFieldCustomBean.UserFieldBean product : data) {
            if (product.isSelect == 1 && product.isDisabled != 1) {
                list.add(product.value);
            }
        }
        request.selectValueList = list;
        task.build(request, BaseResponse.class, new NetResponseCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                if (callback != null) {
                    callback.onFailure(new Exception(errorMessage));
                }
            }
        });
        NetRequestManagerImpl.getInstance().startRequest(task);
    }

    @Override
    public void fetchData(Callback<UserFieldCustomBean> callback) {
        // With no bean or no callback this returns silently, and the callback gets neither success
        // nor failure.
        if (bean != null && callback != null) {
            callback.onSuccess(bean);
        }
    }

    @Override
    public UserFieldCustomBean getFieldData() {
        return bean;
    }
}
