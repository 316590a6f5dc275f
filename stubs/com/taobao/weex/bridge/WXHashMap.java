// Stand-in for the Weex bridge's call map (com.taobao.weex.bridge.WXHashMap): a method call packed for the JS side.
package com.taobao.weex.bridge;

import java.util.HashMap;

public class WXHashMap<K, V> extends HashMap<K, V> {
}
