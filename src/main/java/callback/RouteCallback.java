package callback;

import com.alibaba.android.arouter.facade.callback.NavCallback;

/**
 * Callback of a route navigation: found, lost, arrived.
 */
public abstract class RouteCallback extends NavCallback {
}
