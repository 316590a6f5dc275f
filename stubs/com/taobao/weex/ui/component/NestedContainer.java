// Stands in for the Weex engine's com.taobao.weex.ui.component.NestedContainer: a component (such as
// an embed) that holds a nested page instance.
package com.taobao.weex.ui.component;

public interface NestedContainer {
}
