package network

import app.network.ApiCallRunner
import ixvelio.app.remove.network.model.CustomResult
import kotlinx.coroutines.Deferred
import retrofit2.Response

/** Same as ApiCallRunner.execute. */
suspend fun <T> safeApiCall(block: suspend () -> Deferred<Response<T>>): CustomResult<T> = ApiCallRunner.execute(block)
