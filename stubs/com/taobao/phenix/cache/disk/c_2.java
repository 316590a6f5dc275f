// Stand-in for the image library's disk cache (com.taobao.phenix.cache.disk.c_2): made ready once before use.
package com.taobao.phenix.cache.disk;

public interface c_2 {
    void init();
}
