/*
 * Timeout task that, once the inactivity timer fires, runs the thread check and then disconnects
 * the analytics service client.
 */
package app.util;

public final class InactivityDisconnector extends TimeoutTask {
    public final AnalyticsServiceClient service;

    public InactivityDisconnector(AnalyticsServiceClient client, AnalyticsContext context) {
        super(context);
        this.service = client;
    }

    @Override
    public final void onTimeout() {
        AnalyticsServiceClient client;
        analytics.ThreadGuard.verify();
        client = this.service;
        // A client that is already disconnected is skipped, so repeated timeouts do nothing.
        if (client.isConnected()) {
            client.log("Inactivity, disconnecting from device AnalyticsService");
            client.disconnect();
        }
    }
}
