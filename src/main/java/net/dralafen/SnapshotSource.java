package net.dralafen;

import io.ForwardingSource;
import io.Source;

import java.io.IOException;

/**
 * Source over a cache entry that releases the entry when closed; a zombie entry is removed once
 * its last open source is closed.
 */
public final class SnapshotSource extends ForwardingSource {
    public boolean closed;
    public final DiskLruCache.Entry snapshot;
    public final Source source;

    public SnapshotSource(DiskLruCache.Entry snapshot, Source source, Source delegate) {
        super(delegate);
        this.snapshot = snapshot;
        this.source = source;
    }

    @Override
    public final void close() throws IOException {
        // The delegate is closed on every call; only the count update below is guarded by closed.
        super.close();
        if (!closed) {
            closed = true;
            synchronized (snapshot.cache) {
                // Decrement and removal share the cache's lock, so only the last closing source
                // removes a zombie entry.
                if (--snapshot.snapshotCount == 0 && snapshot.zombie) {
                    snapshot.cache.removeEntry(snapshot);
                }
            }
        }
    }
}
