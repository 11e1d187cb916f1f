/*
 * Holds three reflected Method handles for a socket class: session ticket setter, hostname setter
 * and ALPN protocol getter; the constructor takes them in that order.
 */
package app.tls2;

import java.lang.reflect.Method;

public final class ReflectedSocketMethods {
    public final Method alpnProtocolsGetter;
    public final Method hostnameSetter;
    public final Method sessionTicketSetter;

    public ReflectedSocketMethods(Method sessionTicketSetter, Method hostnameSetter, Method alpnProtocolsGetter) {
        this.sessionTicketSetter = sessionTicketSetter;
        this.hostnameSetter = hostnameSetter;
        this.alpnProtocolsGetter = alpnProtocolsGetter;
    }
}
