/*
 * OkHttp interceptor that adds a bearer Authorization header to base-URL requests that lack one.
 * It reads the token and its expiry from the "snap_edit" preferences. When the token is near
 * expiry it asks TokenProvider for a new one, and it writes the new token and expiry back so later
 * calls reuse them.
 */
package app.network;

import android.app.Application;
import android.content.Context;

import auth.AccessToken;

import app.util.PrefsUtil;


import java.io.IOException;
import java.util.Calendar;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;


public final class AuthHeaderInterceptor implements Interceptor {

   public final Context context;
   public final TokenProvider tokenProvider;


   @Override
   public final Response intercept(Interceptor.Chain chain) throws IOException {
      Interceptor.Chain realChain = chain;
      Request request = realChain.request();
      Request.Builder builder = request.newBuilder();
      String current = request.header("Authorization");
      // A header is added only when none is present and the URL is on the base URL (BaseUrl
      // setting).
      if((current == null || current.length() == 0) && request.url().toString().startsWith(BaseUrl.get(this.context))) {
         // Renew the token when less than a minute of validity is left
         long expired = PrefsUtil.getApplication().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).getLong("ACCESS_TOKEN_EXPIRED_AT", 0L) - Calendar.getInstance().getTimeInMillis();
         // The difference is the remaining validity in ms. An expiry 30 s away gives 30000, which
         // is below 60000, so a new token is made. An absent expiry reads as 0, which also renews.
         if(expired < 60000L) {
            AccessToken token = this.tokenProvider.createToken();
            if(token == null) {
               // If no token could be created, the request goes out unchanged, without an
               // Authorization header.
               return realChain.proceed(request);
            }

            builder.header("Authorization", "Bearer " + token.value);
            PrefsUtil.putPrefString(PrefsUtil.getApplication(), "ACCESS_TOKEN", token.value);
            PrefsUtil.getApplication().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putLong("ACCESS_TOKEN_EXPIRED_AT", token.expiresAt)
                  .apply();
         } else {
            String saved = PrefsUtil.getPrefString(PrefsUtil.getApplication(), "ACCESS_TOKEN");
            // Without a saved token, the header becomes "Bearer " with an empty value.
            builder.header("Authorization", "Bearer ".concat(saved == null ? "" : saved));
         }
      }

      return realChain.proceed(builder.build());
   }

   public AuthHeaderInterceptor(TokenProvider tokenProvider, Application context) {
      this.tokenProvider = tokenProvider;
      this.context = context;
   }
}
