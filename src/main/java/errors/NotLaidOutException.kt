package errors

/** Logged when a view has to be measured but has no size yet. */
class NotLaidOutException(message: String = "View is not laid out") : IllegalStateException(message)
