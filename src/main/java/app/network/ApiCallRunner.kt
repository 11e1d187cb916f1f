package app.network

import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.Deferred
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * Runs an ApiService call (a Deferred Retrofit response) and wraps its outcome: Success(body), or Error with
 * errorCode = the HTTP status for an HTTP failure, [NETWORK_ERROR] when the server could not be reached,
 * [EMPTY_BODY] for a 2xx answer without a body, [UNKNOWN_ERROR] otherwise. A 429 carries Retry-After (seconds).
 */
object ApiCallRunner {
    const val NETWORK_ERROR = -1
    const val EMPTY_BODY = -2
    const val UNKNOWN_ERROR = -3

    suspend fun <T> execute(block: suspend () -> Deferred<Response<T>>): CustomResult<T> = try {
        toResult(block().await())
    } catch (e: HttpException) {
        CustomResult.Error(e.code(), e, e.code())
    } catch (e: IOException) {
        CustomResult.Error(NETWORK_ERROR, e)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        CustomResult.Error(UNKNOWN_ERROR, e)
    }

    suspend fun <T> call(block: suspend () -> Deferred<Response<T>>): CustomResult<T> = execute(block)

    suspend fun <T> safeCall(block: suspend () -> Deferred<Response<T>>): CustomResult<T> = execute(block)

    fun <T> toResult(response: Response<T>): CustomResult<T> {
        val code = response.code()
        if (response.isSuccessful) {
            val body = response.body()
                ?: return CustomResult.Error(EMPTY_BODY, IllegalStateException("empty body ($code)"), code)
            return CustomResult.Success(body)
        }
        val retryAfter = response.headers()["Retry-After"]?.trim()?.toLongOrNull()
        return CustomResult.Error(code, HttpException(response), code, retryAfter)
    }
}
