package ixvelio.app.remove.data

/** Body of the restyle / imagen styles JSON. */
data class RestyleEffectsResponse(val styles: List<Effect>? = null)
