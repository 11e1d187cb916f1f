package net.dralafen;

import app.util.args.Unit;

import app.function.Function1;

import io.Buffer;
import io.ForwardingSink;
import io.Sink;

import java.io.EOFException;
import java.io.IOException;

/**
 * A sink that never throws IOExceptions, even if the underlying sink does. Once it encounters an
 * IOException, that exception is routed to {@code onError} and this sink becomes a no-op.
 */
public final class FaultHidingSink extends ForwardingSink {
    /**
     * Set on the first failure and never cleared; from then on every call returns early.
     */
    public boolean hasErrors;
    public final Function1<IOException, Unit> onError;

    public FaultHidingSink(Sink delegate, Function1<? super IOException, Unit> onError) {
        super(delegate);
        this.onError = (Function1<IOException, Unit>) onError;
    }

    @Override
    public final void close() {
        if (hasErrors) {
            return;
        }
        try {
            super.close();
        } catch (IOException e) {
            // Set before invoking onError, so the handler sees at most one exception per sink.
            hasErrors = true;
            onError.invoke(e);
        }
    }

    @Override
    public final void flush() {
        if (hasErrors) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            hasErrors = true;
            onError.invoke(e);
        }
    }

    @Override
    public final void write(Buffer source, long byteCount) throws EOFException {
        if (hasErrors) {
            // Bytes are still consumed so the caller's buffer drains; skip throws EOFException if
            // fewer than byteCount remain.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            hasErrors = true;
            onError.invoke(e);
        }
    }
}
