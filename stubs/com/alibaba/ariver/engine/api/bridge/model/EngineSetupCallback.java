// Stand-in for the mini-app engine's set-up callback (com.alibaba.ariver.engine.api.bridge.model.EngineSetupCallback).
package com.alibaba.ariver.engine.api.bridge.model;

import android.os.Bundle;

public interface EngineSetupCallback {
    void setupResult(boolean success, Bundle startParams);
}
