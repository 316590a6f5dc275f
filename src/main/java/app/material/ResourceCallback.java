package app.material;

/** Result of loading a material resource. */
public interface ResourceCallback<T> {
    void onSuccess(T resource);

    void onFail(String errorMsg, String retry);
}
