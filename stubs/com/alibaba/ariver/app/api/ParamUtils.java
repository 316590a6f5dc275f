// Stand-in for the mini-app engine's start-parameter helpers (com.alibaba.ariver.app.api.ParamUtils);
// the engine is not shipped, so the params a new page gets are passed on as they are.
package com.alibaba.ariver.app.api;

import android.os.Bundle;

public class ParamUtils {
    public static void filterCreatePageParams(Bundle params) {
    }
}
