// Stand-in for the mini-app engine's map layer (com.alibaba.ariver map ability, obfuscated utils a_2): brings
// coordinates into the range the 2D map SDK takes.
package com.alibaba.ariver.commonability.map.sdk.utils;

public class a_2 {
    public static double wrapCompatLatitude(double latitude) {
        return Math.max(-90, Math.min(90, latitude));
    }

    public static double wrapCompatLongitude(double longitude) {
        return ((longitude + 180) % 360 + 360) % 360 - 180;
    }
}
