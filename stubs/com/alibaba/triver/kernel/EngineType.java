// Stand-in for the mini-app kit's engine kinds (com.alibaba.triver.kernel.EngineType): read from the
// "engineType" value of the engine params ("widget", "canvas", "pha", "mix"); anything else is the mini-app engine.
package com.alibaba.triver.kernel;

import android.os.Bundle;

public enum EngineType {
    MINIAPP, WIDGET, CANVAS, PHA, MIX;

    public static EngineType getEngineType(Bundle engineParams) {
        String type = engineParams == null ? null : engineParams.getString("engineType");
        if ("widget".equals(type)) {
            return WIDGET;
        } else if ("canvas".equals(type)) {
            return CANVAS;
        } else if ("pha".equals(type)) {
            return PHA;
        } else if ("mix".equals(type)) {
            return MIX;
        }
        return MINIAPP;
    }
}
