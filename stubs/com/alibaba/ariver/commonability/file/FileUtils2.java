// Stand-in for the mini-app container's file helpers (com.alibaba.ariver.commonability.file.FileUtils2):
// the MD5 hex of a string through java.security.
package com.alibaba.ariver.commonability.file;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class FileUtils2 {
    public static String getMD5String(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
