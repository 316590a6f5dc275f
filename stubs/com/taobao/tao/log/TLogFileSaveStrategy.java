// Stand-in for the remote log SDK's file strategy (com.taobao.tao.log.TLogFileSaveStrategy).
package com.taobao.tao.log;

public enum TLogFileSaveStrategy {
    ONEFILE, MULTIFILE
}
