// Stand-in for the block cache SDK's block settings (com.taobao.nbcache.ConfigObject): size limit and flags
// of one cache block.
package com.taobao.nbcache;

public class ConfigObject {
    public int blockSize = 10;
    public boolean isCompress = true;
    public boolean isEncrypt = true;
    public boolean isRemovable = true;
}
