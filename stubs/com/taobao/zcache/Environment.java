// Stand-in for the offline-package cache SDK's environment (com.taobao.zcache.Environment).
package com.taobao.zcache;

public enum Environment {
    Release, Daily, Debug
}
