// Stand-in for the Weex container's event-module adapter type (com.alibaba.aliweex.adapter, obfuscated c).
package com.alibaba.aliweex.adapter;

public interface c {
}
