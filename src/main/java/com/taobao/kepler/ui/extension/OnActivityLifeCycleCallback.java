/*
 * Hooks the handler receives when the host activity is destroyed or returns a result.
 */
package com.taobao.kepler.ui.extension;

import android.content.Intent;

public interface OnActivityLifeCycleCallback {
    void whenActivityDestroy();
    void whenActivityResult(int resultCode, Intent intent);
}
