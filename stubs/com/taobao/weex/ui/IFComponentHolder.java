// Stand-in for the Weex engine's component factory type (com.taobao.weex.ui.IFComponentHolder).
package com.taobao.weex.ui;

public interface IFComponentHolder {
}
