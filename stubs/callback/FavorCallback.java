// Stand-in for the mini-app kit's favourite callback: the result of adding, removing or checking a
// mini-app favourite, or the error code and message of a failed request.
package callback;

public interface FavorCallback<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String errorMsg);
}
