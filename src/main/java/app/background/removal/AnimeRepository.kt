package app.background.removal

import android.content.Context
import app.network.ApiService
import style.EffectStyleApplier

/**
 * Holds the anime request being built across the style picker, the quality sheet and the result
 * screen (one instance, Koin single).
 */
class AnimeRepository(
    @JvmField val context: Context,
    @JvmField val apiService: ApiService,
) {
    @JvmField
    var request: EffectStyleApplier = EffectStyleApplier()
}
