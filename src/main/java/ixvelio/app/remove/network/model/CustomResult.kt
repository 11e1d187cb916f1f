/*
 * Models an outcome as Success with data, or as Error with a code, an exception and an optional
 * status and retry-after.
 */
package ixvelio.app.remove.network.model

sealed class CustomResult<out T> {

    data class Success<out T>(val data: T) : CustomResult<T>()

    data class Error(
        val errorCode: Int,
        val exception: Exception,
        val statusCode: Int? = null,
        val retryAfter: Long? = null
    ) : CustomResult<Nothing>()
}
