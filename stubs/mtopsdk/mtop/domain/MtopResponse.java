// Stand-in for the mtop SDK's response (mtopsdk.mtop.domain.MtopResponse): HTTP code, headers, JSON bytes and ret code.
package mtopsdk.mtop.domain;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MtopResponse implements Serializable {
    public static final String NETWORK_ERROR = "ANDROID_SYS_NETWORK_ERROR";
    public static final String NO_NETWORK = "ANDROID_SYS_NO_NETWORK";

    private String api;
    private String v;
    private String retCode;
    private String retMsg;
    private int responseCode;
    private byte[] bytedata;
    private Map<String, List<String>> headerFields;
    private Object mtopStat;

    public MtopResponse() {
    }

    public MtopResponse(String retCode, String retMsg) {
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    public MtopResponse(String api, String v, String retCode, String retMsg) {
        this.api = api;
        this.v = v;
        this.retCode = retCode;
        this.retMsg = retMsg;
    }

    public String getApi() { return api; }
    public void setApi(String api) { this.api = api; }
    public String getV() { return v; }
    public void setV(String v) { this.v = v; }
    public String getRetCode() { return retCode; }
    public void setRetCode(String retCode) { this.retCode = retCode; }
    public String getRetMsg() { return retMsg; }
    public void setRetMsg(String retMsg) { this.retMsg = retMsg; }
    public int getResponseCode() { return responseCode; }
    public void setResponseCode(int responseCode) { this.responseCode = responseCode; }
    public byte[] getBytedata() { return bytedata; }
    public void setBytedata(byte[] bytedata) { this.bytedata = bytedata; }
    public Map<String, List<String>> getHeaderFields() { return headerFields; }
    public void setHeaderFields(Map<String, List<String>> headerFields) { this.headerFields = headerFields; }
    public Object getMtopStat() { return mtopStat; }
    public void setMtopStat(Object mtopStat) { this.mtopStat = mtopStat; }

    public String getFullKey() { return api + "$" + v; }

    /** The "data" object of the JSON answer, or null. */
    public JSONObject getDataJsonObject() {
        try {
            return bytedata == null ? null : new JSONObject(new String(bytedata, "UTF-8")).optJSONObject("data");
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isApiSuccess() { return retCode != null && retCode.startsWith("SUCCESS"); }
    public boolean isNetworkError() { return NETWORK_ERROR.equals(retCode) || NO_NETWORK.equals(retCode); }
    public boolean isNoNetwork() { return NO_NETWORK.equals(retCode); }
    public boolean isSessionInvalid() { return "FAIL_SYS_SESSION_EXPIRED".equals(retCode) || "ERR_SID_INVALID".equals(retCode); }
    public boolean isMtopServerError() { return responseCode >= 500 || (retCode != null && retCode.startsWith("FAIL_SYS_SERVICE")); }
    public boolean isMtopSdkError() { return retCode != null && retCode.startsWith("ANDROID_SYS"); }
    public boolean isExpiredRequest() { return "FAIL_SYS_EXPIRED_REQUEST".equals(retCode); }
    public boolean is41XResult() { return responseCode >= 410 && responseCode <= 419; }
    public boolean isApiLockedResult() { return responseCode == 420 || "FAIL_SYS_API_LOCKED".equals(retCode); }
    /** Network errors, SDK errors and server errors go to onSystemError. */
    public boolean isSystemError() { return isNetworkError() || isMtopSdkError() || isMtopServerError() || (retCode != null && retCode.startsWith("FAIL_SYS")); }

    @Override
    public String toString() {
        return "MtopResponse[api=" + api + ",v=" + v + ",retCode=" + retCode + ",retMsg=" + retMsg + ",responseCode=" + responseCode + "]";
    }
}
