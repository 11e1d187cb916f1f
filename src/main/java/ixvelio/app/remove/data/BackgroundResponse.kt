package ixvelio.app.remove.data

/** Body of the backgrounds JSON (sky wizard and remove-background templates). */
data class BackgroundResponse(val backgrounds: List<PhotoBackground>? = null)
