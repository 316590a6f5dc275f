/*
 * A FIFO of reusable objects that holds at most 30 entries. offer cleans each object and queues it
 * unless the pool is full or that same instance is already queued, using identity hashes tracked
 * in a set. poll dequeues and forgets the hash, so the object can be offered again later.
 */
package pool;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RecyclePool<T extends Poolable> {
    public ConcurrentLinkedQueue<T> queue;
    public Set<Integer> identityHashes;

    private static final int LIMIT = 30;

    public RecyclePool() {
        queue = new ConcurrentLinkedQueue<T>();
        identityHashes = new HashSet<Integer>();
    }

    public void offer(T t) {
        if (t == null) {
            return;
        }

        final Set<Integer> localIdentityHashes = this.identityHashes;
        final ConcurrentLinkedQueue<T> localQueue = this.queue;

        if (localQueue == null || localIdentityHashes == null) {
            return;
        }

        // Runs before the limit check, so an object dropped because the pool is full is still
        // cleaned.
        t.clean();

        // With 30 objects queued, further offers are discarded rather than queued.
        if(localQueue.size()>=LIMIT){
            return;
        }

        // The lock keeps the set update and the queue insert together, so the two stay consistent
        // with poll.
        synchronized (this) {
            final Integer identityHash = System.identityHashCode(t);
            if (!localIdentityHashes.contains(identityHash)) {
                localIdentityHashes.add(identityHash);
                localQueue.offer(t);

            }

        }

    }

    public T poll() {

        final Set<Integer> localIdentityHashes = this.identityHashes;
        final ConcurrentLinkedQueue<T> localQueue = this.queue;

        if (localQueue == null || localIdentityHashes == null) {
            return null;
        }

        synchronized (this) {
            T t = localQueue.poll();
            if (t != null) {
                // Removing the hash here lets this instance be accepted again by a later offer.
                localIdentityHashes.remove(System.identityHashCode(t));
            }
            return t;
        }
    }

    /**
     * Has no body, so calling it has no effect.
     */
    @Deprecated
    public static void reset(long period) {

    }

}
