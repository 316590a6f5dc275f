// Stand-in for the mini-app engine's render creation params (com.alibaba.ariver.engine.api.bridge.model.CreateParams).
package com.alibaba.ariver.engine.api.bridge.model;

import android.os.Bundle;

public class CreateParams {
    public Bundle startParams;
    public Bundle sceneParams;
    /** The URL the render is created for. */
    public String createUrl;
}
