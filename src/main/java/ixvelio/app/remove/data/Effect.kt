package ixvelio.app.remove.data

/**
 * One style of the anime and restyle lists (from the styles JSON of the asset server).
 */
data class Effect(
    val name: String? = null,
    val styleId: String? = null,
    val thumbnailUrl: String? = null,
    val isPremium: Boolean = false,
    val category: String? = null,
)
