/*
 * Builds trace ID strings from a prefix, a millisecond timestamp, a four-digit rolling counter,
 * the category character 'C' and four digits of the process id. setBaseData must run first: it
 * sets the prefix, the base time and the wall-clock start, so that each timestamp is the base plus
 * real elapsed time. One shared instance is created lazily through the holder class.
 */
package com.taobao.tao.log.trace;

import java.util.concurrent.atomic.AtomicInteger;

import android.os.Process;

public class TraceIdGenerator {

    private long baseTime;
    private long startTime;

    private String pid;
    private char category = 'C';

    /**
     * 计数值，取值为0001-9999（最大9999）
     */
    private AtomicInteger counter = new AtomicInteger(1);
    private String prefix;

    public static TraceIdGenerator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final TraceIdGenerator INSTANCE = new TraceIdGenerator();
    }


    public synchronized String getTraceID() {
        StringBuilder builder = new StringBuilder();
        // Timestamp is base + (now - startTime); e.g. base 1000 and 250 ms after setBaseData gives
        // 1250. Before setBaseData the prefix is appended as "null".
        builder.append(prefix).append(Long.toString(baseTime + elapsedTime()));
        int count = counter.getAndIncrement();
        /**
         * 保证count增长不超出4位（即count最大为9999）
         */
        if (count > 9999) {
            counter.set(1);
            count = counter.getAndIncrement();
        }

        String countStr = Integer.toString(count);
        // Left-pads with zeros, e.g. 7 becomes "0007".
        if (countStr.length() < 4) {
            for (int i = countStr.length(); 4 > i; ++i) {
                countStr = "0" + countStr;
            }
        }

        builder.append(countStr);

        builder.append(category);
        builder.append(pid);

        return builder.toString();

    }

    public TraceIdGenerator setBaseData(String prefix, long base) {
        this.baseTime = base;
        this.startTime = System.currentTimeMillis();
        this.prefix = prefix;
        pid = Integer.toString(Process.myPid());
        // Keeps exactly four characters: pid 123456 becomes "3456", pid 42 becomes "0042".
        if (pid.length() > 4) {
            pid = pid.substring(pid.length() - 4);
        } else if (pid.length() < 4) {
            for (int i = pid.length(); 4 > i; ++i) {
                pid = "0" + pid;
            }
        }

        return this;
    }

    private long elapsedTime() {
        return System.currentTimeMillis() - startTime;
    }


}
