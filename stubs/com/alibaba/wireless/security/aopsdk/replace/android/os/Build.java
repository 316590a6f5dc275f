// Stand-in for the security SDK's privacy wrapper of android.os.Build: it answers from the
// platform's Build.
package com.alibaba.wireless.security.aopsdk.replace.android.os;

public class Build {
    public static final String DEVICE = android.os.Build.DEVICE;
    public static final String[] SUPPORTED_ABIS = android.os.Build.SUPPORTED_ABIS;

    public static class VERSION {
        public static final int SDK_INT = android.os.Build.VERSION.SDK_INT;
        public static final String RELEASE = android.os.Build.VERSION.RELEASE;
    }

    public static String getMODEL() {
        return android.os.Build.MODEL;
    }

    @SuppressWarnings("deprecation")
    public static String getCPU_ABI() {
        return android.os.Build.CPU_ABI;
    }

    public static String getPRODUCT() {
        return android.os.Build.PRODUCT;
    }

    public static String getMANUFACTURER() {
        return android.os.Build.MANUFACTURER;
    }
}
