/*
 * Builds signed JWT access tokens for the API. The KronosClock supplies network-synchronised time
 * for the issue moment, and remote config sets the token's lifetime. Callers store the returned
 * token and its expiry themselves.
 */
package app.network;

import android.app.Application;
import android.content.Context;

import auth.AccessToken;
import com.lyft.kronos.KronosClock;
import timber.log.Timber;

import app.background.removal.RemoteConfig;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;

import ixvelio.app.remove.R;

public final class TokenProvider {

   public final Context context;
   public final KronosClock tokenStore;

   public TokenProvider(KronosClock tokenStore, Application context) {
      this.tokenStore = tokenStore;
      this.context = context;
   }

   public final AccessToken createToken() {
      KronosClock store = this.tokenStore;
      AccessToken token;
      try {
         // A sync is attempted only when the clock has no synced time yet.
         if(store.getCurrentNtpTimeMs() == null) {
            store.sync();
         }

         Long syncedTime = store.getCurrentNtpTimeMs();
         // Falls back to the device clock when no synced time is available
         long issuedAt = syncedTime != null ? syncedTime.longValue() : System.currentTimeMillis();
         Integer jwtDurationInMinutes = RemoteConfig.getFetchConfig().getJwtDurationInMinutes();
         // Example: a configured 10 minutes gives expiresAt = issuedAt + 600000. Without a
         // configured value the lifetime is 5 minutes.
         long expiresAt = (jwtDurationInMinutes != null ? jwtDurationInMinutes.intValue() : 5) * 60000L + issuedAt;
         String jwt = Jwts.builder().setSubject("ignore").claim("platform", "android").claim("version", "3.8.2")
               .setExpiration(new Date(expiresAt)).signWith(SignatureAlgorithm.HS256, this.context.getString(R.string.api_key))
               .compact();
         token = new AccessToken(jwt, expiresAt);
      } catch (Exception e) {
         Timber.Forest.e(e);
         token = null;
      }

      return token;
   }
}
