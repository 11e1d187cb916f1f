/*
 * Sets hasIoError on the cache each time it is invoked with an IOException. Its type matches
 * FaultHidingSink's onError, so it can serve as that sink's error callback.
 */
package net.dralafen;

import app.util.args.Unit;

import common.Utils;

import app.function.Function1;

import internal.Lambda;

import java.io.IOException;

/**
 * Records on the cache that an I/O error occurred.
 */
public final class ErrorFlagHandler extends Lambda implements Function1<IOException, Unit> {
    public final DiskLruCache cache;

    public ErrorFlagHandler(DiskLruCache cache) {
        super(1);
        this.cache = cache;
    }

    @Override
    public final Unit invoke(IOException it) {
        byte[] emptyBytes = Utils.EMPTY_BYTE_ARRAY;
        // The exception itself is not kept; only the flag records that a failure happened.
        cache.hasIoError = true;
        return Unit.INSTANCE;
    }
}
