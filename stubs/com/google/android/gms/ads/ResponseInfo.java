// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which Maven Central does not serve.
package com.google.android.gms.ads;

/** What served an ad: the stand-in serves every ad itself. */
public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return "stand-in";
    }

    public String getResponseId() {
        return "stand-in";
    }
}
