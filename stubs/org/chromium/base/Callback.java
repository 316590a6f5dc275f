// Stand-in for org.chromium.base.Callback: the web engine's one-result callback; onResult gets the result.
package org.chromium.base;

public interface Callback<T> {
    void onResult(T result);
}
