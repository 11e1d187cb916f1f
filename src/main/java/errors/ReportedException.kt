package errors

/** An error reported to the log (Timber.e) with the place it came from as a code. */
class ReportedException(message: String, val code: Int) : Exception(message)
