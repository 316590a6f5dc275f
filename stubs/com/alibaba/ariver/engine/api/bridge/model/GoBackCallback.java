// Stand-in for the mini-app engine's back-navigation callback (com.alibaba.ariver.engine.api.bridge.model.GoBackCallback):
// handed along with a back press; told whether the back press was handled.
package com.alibaba.ariver.engine.api.bridge.model;

public interface GoBackCallback {
    void afterProcess(boolean handled);
}
