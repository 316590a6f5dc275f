// Stand-in for the mini-app engine's app manager (com.alibaba.ariver.app.api.AppManager): the stack of
// running mini apps. The engine is not present, so no manager is registered.
package com.alibaba.ariver.app.api;

import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Stack;

public interface AppManager extends Proxiable {
    Stack<App> getAppStack();
}
