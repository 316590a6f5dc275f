// Stand-in for the mini-app engine's splash helper (com.alibaba.ariver.app.api.ui.loading.SplashUtils).
package com.alibaba.ariver.app.api.ui.loading;

import android.os.Bundle;

public class SplashUtils {
    /** The launch asks for the full-screen splash through its start parameter "useSuperSplash". */
    public static boolean useSuperSplash(Bundle startParams) {
        return startParams != null && startParams.getBoolean("useSuperSplash", false);
    }
}
