/*
 * Every imageNNNNN field refers to the one shared PLACEHOLDER array, not to a copy, so writing
 * into the bytes of one id changes what every id returns.
 */
package com.uc.apollo.resource;

/**
 * Image bytes of the player's built-in pictures, by resource id. The pictures themselves are not in
 * the tree: each id holds the same plain grey 8x8 PNG placeholder.
 */
final class ImageData {
    /**
     * Private, so the bytes are reached only through the per-id fields; final fixes the reference
     * but not the array's contents.
     */
    private static final byte[] PLACEHOLDER = {
            -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 8, 0, 0, 0, 8, 8, 0,
            0, 0, 0, -31, 100, -31, 87, 0, 0, 0, 14, 73, 68, 65, 84, 120, -100, 99, 104, -128, 2, 6, -54,
            24, 0, -128, -124, 32, 1, 13, -128, 36, 97, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};

    /**
     * The twenty ids 31025 through 31044 are consecutive, and each field is package-private,
     * visible only inside com.uc.apollo.resource.
     */
    static final byte[] image31025 = PLACEHOLDER;
    static final byte[] image31026 = PLACEHOLDER;
    static final byte[] image31027 = PLACEHOLDER;
    static final byte[] image31028 = PLACEHOLDER;
    static final byte[] image31029 = PLACEHOLDER;
    static final byte[] image31030 = PLACEHOLDER;
    static final byte[] image31031 = PLACEHOLDER;
    static final byte[] image31032 = PLACEHOLDER;
    static final byte[] image31033 = PLACEHOLDER;
    static final byte[] image31034 = PLACEHOLDER;
    static final byte[] image31035 = PLACEHOLDER;
    static final byte[] image31036 = PLACEHOLDER;
    static final byte[] image31037 = PLACEHOLDER;
    static final byte[] image31038 = PLACEHOLDER;
    static final byte[] image31039 = PLACEHOLDER;
    static final byte[] image31040 = PLACEHOLDER;
    static final byte[] image31041 = PLACEHOLDER;
    static final byte[] image31042 = PLACEHOLDER;
    static final byte[] image31043 = PLACEHOLDER;
    static final byte[] image31044 = PLACEHOLDER;
}
