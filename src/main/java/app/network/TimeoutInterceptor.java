/*
 * OkHttp interceptor that doubles the connect, read and write timeouts for the two enhance
 * endpoints and logs the change. It passes every other request through untouched, and the new
 * limits apply to this call only.
 */
package app.network;


import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

public final class TimeoutInterceptor implements Interceptor {


   @Override
   public final Response intercept(Interceptor.Chain chain) throws IOException {
      Interceptor.Chain realChain = chain;
      Request request = realChain.request();
      HttpUrl url = request.url();
      Response response;
      // Both paths are checked because "api/v2/pro/enhance" does not contain "api/v2/enhance".
      if(!url.encodedPath().contains("api/v2/enhance") && !url.encodedPath().contains("api/v2/pro/enhance")) {
         response = realChain.proceed(request);
      } else {
         Timber.Forest logger = Timber.Forest;
         logger.tag("LogService");
         logger.d("Update timeout for enhance image");
         // The doubling starts from the chain's read timeout, even for the connect and write
         // limits.
         int timeout = realChain.readTimeoutMillis();
         TimeUnit unit = TimeUnit.MILLISECONDS;
         // All three timeouts become twice the read timeout; for example, 30000 ms becomes 60000 ms.
         response = realChain.withConnectTimeout(timeout * 2, unit).withReadTimeout(timeout * 2, unit).withWriteTimeout(timeout * 2, unit).proceed(request);
      }

      return response;
   }
}
