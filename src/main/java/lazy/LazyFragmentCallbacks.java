package lazy;

/**
 * Hooks a fragment gets from LazyDelegate: once before and once after its view is first shown,
 * on every show and hide, and the status-bar set-up when immersionBarEnabled() is true.
 */
public interface LazyFragmentCallbacks {
    void onLazyBeforeView();

    void onLazyAfterView();

    void onVisible();

    void onInvisible();

    void initImmersionBar();

    boolean immersionBarEnabled();
}
