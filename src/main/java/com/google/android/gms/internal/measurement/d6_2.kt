package com.google.android.gms.internal.measurement

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat

/** The app's service-key and status-bar helpers, under the name the callers use. */
object d6_2 {
    private val services = setOf(
        "remove_object", "remove_background", "enhance_image", "anime",
        "restoration", "restyle", "sky_wizard", "one_touch",
    )

    /** Whether the key names a service this version of the app offers. */
    @JvmStatic
    fun o(key: String): Boolean = key in services

    /** Colours the status bar; lightStatusBar asks for dark icons on a light bar. */
    @JvmStatic
    fun d(activity: Activity, @ColorRes color: Int, lightStatusBar: Boolean) {
        val window = activity.window
        window.statusBarColor = ContextCompat.getColor(activity, color)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }
}
