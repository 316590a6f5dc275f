// Stand-in for the mini-app engine's app node (com.alibaba.ariver.app.AppNode): the running app as a node of the
// engine's tree; the engine is not shipped.
package com.alibaba.ariver.app;

import com.alibaba.ariver.app.api.App;

public interface AppNode extends App {
}
