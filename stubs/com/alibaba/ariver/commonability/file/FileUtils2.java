// Stand-in for the mini-app container's file helpers (com.alibaba.ariver.commonability.file.FileUtils2):
// the MD5 hex of a string (the app's FileUtils.getMD5).
package com.alibaba.ariver.commonability.file;

public class FileUtils2 {
    public static String getMD5String(String text) {
        return com.taobao.kepler.utils.FileUtils.getMD5(text);
    }
}
