// Stand-in for the map SDK's SDK-info record (obfuscated name eu in com.amap.api.col): product, version,
// SDK name and packages, made by its builder a_2.
package com.amap.api.col;

import java.util.Arrays;

public class eu {
    public final String product;
    public final String version;
    public final String sdkName;
    public final String[] packages;

    private eu(a_2 b) {
        product = b.product;
        version = b.version;
        sdkName = b.sdkName;
        packages = b.packages;
    }

    @Override
    public String toString() {
        return product + " " + version + " " + sdkName + " " + Arrays.toString(packages);
    }

    public static class a_2 {
        private final String product;
        private final String version;
        private final String sdkName;
        private String[] packages = new String[0];

        public a_2(String product, String version, String sdkName) {
            this.product = product;
            this.version = version;
            this.sdkName = sdkName;
        }

        public a_2 a(String[] packages) {
            this.packages = packages;
            return this;
        }

        public eu a() {
            return new eu(this);
        }
    }
}
