package app.network;

import auth.AccessToken;

import app.util.PrefsUtil;

import app.util.args.m_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import ji.q_2;
import ji.u_2;

import jj.c0_2;
import jj.d0_2;
import jj.g0_2;
import jj.r_2;
import jj.s_2;
import jj.y_2;

import kotlinx.coroutines.f0_2;

import app.function.p;

/**
 * Rebuilds a failed request with a freshly issued bearer token, or returns null when no token can
 * be made.
 */
public final class AuthorizationAuthenticator implements jj.b_2 {

   public final TokenProvider tokenProvider;

   public AuthorizationAuthenticator(TokenProvider tokenProvider) {
      this.tokenProvider = tokenProvider;
   }

   @Override
   public final y_2 b(g0_2 route, final d0_2 response) {
      try {
         // Issues a fresh token and repeats the failed request with it
         final class AuthorizeSuspend extends oi.h implements p {

            AuthorizeSuspend(mi.d_2<? super AuthorizeSuspend> completion) {
               super(2, (mi.d_2) completion);
            }

            @Override
            public final mi.d_2<m_2> a(Object value, mi.d_2<?> completion) {
               return (mi.d_2<m_2>) (mi.d_2) new AuthorizeSuspend((mi.d_2) completion);
            }

            @Override
            public final Object r(Object value, Object completion) {
               return ((AuthorizeSuspend) (Object) this.a((f0_2) value, (mi.d_2) completion)).o(m_2.a);
            }

            @Override
            public final Object o(Object result) {
               y_2 newRequest;
               va.a_2.h(result);
               AuthorizationAuthenticator authenticator = AuthorizationAuthenticator.this;
               // Calls tokenStore.b() every time before issuing, whereas createToken calls it only
               // when c() is null.
               authenticator.tokenProvider.tokenStore.b();
               AccessToken token = authenticator.tokenProvider.createToken();
               if(token != null) {
                  String value = token.value;
                  // Saves the token and its expiry to the same preferences that
                  // AuthHeaderInterceptor reads, so later requests reuse it.
                  PrefsUtil.putString(PrefsUtil.getAppContext(), "ACCESS_TOKEN", value);
                  PrefsUtil.getAppContext().getSharedPreferences("snap_edit", 0).edit().putLong("ACCESS_TOKEN_EXPIRED_AT", token.expiresAt)
                        .apply();
                  y_2 request = response.d;
                  new LinkedHashMap<>();
                  String method = request.c;
                  c0_2 body = request.e;
                  Map tags = request.f;
                  Map mutableTags;
                  if(tags.isEmpty()) {
                     mutableTags = new LinkedHashMap<>();
                  } else {
                     mutableTags = u_2.o(tags);
                  }

                  r_2.a_2 headers = request.d.f();
                  // Removing the header before adding it leaves exactly one Authorization header
                  // on the retried request.
                  headers.f("Authorization");
                  String authorization = "Bearer ".concat(value);
                  headers.a("Authorization", authorization);
                  s_2 url = request.b;
                  if(url == null) {
                     throw new IllegalStateException("url == null".toString());
                  }

                  r_2 builtHeaders = headers.d();
                  byte[] emptyBytes = kj.c_2.a;
                  Map immutableTags;
                  // Empty tags reuse the shared q_2.c map. Otherwise a copy is wrapped as
                  // unmodifiable, so later changes to mutableTags do not reach the request.
                  if(mutableTags.isEmpty()) {
                     immutableTags = q_2.c;
                  } else {
                     immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(mutableTags));
                  }

                  newRequest = new y_2(url, method, builtHeaders, body, immutableTags);
               } else {
                  newRequest = null;
               }

               return newRequest;
            }
         }
         return (y_2) kotlinx.coroutines.h.c(new AuthorizeSuspend(null));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Rethrows any Throwable unchanged, including checked ones, without wrapping it; erasure lets
    * the unchecked cast pass.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
