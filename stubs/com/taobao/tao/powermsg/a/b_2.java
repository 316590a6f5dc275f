// Stand-in for the push-message SDK's request callback (obfuscated name b_2 in com.taobao.tao.powermsg.a).
package com.taobao.tao.powermsg.a;

import java.util.Map;

public interface b_2 {
    void onResult(int resultCode, Map<String, Object> attrs, Object... target);
}
