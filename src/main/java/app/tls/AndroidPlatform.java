/*
 * Android platform for OkHttp that routes TLS setup and ALPN protocol lookup through socket
 * adapters chosen at construction. The constructor keeps, in order, only the candidates whose
 * isSupported returns true. configureTlsExtensions and getSelectedProtocol each use the first
 * adapter whose matchesSocket accepts the socket. Certificate chain cleaning prefers Android's
 * trust manager extensions and falls back to the basic cleaner, while cleartext checks defer to
 * the system network security policy.
 */
package app.tls;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;

import ji.h;

import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import app.tls2.SocketAdapter;

import app.tls2.f_2;
import app.tls2.g_2;
import app.tls2.i_2;
import app.tls2.j_2;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.tls.BasicCertificateChainCleaner;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class AndroidPlatform extends Platform {
    public static final Companion Companion = new Companion();
    /**
     * Supported adapters in candidate order. Both socket lookups take the first match, so earlier
     * entries win.
     */
    public final ArrayList socketAdapters;

    public static final boolean isSdk29;

    static {
        Platform.Companion.getClass();
        // True only on Android at API 29 or higher; the constructor repeats the same test instead
        // of reading this field.
        isSdk29 = Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29;
    }

    public AndroidPlatform() {
        Android10SocketAdapter.Companion.getClass();
        Platform.Companion.getClass();
        // The Android 10 adapter fills the first slot only when the same API 29 test holds,
        // otherwise that slot is null. The three j_2 entries follow in a fixed order.
        ArrayList candidates = h.I(new SocketAdapter[]{Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29 ? new Android10SocketAdapter() : null, new j_2(f_2.f), new j_2(i_2.a), new j_2(g_2.a)});
        // Keep only the adapters that can be used on this device
        ArrayList arrayList = new ArrayList();
        for (Object obj : candidates) {
            // The filter keeps the original order, so the Android 10 adapter, when kept, is tried
            // first.
            if (((SocketAdapter) obj).isSupported()) {
                arrayList.add(obj);
            }
        }
        this.socketAdapters = arrayList;
    }

    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager x509TrustManager) {
        X509TrustManagerExtensions x509TrustManagerExtensions = null;
        try {
            // This constructor throws IllegalArgumentException for trust managers Android cannot
            // wrap. The catch leaves the extensions null, so the basic cleaner is used instead.
            x509TrustManagerExtensions = new X509TrustManagerExtensions(x509TrustManager);
        } catch (IllegalArgumentException unused) {
        }
        AndroidCertificateChainCleaner androidCertificateChainCleaner = x509TrustManagerExtensions != null ? new AndroidCertificateChainCleaner(x509TrustManager, x509TrustManagerExtensions) : null;
        // The fallback builds a cleaner from the trust manager's root index when no Android
        // extensions could be created.
        return androidCertificateChainCleaner == null ? new BasicCertificateChainCleaner(buildTrustRootIndex(x509TrustManager)) : androidCertificateChainCleaner;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String str, List<? extends Protocol> list) {
        Intrinsics.f(list, "protocols");
        Iterator it = this.socketAdapters.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            // The first adapter that claims the socket wins. If none does, obj ends as null and no
            // TLS extensions are configured, without any error.
            if (((SocketAdapter) obj).matchesSocket(sslSocket)) {
                break;
            }
        }
        SocketAdapter socketAdapter = (SocketAdapter) obj;
        if (socketAdapter != null) {
            socketAdapter.configureTls(sslSocket, str, list);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        Iterator it = this.socketAdapters.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((SocketAdapter) obj).matchesSocket(sslSocket)) {
                break;
            }
        }
        SocketAdapter socketAdapter = (SocketAdapter) obj;
        if (socketAdapter != null) {
            return socketAdapter.getSelectedProtocol(sslSocket);
        }
        // No adapter matched the socket, so no selected protocol is reported.
        return null;
    }

    @Override
    public final boolean isCleartextTrafficPermitted(String str) {
        Intrinsics.f(str, "hostname");
        // The answer comes per hostname from the system network security policy rather than from
        // any rule in this class.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(str);
    }

    public static final class Companion {}
}
