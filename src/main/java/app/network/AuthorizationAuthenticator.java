package app.network;

import android.content.Context;
import auth.AccessToken;

import app.util.PrefsUtil;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Rebuilds a failed request with a freshly issued bearer token, or returns null when no token can
 * be made.
 */
public final class AuthorizationAuthenticator implements Authenticator {

   public final TokenProvider tokenProvider;

   public AuthorizationAuthenticator(TokenProvider tokenProvider) {
      this.tokenProvider = tokenProvider;
   }

   @Override
   public final Request authenticate(Route route, final Response response) {
      // Issues a fresh token and repeats the failed request with it, once: a 401 to a request
      // that already carried a fresh token is final.
      if (response.priorResponse() != null) {
         return null;
      }
      AuthorizationAuthenticator authenticator = AuthorizationAuthenticator.this;
      // Calls tokenStore.b() every time before issuing, whereas createToken calls it only
      // when c() is null.
      authenticator.tokenProvider.tokenStore.sync();
      AccessToken token = authenticator.tokenProvider.createToken();
      if(token == null) {
         return null;
      }
      String value = token.value;
      // Saves the token and its expiry to the same preferences that
      // AuthHeaderInterceptor reads, so later requests reuse it.
      PrefsUtil.putPrefString(PrefsUtil.getApplication(), "ACCESS_TOKEN", value);
      PrefsUtil.getApplication().getSharedPreferences("snap_edit", Context.MODE_PRIVATE).edit().putLong("ACCESS_TOKEN_EXPIRED_AT", token.expiresAt)
            .apply();
      // Setting the header replaces any earlier one, leaving exactly one Authorization header
      // on the retried request.
      return response.request().newBuilder().header("Authorization", "Bearer ".concat(value)).build();
   }
}
