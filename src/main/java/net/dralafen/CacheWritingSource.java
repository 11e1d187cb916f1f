package net.dralafen;

import common.Utils;

import http.Cache;

import io.Buffer;
import io.BufferedSink;
import io.BufferedSource;
import io.RealBufferedSink;
import io.Source;
import io.Timeout;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Source that sequentially reads {@code source}, mirrors all consumed bytes in the {@code cacheSink},
 * and exhausts {@code source} on {@link #close()}. Callers must either call {@link #close()} or
 * consume all bytes from this source.
 */
public final class CacheWritingSource implements Source {
    /**
     * Set once the editor is aborted or the cache sink closed, so at most one of these happens,
     * and only once.
     */
    public boolean cacheRequestClosed;
    public final BufferedSource source;
    public final CacheRequest editor;
    public final BufferedSink cacheSink;

    public CacheWritingSource(BufferedSource source, Cache.RealCacheRequest editor, RealBufferedSink cacheSink) {
        this.source = source;
        this.editor = editor;
        this.cacheSink = cacheSink;
    }

    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        long bytesRead;
        try {
            bytesRead = source.read(sink, byteCount);
        } catch (IOException e) {
            if (!cacheRequestClosed) {
                cacheRequestClosed = true;
                editor.abort(); // Failed to write a complete cache response.
            }
            throw e;
        }

        if (bytesRead == -1L) {
            if (!cacheRequestClosed) {
                cacheRequestClosed = true;
                cacheSink.close(); // The cache response is complete!
            }
            return -1L;
        }

        // Start at "sink.size - bytesRead" because we want to go before the current read.
        sink.copyTo(sink.size - bytesRead, bytesRead, cacheSink.buffer());
        // Writes out only full segments; a trailing partial one stays buffered until more data
        // arrives or the sink is closed.
        cacheSink.emitCompleteSegments();
        return bytesRead;
    }

    @Override
    public final Timeout timeout() {
        return source.timeout();
    }

    @Override
    public final void close() throws IOException {
        // Drains the rest through read() so the remaining bytes still reach the cache; the entry
        // is aborted only when draining does not succeed.
        if (!cacheRequestClosed && !Utils.discard(this, TimeUnit.MILLISECONDS)) {
            cacheRequestClosed = true;
            editor.abort();
        }
        // The upstream source is closed on every call, whether or not the cache request already
        // finished.
        source.close();
    }
}
