/*
 * Supplies product fields for the selection screen. fetchData serves the cached fieldData when
 * there is one; otherwise it sends a ReportProductRequest through NetRequestManagerImpl and fills
 * the cache through setFieldData before answering. commit sends the values of items that are
 * selected and not disabled as a ProductFieldCommitRequest. Both network paths turn the framework
 * callback into the common RequestCallback, and a failure reason becomes an Exception. fieldData
 * is the only shared state; it stays null until a non-null response arrives or setFieldData is
 * called directly.
 */
package app.userfield;

import com.taobao.kepler2.common.base.RequestCallback;
import com.taobao.kepler2.framework.net.NetRequestManagerImpl;
import com.taobao.kepler2.framework.net.RequestBuilder;
import com.taobao.kepler2.framework.net.request.field.ProductFieldCommitRequest;
import com.taobao.kepler2.framework.net.request.report.ReportProductRequest;
import com.taobao.kepler2.framework.net.response.BaseResponse;
import com.taobao.kepler2.framework.net.response.report.ReprotProductResponse;
import com.taobao.kepler2.framework.net.response.report.UserFieldCustomBean;

import java.util.ArrayList;
import java.util.List;

public class ProductFieldDataSource extends FieldDataSource {
    /**
     * Cache filled by setFieldData; while it is non-null, fetchData makes no request, so new data
     * only arrives by replacing it.
     */
    public UserFieldCustomBean fieldData;

    @Override
    public void fetchData(final RequestCallback<UserFieldCustomBean> callback) {
        if (fieldData != null) {
            if (callback != null) {
                callback.onSuccess(fieldData);
            }
        } else {
            RequestBuilder builder = new RequestBuilder();
            builder.build(new ReportProductRequest(), ReprotProductResponse.class, new com.taobao.kepler2.framework.net.RequestCallback<ReprotProductResponse>() {
                @Override
                public void onSuccess(ReprotProductResponse response) {
                    if (response != null) {
                        setFieldData(response);
                    }
                    // Reached even when the response was null, and then the callback gets whatever
                    // fieldData already held, possibly null.
                    if (callback != null) {
                        callback.onSuccess(fieldData);
                    }
                }

                @Override
                public void onFailed(String errorID, String reason) {
                    if (callback != null) {
                        callback.onFailure(new Exception(reason));
                    }
                }
            });
            NetRequestManagerImpl.getInstance().startRequest(builder);
        }
    }

    @Override
    public void commit(List<UserFieldCustomBean.UserFieldBean> selectedItems, RequestCallback<BaseResponse> callback) {
        RequestBuilder builder = new RequestBuilder();
        ProductFieldCommitRequest request = new ProductFieldCommitRequest();
        ArrayList<String> selectedItemValues = new ArrayList<>();
        for (UserFieldCustomBean.UserFieldBean bean : selectedItems) {
            // Example: items with isSelect 1, 0, 1 and isDisabled 0, 0, 1 send only the first
            // item's value; selectedItems must not be null or the loop throws.
            if (bean.isSelect == 1 && bean.isDisabled != 1) {
                selectedItemValues.add(bean.value);
            }
        }
        request.selectValueList = selectedItemValues;
        builder.build(request, BaseResponse.class, new com.taobao.kepler2.framework.net.RequestCallback<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(String errorID, String reason) {
                if (callback != null) {
                    callback.onFailure(new Exception(reason));
                }
            }
        });
        NetRequestManagerImpl.getInstance().startRequest(builder);
    }

    public void setFieldData(ReprotProductResponse response) {
        if (response == null)
            return;

        // A fresh bean is built on every call, so earlier data is replaced rather than merged;
        // response.productList must be non-null.
        fieldData = new UserFieldCustomBean();
        fieldData.defaultProductList = response.defaultProductList;
        fieldData.max = response.maxLimitNum;
        fieldData.min = response.minProductNum;
        fieldData.productList = new ArrayList<>(); // 隐藏的产品不加入
        for (UserFieldCustomBean.UserFieldBean bean : response.productList) {
            // Hidden entries are dropped, so productList can be shorter than the response list,
            // while max and min are copied unchanged.
            if (bean.isHidden()) {
                continue;
            } else {
                UserFieldCustomBean.UserFieldBean userFieldBean = new UserFieldCustomBean.UserFieldBean();
                userFieldBean.clone(bean);
                fieldData.productList.add(userFieldBean);
            }
        }
    }

    public UserFieldCustomBean getFieldData() {
        return fieldData;
    }
}
