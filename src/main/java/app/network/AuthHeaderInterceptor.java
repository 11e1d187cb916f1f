package app.network;

import android.app.Application;
import android.content.Context;

import auth.AccessToken;

import app.util.PrefsUtil;

import dj.m_2;

import java.io.IOException;
import java.util.Calendar;

import jj.d0_2;
import jj.t_2;
import jj.y_2;

import ixvelio.app.remove.R;

public final class AuthHeaderInterceptor implements t_2 {

   public final Context context;
   public final TokenProvider tokenProvider;


   @Override
   public final d0_2 intercept(t_2.a_2 chain) throws IOException {
      oj.f_2 realChain = (oj.f_2)chain;
      y_2 request = realChain.f;
      y_2.a_2 builder = new y_2.a_2(request);
      String current = request.d.b("Authorization");
      // A header is added only when none is present and the URL matches base_endpoint through
      // m_2.A.
      if((current == null || current.length() == 0) && m_2.A(request.b.h().toString(), this.context.getString(R.string.base_endpoint))) {
         // Renew the token when less than a minute of validity is left
         long expired = PrefsUtil.getAppContext().getSharedPreferences("snap_edit", 0).getLong("ACCESS_TOKEN_EXPIRED_AT", 0L) - Calendar.getInstance().getTimeInMillis();
         if(expired < 60000L) {
            AccessToken token = this.tokenProvider.createToken();
            if(token == null) {
               // Without a token, the original request goes out with no Authorization header.
               return realChain.b(request);
            }

            builder.a("Authorization", "Bearer " + token.value);
            PrefsUtil.putString(PrefsUtil.getAppContext(), "ACCESS_TOKEN", token.value);
            PrefsUtil.getAppContext().getSharedPreferences("snap_edit", 0).edit().putLong("ACCESS_TOKEN_EXPIRED_AT", token.expiresAt)
                  .apply();
         } else {
            String saved = PrefsUtil.getString(PrefsUtil.getAppContext(), "ACCESS_TOKEN");
            // A missing saved token still sends "Bearer " with an empty value.
            builder.a("Authorization", "Bearer ".concat(saved == null ? "" : saved));
         }
      }

      return realChain.b(builder.b());
   }

   public AuthHeaderInterceptor(TokenProvider tokenProvider, Application context) {
      this.tokenProvider = tokenProvider;
      this.context = context;
   }
}
