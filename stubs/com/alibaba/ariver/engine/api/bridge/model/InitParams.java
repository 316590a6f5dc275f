// Stand-in for the mini-app engine's init params (com.alibaba.ariver.engine.api.bridge.model.InitParams).
package com.alibaba.ariver.engine.api.bridge.model;

import android.os.Bundle;

public class InitParams {
    public Bundle startParams;
}
