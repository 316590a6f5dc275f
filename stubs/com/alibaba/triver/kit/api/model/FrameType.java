// Stand-in for the mini-app kit's app frame types (com.alibaba.triver.kit.api.model.FrameType): the frame
// type string of an app tells private, public and tool apps apart.
package com.alibaba.triver.kit.api.model;

public class FrameType {
    public static final String PRI = "pri";
    public static final String PUB = "pub";
    public static final String TOOL = "tool";

    public static boolean isPri(String frameType) {
        return PRI.equalsIgnoreCase(frameType);
    }

    public static boolean isPub(String frameType) {
        return PUB.equalsIgnoreCase(frameType);
    }

    public static boolean isTool(String frameType) {
        return TOOL.equalsIgnoreCase(frameType);
    }
}
