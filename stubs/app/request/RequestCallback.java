// Stand-in for the mini-app SDK's request callback (app.request.RequestCallback): success with the parsed
// data, or failure with the error code, message and the parsed error body.
package app.request;

public interface RequestCallback<S, F> {
    void onSuccess(S data);

    void onFailure(String errorCode, String errorMsg, F errorData);
}
