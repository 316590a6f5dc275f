package com.taobao.taopai.custom.api.record.descriptor;

/**
 * An entrance on the capture page: its name, the module it opens, and the capture types
 * (0 video, 1 picture) it is shown for.
 */
public class EntranceDescriptor {

    public String entranceName;
    public String linkedModuleName;
    public int[] types;

    public final boolean isContainsType(int type) {
        if (types != null) {
            for (int t : types) {
                if (t == type) {
                    return true;
                }
            }
        }
        return false;
    }
}
