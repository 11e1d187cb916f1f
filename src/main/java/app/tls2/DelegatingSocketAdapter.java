/*
 * SocketAdapter that defers to one adapter built by a factory on first use. getSelectedProtocol
 * and configureTls each create the delegate under the object's lock when none exists and the
 * socket matches, then call it outside the lock. Once created, the same delegate serves every
 * later socket, matching or not; before that, a non-matching socket gets null or no configuration.
 */
package app.tls2;

import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.Protocol;

import runtime.Intrinsics;

public final class DelegatingSocketAdapter implements SocketAdapter {
    public SocketAdapter delegate;
    public final SocketAdapterFactory factory;

    public DelegatingSocketAdapter(SocketAdapterFactory factory) {
        this.factory = factory;
    }

    @Override // app.tls2.SocketAdapter
    public final boolean isSupported() {
        // Always true, since whether a socket is handled is decided per socket through the
        // factory.
        return true;
    }

    @Override // app.tls2.SocketAdapter
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter current;
        // The delegate is created lazily for the first matching socket
        synchronized (this) {
            if (this.delegate == null && this.factory.matchesSocket(sslSocket)) {
                this.delegate = this.factory.createAdapter(sslSocket);
            }
            current = this.delegate;
        }
        // Null when no delegate exists yet and this socket does not match.
        return current != null ? current.getSelectedProtocol(sslSocket) : null;
    }

    @Override // app.tls2.SocketAdapter
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return this.factory.matchesSocket(sslSocket);
    }

    @Override // app.tls2.SocketAdapter
    public final void configureTls(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SocketAdapter current;
        synchronized (this) {
            if (this.delegate == null && this.factory.matchesSocket(sslSocket)) {
                this.delegate = this.factory.createAdapter(sslSocket);
            }
            current = this.delegate;
        }
        if (current != null) {
            current.configureTls(sslSocket, hostname, protocols);
        }
    }

    public interface SocketAdapterFactory {
        SocketAdapter createAdapter(SSLSocket sslSocket);

        boolean matchesSocket(SSLSocket sslSocket);
    }
}
