// Stand-in for the mini-app kit's appx loader (com.alibaba.triver.miniapp.preload.appx.AppxLoadUtils): holds
// the appx package loaded into memory; none is loaded until one is put there.
package com.alibaba.triver.miniapp.preload.appx;

import appx.AppxPackage;

public class AppxLoadUtils {
    private static volatile AppxPackage sAppxPackage;

    public static AppxPackage getAppxPackageFromRAM() {
        return sAppxPackage;
    }

    public static void putAppxPackageToRAM(AppxPackage appxPackage) {
        sAppxPackage = appxPackage;
    }
}
