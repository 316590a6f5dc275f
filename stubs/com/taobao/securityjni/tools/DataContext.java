// Stand-in for the security JNI SDK's lookup context (com.taobao.securityjni.tools.DataContext).
package com.taobao.securityjni.tools;

public class DataContext {
    public int index;
    public byte[] extData;

    public DataContext(int index, byte[] extData) {
        this.index = index;
        this.extData = extData;
    }
}
