/*
 * Charge outcome callback: a data string on success; beans, error code and message on failure.
 */
package charge;

import com.taobao.android.taopai.charge.data.TpChargeBean;

import java.util.List;

public interface ChargeCallback {

    void onSuccess(String data);

    void onFail(List<TpChargeBean> chargeBeanList, String errorCode, String errorMsg);

}
