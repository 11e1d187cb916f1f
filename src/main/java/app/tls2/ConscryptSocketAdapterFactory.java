/*
 * Recognizes SSL sockets from the Play Services Conscrypt package by class name and builds an
 * OpenSslSocketAdapter for the OpenSSLSocketImpl class found among the socket's superclasses;
 * DelegatingSocketAdapter uses it to create its delegate.
 */
package app.tls2;

import javax.net.ssl.SSLSocket;

import runtime.Intrinsics;
import text.StringUtils;

public final class ConscryptSocketAdapterFactory implements DelegatingSocketAdapter.SocketAdapterFactory {
    public final String packagePrefix;

    public ConscryptSocketAdapterFactory() {
        this.packagePrefix = "com.google.android.gms.org.conscrypt";
    }

    @Override // app.tls2.DelegatingSocketAdapter.SocketAdapterFactory
    public final boolean matchesSocket(javax.net.ssl.SSLSocket sslSocket) {
        // The appended dot limits matches to classes inside that package, not a package whose name
        // merely begins with the prefix.
        return StringUtils.startsWith(sslSocket.getClass().getName(), this.packagePrefix + ".", false);
    }

    @Override // app.tls2.DelegatingSocketAdapter.SocketAdapterFactory
    public final SocketAdapter createAdapter(SSLSocket sslSocket) {
        Class<?> socketClass = sslSocket.getClass();
        Class<?> current = socketClass;
        // Walk up the hierarchy until the Conscrypt socket implementation is found
        do {
            if (Intrinsics.areEqual(current.getSimpleName(), "OpenSSLSocketImpl")) {
                return new OpenSslSocketAdapter(current);
            }
            current = current.getSuperclass();
        } while (current != null);
        // Reached when no class up to Object has that simple name.
        throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
    }
}
