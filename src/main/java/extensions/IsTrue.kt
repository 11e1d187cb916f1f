package extensions

/** A null Boolean counts as false. */
fun Boolean?.isTrue(): Boolean = this == true
