/*
 * Holds integer status codes and turns them into short reason texts for logs. The four getCodeSlot
 * methods pick a code from a 4-by-3 table, and getReasonText names any code, falling back to event
 * names for codes of 100 and up. Column choice is shared: procType 1 takes column 2 whatever the
 * mode, otherwise a render-process mode (2 or 12) takes column 1, and anything else takes column
 * 0.
 */
package com.uc.proc;

public abstract class ProcStatusCodes{
    static final int StatusCode_APPMODE = 0;
    static final int StatusCode_INCOMPATIBLE = 1;
    static final int StatusCode_METADATA_INVALID = 3;
    static final int StatusCode_ISOLATE_METADATA_INVALID = 5;
    static final int StatusCode_INVALID_MODE = 7;
    static final int StatusCode_FALLBACK_INTERNAL = 9;


    static final int StatusCode_BIND_FAILED = 13;
    static final int StatusCode_BIND_TIMEOUT = 42;

    static final int StatusCode_Try_Again = 41;
    static final int StatusCode_Fallback_Invalid = 46;


    static final int StatusCode_DEBUG_FORCE = 44;

    /**
     * Codes at or above this value are decoded by getReasonText as this base plus an event index.
     */
    static final int StatusCode_PERSIST = 100;

  // The slot offset selects a row of codeTable; the column is chosen by process type and render mode.
  public static int getCodeSlot0(int procType, int renderProcMode) {
    // Example: procType 0 with render mode 12 picks column 1, so codeTable[1] = 50; procType 1
    // picks codeTable[2] = 43.
    return codeTable[0 + (procType == 1/*PROC_TYPE_PL*/ ? 2 : ProcModes.isRenderProcess(renderProcMode) ? 1 : 0)];
  }
  public static int getCodeSlot3(int procType, int renderProcMode) {
    // Row 3 gives 16 for procType 1, 51 for a render-process mode and 13 otherwise.
    return codeTable[3 + (procType == 1/*PROC_TYPE_PL*/ ? 2 : ProcModes.isRenderProcess(renderProcMode) ? 1 : 0)];
  }
  public static int getCodeSlot6(int procType, int renderProcMode) {
    // Row 6 gives 15, 52 or 12 in the same column order.
    return codeTable[6 + (procType == 1/*PROC_TYPE_PL*/ ? 2 : ProcModes.isRenderProcess(renderProcMode) ? 1 : 0)];
  }
  public static int getCodeSlot9(int procType, int renderProcMode) {
    // Row 9 gives 17, 53 or 14 in the same column order.
    return codeTable[9 + (procType == 1/*PROC_TYPE_PL*/ ? 2 : ProcModes.isRenderProcess(renderProcMode) ? 1 : 0)];
  }


  /**
   * A code with no case returns "Unknown " plus the number, unless it is 100 or more.
   */
  public static String getReasonText(int statusCode) {    
    switch (statusCode) {
      case StatusCode_APPMODE:
        return "app";
      case StatusCode_INCOMPATIBLE:
          return "build assign";
      case 2:
          return "fallback";
      case StatusCode_METADATA_INVALID:
          return "metadata invalid";
      case StatusCode_ISOLATE_METADATA_INVALID:
          return "isolate metadata invalid";
      case 4:
          return "core file not exists";
      case 6:
          return "speedup";
      case 23:
          return "dex loader deps file not exists";
      case 47:
          return "isolate disable";
      case StatusCode_INVALID_MODE:
          return "invalid mode";
      case StatusCode_FALLBACK_INTERNAL:
          return "fallback[metadata invalid]";
      case 10:
          return "retry";
      case StatusCode_Try_Again:
          return "try again";
      case StatusCode_Fallback_Invalid:
          return "fallback(app)";
      case StatusCode_BIND_TIMEOUT:
          return "Render bind timeout";
      case StatusCode_BIND_FAILED:
          return "Render bind failed";
      case 14:
          return "Render short life";
      case 50:
          return "[I]Render bind timeout";
      case 51:
          return "[I]Render bind failed";
      case 52:
          return "[I]Render CC timeout";
      case 53:
          return "[I]Render short life";
      case 12:
          return "Render CC timeout";
      case 15:
          return "GPU CC timeout";
      case 16:
          return "GPU bind failed";
      case 43:
          return "GPU bind timeout";
      case 17:
          return "GPU short life";
      case 45:
          return "software rendering";
      case 59:
          return "tinker patch";
      case 54:
          return "svc name not found";
      case 55:
          return "svc not found";
      case 56:
          return "svc class not exists";
      case 57:
          return "svc num invalid";
      case 58:
          return "get svc setting exception";

      case StatusCode_DEBUG_FORCE:
          return "debug force";
      case 39:
          return "debug";
      case 40:
          return "test force";
          
      case 99:
          return "exception test";
      case 21:
          return "android < 5.0";
      case 26:
          return "360 sandbox";
      case 38:
          return "in sub-proc";
     case 25:
          return "app lib dir is tmp dir";
     case 18:
          return "mali gpu";
     case 48:
          return "low end device";
     case 24:
          return "isolate key file not exists";
     case 11:
          return "multi open env";
     case 49:
          return "webview compositor";
      case 28:
          return "map socket failed";
      case 27:
        return "linux >= 3.4.13";

      default:      
         // The difference is cast to byte before the lookup, so 100 gives START and 101 gives
         // WARM_UP, while 356 wraps to 0 (START), 228 becomes -128 and 200 gives 100, both of
         // which getEventName reports as unknown.
         return statusCode >= StatusCode_PERSIST ? 
            ProcEventNames.getEventName((byte)(statusCode - StatusCode_PERSIST)) 
                : "Unknown " + Integer.toString(statusCode);
    }
  }
  /**
   * Each row is one failure kind and each column one process kind, as getReasonText names them:
   * rows are bind timeout, bind failed, CC timeout and short life, and columns are Render,
   * [I]Render and GPU.
   */
  private static final int[] codeTable = {
    42, 50, 43,
    13, 51, 16,
    12, 52, 15,
    14, 53, 17
  };
}
