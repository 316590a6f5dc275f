// Stand-in for the mini-app container's start-param helper (com.alibaba.ariver.app.api.ParamUtils): the
// engine's own page params (none in this build) are not carried into a new page.
package com.alibaba.ariver.app.api;

import android.os.Bundle;

public class ParamUtils {
    public static void filterCreatePageParams(Bundle params) {
        if (params != null) {
            params.remove("startParamsInited");
        }
    }
}
