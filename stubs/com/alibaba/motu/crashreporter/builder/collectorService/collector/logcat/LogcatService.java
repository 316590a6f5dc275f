// Stand-in for the crash reporter SDK's logcat reader (com.alibaba.motu.crashreporter...logcat.LogcatService):
// dumps the given log buffer ("" = main) with the platform's logcat tool; empty text when it can't run.
package com.alibaba.motu.crashreporter.builder.collectorService.collector.logcat;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LogcatService {
    public static String logcat(String buffer, boolean withBuffer) {
        List<String> cmd = new ArrayList<>();
        cmd.add("logcat");
        cmd.add("-d");
        cmd.add("-v");
        cmd.add("threadtime");
        if (withBuffer && buffer != null && !buffer.isEmpty()) {
            cmd.add("-b");
            cmd.add(buffer);
        }
        StringBuilder out = new StringBuilder();
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                String line;
                while ((line = r.readLine()) != null) {
                    out.append(line).append('\n');
                }
            }
        } catch (Exception e) {
            return "";
        }
        return out.toString();
    }
}
