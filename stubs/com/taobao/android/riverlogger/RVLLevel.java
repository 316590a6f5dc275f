// Stand-in for the river logger's levels (com.taobao.android.riverlogger.RVLLevel).
package com.taobao.android.riverlogger;

public enum RVLLevel {
    Error, Warn, Info, Debug, Verbose
}
