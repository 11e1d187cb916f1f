package net.dralafen;

import http.Request;
import http.Response;

/**
 * Pairs the request to send on the network with the cached response to use.
 */
public final class CacheStrategy {
    /** The request to send on the network. */
    public final Request networkRequest;
    /** The cached response to return or validate. */
    public final Response cacheResponse;

    public CacheStrategy(Request networkRequest, Response cacheResponse) {
        this.networkRequest = networkRequest;
        this.cacheResponse = cacheResponse;
    }

    public static final class Companion {
        /**
         * Returns false whenever either the request or the response Cache-Control carries
         * no-store, whatever the code.
         */
        public static boolean isCacheable(Request request, Response response) {
            int code = response.code;
            // 200, 203, 204, 410, 414 and 501 need only the no-store check at the end.
            if (code != 200 && code != 410 && code != 414 && code != 501 && code != 203 && code != 204) {
                // 307 skips the switch and shares the explicit-freshness check with 302.
                if (code != 307) {
                    if (code == 308 || code == 404 || code == 405) {
                        // These can be cached unless headers forbid it.
                        return !response.cacheControl().noStore && !request.cacheControl().noStore;
                    }
                    switch (code) {
                        case 300:
                        case 301:
                            return !response.cacheControl().noStore && !request.cacheControl().noStore;
                        case 302:
                            break;
                        default:
                            // Always go to network for uncacheable response codes.
                            return false;
                    }
                }
                // These codes can only be cached with the right response headers.
                if (Response.header(response, "Expires") == null
                        && response.cacheControl().maxAgeSeconds == -1
                        && !response.cacheControl().publicCache
                        && !response.cacheControl().privateCache) {
                    // With no Expires, no max-age (-1 means absent), and neither public nor
                    // private, a 302 or 307 is not stored.
                    return false;
                }
            }
            return !response.cacheControl().noStore && !request.cacheControl().noStore;
        }
    }
}
