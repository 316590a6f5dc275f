/*
 * Bounded pool of PooledContext objects backed by a ConcurrentLinkedQueue: offer hands out a
 * stored context or null, and recycle resets and stores one; the global RecycleConfig switch gates
 * both.
 */
package app.consumer;

import bufferpool.ObjectPool;
import cancel.CancelContext;
import core.ConsumableResult;
import core.RecycleConfig;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**管理上下文的池子*/
public class ContextPool<OUT, NEXT_OUT extends ConsumableResult, CONTEXT extends CancelContext> implements
        ObjectPool<PooledContext<OUT, NEXT_OUT, CONTEXT>> {

    public final Queue<PooledContext<OUT, NEXT_OUT, CONTEXT>> pool;

    public final int maxPoolSize;

    public ContextPool(){
        this(15);
    }

    public ContextPool(int size){
        maxPoolSize = size;
        pool = new ConcurrentLinkedQueue<>();
    }

    @Override
    public PooledContext<OUT, NEXT_OUT, CONTEXT> offer() {
        // Returns null when recycling is off or the queue is empty, so callers must be ready to
        // create a fresh context.
        if(RecycleConfig.isUseRecycle()){
            return pool.poll();
        }
        return null;
    }

    @Override
    public boolean recycle(PooledContext<OUT, NEXT_OUT, CONTEXT> lifeCycle) {
        if(lifeCycle != null){
            lifeCycle.reset();
        }
        // The context is reset before the checks, so one refused because recycling is off or the
        // pool already holds maxPoolSize (15 by default) entries is still left reset.
        return lifeCycle != null && RecycleConfig.isUseRecycle() && pool.size() < maxPoolSize && pool.offer(lifeCycle);
    }
}
