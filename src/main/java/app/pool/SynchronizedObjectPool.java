/*
 * Thread-safe array pool: release and acquire each run inside a lock on locker, so concurrent
 * callers cannot interleave the duplicate scan, the slot write and the count update.
 */
package app.pool;

public final class SynchronizedObjectPool<T> extends ObjectPool {

    public final Object locker = new Object();

    public SynchronizedObjectPool(int poolSize) {
        super(poolSize);
    }

    @Override
    public final boolean release(Object obj) {
        synchronized (this.locker) {
            return super.release(obj);
        }
    }

    @Override
    public final T acquire() {
        synchronized (this.locker) {
            return (T) super.acquire();
        }
    }
}
