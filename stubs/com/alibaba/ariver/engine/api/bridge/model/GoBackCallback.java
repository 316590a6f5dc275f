// Stand-in for the mini-app engine's back-navigation callback (com.alibaba.ariver.engine.api.bridge.model.GoBackCallback):
// handed along with a back press; the app's code calls none of its members.
package com.alibaba.ariver.engine.api.bridge.model;

public interface GoBackCallback {
}
