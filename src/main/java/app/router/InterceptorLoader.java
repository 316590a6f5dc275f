/*
 * Fills a caller-supplied map from integer keys to IInterceptor classes.
 */
package app.router;

import com.alibaba.android.arouter.facade.template.IInterceptor;

import java.util.Map;

public interface InterceptorLoader {
    void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors);
}
