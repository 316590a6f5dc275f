// Stand-in for the markdown SDK's image load callback (loadcallback.LoadCallback).
package loadcallback;

public interface LoadCallback<T> {
    void onSuccess(T result);
}
