/*
 * Plain holder for a payment result code and return URL, with getters and setters.
 */
package payment.result;

public class PayResult {

    public String resultCode;
    public String returnUrl;

    public String getResultCode() {
        return resultCode;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
