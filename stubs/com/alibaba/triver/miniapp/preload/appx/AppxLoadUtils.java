// Stand-in for the mini-app kit's appx loader (com.alibaba.triver.miniapp.preload.appx.AppxLoadUtils): the appx
// framework package is not shipped, so none is ever in memory.
package com.alibaba.triver.miniapp.preload.appx;

import appx.AppxPackage;

public class AppxLoadUtils {
    public static AppxPackage getAppxPackageFromRAM() {
        return null;
    }
}
