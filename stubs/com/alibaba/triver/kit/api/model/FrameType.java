// Stand-in for the mini-app kit's app frame types (com.alibaba.triver.kit.api.model.FrameType): the frame
// type string of an app tells private, public and tool apps apart (the values are taken from the method names;
// nothing in the tree fixes them).
package com.alibaba.triver.kit.api.model;

public class FrameType {
    private static final String PRI = "pri";
    private static final String PUB = "pub";
    private static final String TOOL = "tool";

    public static boolean isPri(String frameType) {
        return PRI.equals(frameType);
    }

    public static boolean isPub(String frameType) {
        return PUB.equals(frameType);
    }

    public static boolean isTool(String frameType) {
        return TOOL.equals(frameType);
    }
}
