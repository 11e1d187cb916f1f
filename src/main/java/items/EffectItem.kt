package items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One service of the app as the home grids and popups list it: id and name are the service key
 * (e.g. "remove_object") that the screens dispatch on; title and icon are what a cell shows.
 */
data class EffectItem(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField @StringRes val title: Int,
    @JvmField @DrawableRes val icon: Int,
)
