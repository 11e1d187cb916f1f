package jl

import com.google.android.gms.internal.ads.vj0
import com.google.android.gms.internal.measurement.d6_2
import items.EffectItem

/**
 * The services of remote config as the screens show them: availableServices are the service keys
 * offered; the other lists are the items of each place, already limited to offered services.
 */
class ServicesLists(
    availableServices: List<String>,
    homeTopBannerServices: List<EffectItem>,
    homeSelectorServices: List<EffectItem>,
    @JvmField val savedSuccessPopupServices: List<EffectItem>,
) {
    /** The keys of the offered services. */
    @JvmField
    val enabledNames: List<String> = availableServices

    /** The home grid. */
    @JvmField
    val primaryItems: List<EffectItem> = homeTopBannerServices

    /** The home tools sheet. */
    @JvmField
    val secondaryItems: List<EffectItem> = homeSelectorServices

    /** Every offered service as an item, in availableServices order. */
    val services: List<EffectItem> = availableServices.filter { d6_2.o(it) }.map { vj0.e(it) }
}
