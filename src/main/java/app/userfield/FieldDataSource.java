/*
 * Contract for a source of user-selectable fields: fetchData hands a UserFieldCustomBean to a
 * callback, commit sends the chosen items, and getFieldData returns whatever is currently held.
 */
package app.userfield;

import com.taobao.kepler2.common.base.RequestCallback;
import com.taobao.kepler2.framework.net.response.BaseResponse;
import com.taobao.kepler2.framework.net.response.report.UserFieldCustomBean;

import java.util.List;

/**
 * 包括请求数据，提交数据
 *
 */
public abstract class FieldDataSource {

    public abstract void fetchData(RequestCallback<UserFieldCustomBean> callback);

    public abstract void commit(List<UserFieldCustomBean.UserFieldBean> selectedItems, RequestCallback<BaseResponse> callback);

    public abstract UserFieldCustomBean getFieldData();

}
