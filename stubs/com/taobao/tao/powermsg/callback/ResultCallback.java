// Stand-in for the push-message SDK's result callback (com.taobao.tao.powermsg.callback.ResultCallback).
package com.taobao.tao.powermsg.callback;

import java.util.Map;

public interface ResultCallback {
    void onResult(int code, Map<String, Object> responseParams, Object... objects);
}
