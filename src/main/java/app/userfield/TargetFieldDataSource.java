package app.userfield;

import com.taobao.kepler2.common.base.RequestCallback;
import com.taobao.kepler2.framework.net.NetRequestManagerImpl;
import com.taobao.kepler2.framework.net.RequestBuilder;
import com.taobao.kepler2.framework.net.request.field.TargetFieldCommitRequest;
import com.taobao.kepler2.framework.net.response.BaseResponse;
import com.taobao.kepler2.framework.net.response.report.RealtimeProductSetting;
import com.taobao.kepler2.framework.net.response.report.UserFieldCustomBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data comes only from setFieldData. This source never fetches over the network.
 */
public class TargetFieldDataSource extends FieldDataSource {
    public final String dataType;
    public final String productCode;
    public UserFieldCustomBean fieldData;

    public TargetFieldDataSource(String dataType, String productCode) {
        this.dataType = dataType;
        this.productCode = productCode;
    }

    @Override
    public void fetchData(RequestCallback<UserFieldCustomBean> callback) {
        // If no data has been set yet, the callback is never invoked, neither success nor failure.
        if (fieldData != null && callback != null)
            callback.onSuccess(fieldData);
    }

    @Override
    public void commit(List<UserFieldCustomBean.UserFieldBean> selectedItems, RequestCallback<BaseResponse> callback) {
        RequestBuilder builder = new RequestBuilder();
        TargetFieldCommitRequest request = new TargetFieldCommitRequest();
        request.dataType = this.dataType;
        request.productCode = this.productCode;
        ArrayList<String> selectedItemValues = new ArrayList<>();
        // Only items that are selected and not disabled are sent. An item with isSelect 1 and
        // isDisabled 1 is dropped. selectedItems must not be null.
        for (UserFieldCustomBean.UserFieldBean bean : selectedItems) {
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
                    // Only the reason text reaches the caller. The error id is dropped.
                    callback.onFailure(new Exception(reason));
                }
            }
        });
        NetRequestManagerImpl.getInstance().startRequest(builder);
    }

    public void setFieldData(RealtimeProductSetting response) {
        if (response == null)
            return;

        // Replaces any earlier data. Each target is cloned into a new UserFieldBean rather than
        // shared with the response. targetList must not be null.
        fieldData = new UserFieldCustomBean();
        fieldData.defaultProductList = response.defaultTargetList;
        fieldData.max = response.maxLimitNum;
        fieldData.min = response.minLimitNum;
        fieldData.productList = new ArrayList<>();
        for (UserFieldCustomBean.UserFieldBean bean : response.targetList) {
            UserFieldCustomBean.UserFieldBean userFieldBean = new UserFieldCustomBean.UserFieldBean();
            userFieldBean.clone(bean);
            fieldData.productList.add(userFieldBean);
        }
    }

    public UserFieldCustomBean getFieldData() {
        return fieldData;
    }
}
