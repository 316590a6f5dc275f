// Stand-in for the mini-app SDK's request result (app.request.RequestResult).
package app.request;

public class RequestResult<S, F> {
    public boolean success;
    public S successData;
    public F failureData;
    public String errorCode;
    public String errorMsg;
}
