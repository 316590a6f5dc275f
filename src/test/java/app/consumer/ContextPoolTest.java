/*
 * Recycles contexts through a ContextPool of size one under both settings of the process-wide
 * RecycleConfig switch, using a context that counts its resets.
 */
package app.consumer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cancel.CancelContext;
import core.ConsumableResult;
import core.RecycleConfig;

import org.junit.After;
import org.junit.Test;

/** Contexts are reset on recycle and pooled only while recycling is on and the pool has room. */
public class ContextPoolTest {

    static class Ctx implements PooledContext<Object, ConsumableResult, CancelContext> {
        int resets;

        @Override
        public void reset() {
            resets++;
        }
    }

    @After
    public void tearDown() {
        // The switch is global, so it is turned back off after each test.
        RecycleConfig.setUseRecycle(false);
    }

    @Test
    public void poolsOnlyWhileRecyclingWithinSize() {
        ContextPool<Object, ConsumableResult, CancelContext> pool = new ContextPool<>(1);
        Ctx first = new Ctx();
        // With recycling off, recycle still resets the context but returns false and keeps
        // nothing, so offer gives null.
        assertFalse(pool.recycle(first));
        assertTrue(first.resets == 1);
        assertNull(pool.offer());

        RecycleConfig.setUseRecycle(true);
        assertTrue(pool.recycle(first));
        // The single slot already holds first, so a second context is refused.
        assertFalse(pool.recycle(new Ctx()));
        assertSame(first, pool.offer());
        assertNull(pool.offer());
    }
}
