package gallery

/** A gallery album (MediaStore bucket); id is null for "all photos". */
data class Album(
    @JvmField val id: String?,
    @JvmField val name: String,
    @JvmField val imageCount: Int,
)
