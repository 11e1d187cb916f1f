package ixvelio.app.remove.network.model;

import androidx.annotation.Keep;

import vi.Intrinsics;

import xf.b_2;

/**
 * Keep stops code shrinking from removing or renaming this model class.
 */
@Keep
public final class IpInfoModel {
    @b_2("country")
    private final String country;

    public IpInfoModel(String country) {
        Intrinsics.f(country, "country");
        this.country = country;
    }

    public final String getCountry() {
        return country;
    }
}
