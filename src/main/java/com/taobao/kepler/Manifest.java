/*
 * Lists custom permission names as string constants so code can refer to them without repeating
 * the literal text; the nested lowercase class permission mirrors the shape of Android's generated
 * Manifest.permission.
 */
package com.taobao.kepler;

public final class Manifest {
    public static final class permission {
        public static final String MESSAGE = "com.taobao.kepler.push.permission.MESSAGE";
        public static final String C2D_MESSAGE = "com.taobao.kepler.permission.C2D_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.taobao.kepler.permission.MIPUSH_RECEIVE";
        public static final String KP_DATA = "com.taobao.kepler.permission.KP_DATA";
        public static final String PUSH_PROVIDER = "com.taobao.kepler.permission.PUSH_PROVIDER";
        public static final String PROCESS_PUSH_MSG = "com.taobao.kepler.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_WRITE_PROVIDER = "com.taobao.kepler.permission.PUSH_WRITE_PROVIDER";
        public static final String INTERNAL_BROADCAST = "com.taobao.kepler.permission.INTERNAL_BROADCAST";
    }
}
