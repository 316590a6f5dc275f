package com.alibaba.ariver.commonability.map.app.core;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Ids for map objects the page gave none: distinct within the process.
 */
public final class IdGenerator {
    public static final IdGenerator INSTANCE = new IdGenerator();

    private final AtomicLong next = new AtomicLong();

    private IdGenerator() {
    }

    public String obtainID() {
        return "rv_map_" + next.incrementAndGet();
    }
}
