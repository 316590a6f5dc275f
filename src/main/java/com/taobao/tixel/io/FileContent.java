package com.taobao.tixel.io;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Reads small text files such as the kernel's /sys and /proc entries.
 */
public class FileContent {

    /** The number on the file's first line, or defaultValue when it cannot be read or parsed. */
    public static long readLong(String path, long defaultValue) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? defaultValue : Long.parseLong(line.trim());
        } catch (IOException | NumberFormatException e) {
            return defaultValue;
        }
    }
}
