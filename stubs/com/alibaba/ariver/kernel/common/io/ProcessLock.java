// Stand-in for the mini-app container's named process lock (com.alibaba.ariver.kernel.common.io.ProcessLock):
// one holder per name in this process; tryLock gives the lock when it got it, else null.
package com.alibaba.ariver.kernel.common.io;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class ProcessLock {
    private static final ConcurrentHashMap<String, ReentrantLock> LOCKS = new ConcurrentHashMap<>();

    private final ReentrantLock lock;

    public ProcessLock(String name) {
        this.lock = LOCKS.computeIfAbsent(name, n -> new ReentrantLock());
    }

    public ProcessLock tryLock() {
        return lock.tryLock() ? this : null;
    }

    public void unlock() {
        if (lock.isHeldByCurrentThread()) {
            lock.unlock();
        }
    }
}
