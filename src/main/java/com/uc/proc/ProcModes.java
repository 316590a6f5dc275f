/*
 * Classifies integer mode values; isMainMode holds for mode 0 and for each mode the other two
 * checks accept, that is 0, 1, 11, 2 and 12.
 */
package com.uc.proc;

public abstract class ProcModes{
    
    public static boolean isMainMode(int mode) {
       return 0/*MODE_APPMODE*/== mode || isFullMode(mode) || isRenderProcess(mode);
    }
    static boolean isFullMode(int mode) {
       return (11/*MODE_FULLMODE*/ == mode || 1/*MODE_MULTIOPEN*/ == mode);
    }
    public static boolean isRenderProcess(int mode) {
      return 2/*MULTI_RENDER_PROCESS*/ == mode || 12/*MODE_ISOLATE*/ == mode;     
    }
}
