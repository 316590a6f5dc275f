/*
 * Loads the product field list for the editor from the network on first use and caches it
 * afterwards. fetchData answers from the cached bean when there is one. Otherwise it sends a
 * ReportProductRequest, stores the response through setFieldData and then reports the bean. commit
 * sends the selected, enabled values in a ProductFieldCommitRequest and passes the outcome to the
 * callback, turning a failure message into an Exception.
 */
package com.taobao.kepler2.ui.sort;

import com.taobao.kepler2.common.base.Callback;
import com.taobao.kepler2.framework.net.NetRequestManagerImpl;
import com.taobao.kepler2.framework.net.NetResponseCallback;
import com.taobao.kepler2.framework.net.RequestTask;
import com.taobao.kepler2.framework.net.request.field.ProductFieldCommitRequest;
import com.taobao.kepler2.framework.net.request.report.ReportProductRequest;
import com.taobao.kepler2.framework.net.response.BaseResponse;
import com.taobao.kepler2.framework.net.response.report.ReprotProductResponse;
import com.taobao.kepler2.framework.net.response.report.UserFieldCustomBean;

import java.util.ArrayList;
import java.util.List;

public class ProductFieldModel extends BaseFieldModel {
    private UserFieldCustomBean bean;

    /**
     * Hidden entries are dropped and each remaining one is cloned into a new bean, so the editor
     * works on copies. min is taken from minProductNum while max comes from maxLimitNum. Building
     * a new bean here discards any earlier cached list.
     */
    public void setFieldData(ReprotProductResponse response) {
        if (null != response) {
            bean = new UserFieldCustomBean();
            bean.defaultProductList = response.defaultProductList;
            bean.max = response.maxLimitNum;
            bean.min = response.minProductNum;
            bean.productList = new ArrayList<>();
            for (UserFieldCustomBean.UserFieldBean data : response.productList) {
                if (!data.isHidden()) {
                    UserFieldCustomBean.UserFieldBean userFieldBean = new UserFieldCustomBean.UserFieldBean();
                    userFieldBean.clone(data);
                    bean.productList.add(userFieldBean);
                }
            }
        }
    }

    @Override
    public void fetchData(final Callback<UserFieldCustomBean> callback) {
        // A cached bean skips the request, so opening the editor again reuses the same list
        // object, including edits already made to its entries.
        if (bean != null) {
            if (callback != null) {
                callback.onSuccess(bean);
            }
            return;
        }
        RequestTask task = new RequestTask();
        task.build(new ReportProductRequest(), ReprotProductResponse.class, new NetResponseCallback<ReprotProductResponse>() {
            @Override
            public void onSuccess(ReprotProductResponse response) {
                if (null != response) {
                    setFieldData(response);
                }
                // The callback reports success even when the response was null. bean then keeps
                // its earlier value, possibly null, and the editor ignores a null result.
                if (callback != null) {
                    callback.onSuccess(bean);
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
    public void commit(List<UserFieldCustomBean.UserFieldBean> data, final Callback<BaseResponse> callback) {
        RequestTask task = new RequestTask();
        ProductFieldCommitRequest productFieldCommitRequest = new ProductFieldCommitRequest();
        ArrayList<String> list = new ArrayList<>();
        for (UserFieldCustomBean.UserFieldBean product : data) {
            // Uses the same filter as the form-target model, selected and not disabled, but
            // attaches no data type or product code.
            if (product.isSelect == 1 && product.isDisabled != 1) {
                list.add(product.value);
            }
        }
        productFieldCommitRequest.selectValueList = list;
        task.build(productFieldCommitRequest, BaseResponse.class, new NetResponseCallback<BaseResponse>() {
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
    public UserFieldCustomBean getFieldData() {
        return bean;
    }
}
