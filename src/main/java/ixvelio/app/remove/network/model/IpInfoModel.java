/*
 * Holds one country string that Gson maps from a JSON "country" field; the constructor's Kotlin
 * null check throws on a null country.
 */
package ixvelio.app.remove.network.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

@Keep
public final class IpInfoModel {
    @SerializedName("country")
    private final String country;

    public IpInfoModel(String country) {
        Intrinsics.checkNotNullParameter(country, "country");
        this.country = country;
    }

    public final String getCountry() {
        return country;
    }
}
