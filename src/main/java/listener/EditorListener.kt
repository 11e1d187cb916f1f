package listener

/** Told when the sky editor has shown a new sky image. */
fun interface EditorListener {
    fun onImageChanged(path: String?)
}
