// Stand-in for the media SDK's small-file reader (com.taobao.tixel.io.FileContent): reads a number from a text file.
package com.taobao.tixel.io;

import java.io.BufferedReader;
import java.io.FileReader;

public class FileContent {
    public static long readLong(String path, long defaultValue) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? defaultValue : Long.parseLong(line.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
