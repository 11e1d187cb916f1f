/*
 * Runs one cleanup pass on a DiskLruCache: it trims the cache, then rebuilds the journal when the
 * cache reports it needs one. It holds the cache's monitor throughout, the same lock
 * SnapshotSource takes when closing.
 */
package net.dralafen;

import io.BlackholeSink;
import io.Streams;

import java.io.IOException;

import tasks.Task;

/**
 * A background job that trims the cache and rebuilds its journal when needed.
 */
public final class CacheCleanupTask extends Task {
    public final DiskLruCache cache;

    public CacheCleanupTask(DiskLruCache cache, String name) {
        super(name, true);
        this.cache = cache;
    }

    @Override
    public final long runOnce() {
        synchronized (cache) {
            if (!cache.initialized || cache.closed) {
                return -1L; // Nothing to do.
            }

            try {
                cache.trimIfNeeded();
            } catch (IOException e) {
                // A trim failure only sets the flag, and the rebuild check below still runs.
                cache.hasPendingError = true;
            }

            try {
                if (cache.needsRebuild()) {
                    cache.rebuildJournal();
                    cache.redundantOpCount = 0;
                }
            } catch (IOException e) {
                cache.failed = true;
                // After a failed rebuild, later journal writes go to a sink that discards them.
                cache.journalWriter = Streams.buffer(new BlackholeSink());
            }
        }
        return -1L;
    }
}
