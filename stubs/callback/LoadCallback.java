// Stand-in for the media SDK's image load callback (callback.LoadCallback).
package callback;

public interface LoadCallback {
    void onSuccess();

    void onError();
}
