// Stand-in for the image SDK's network answer (obfuscated package lib.common.android.pissarro.adaptive.network):
// status, error code and message, body text.
package lib.common.android.pissarro.adaptive.network;

public class NetworkResponse {
    private int statusCode;
    private String errorCode;
    private String errorMsg;
    private String data;

    public int getStatusCode() { return statusCode; }
    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
    public String getErrorCode() { return errorCode; }
    public void setErrorCode(String errorCode) { this.errorCode = errorCode; }
    public String getErrorMsg() { return errorMsg; }
    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
