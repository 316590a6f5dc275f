// Stand-in for the Weex bridge's invokable contract (com.taobao.weex.bridge.JavascriptInvokable): the method names a module offers to JS.
package com.taobao.weex.bridge;

public interface JavascriptInvokable {
    String[] getMethods();
}
