package auth

/** A signed bearer token and the wall-clock millisecond at which it expires. */
class AccessToken(@JvmField val value: String, @JvmField val expiresAt: Long)
