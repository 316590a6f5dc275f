/*
 * Thread factory shared through INSTANCE that names each new thread with a fixed prefix plus a
 * counter.
 */
package threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 统一的ThreadFactory实现，用来给线程命名。
 */
public class NamedThreadFactory implements ThreadFactory {
  public static final NamedThreadFactory INSTANCE = new NamedThreadFactory();

  public AtomicInteger threadCount = new AtomicInteger();

  @Override
  public final Thread newThread(Runnable r) {
    // The atomic increment starts at 1 and gives concurrent callers distinct numbers.
    return new Thread(r, "#SplitInstallThread-" + threadCount.incrementAndGet());
  }
}
