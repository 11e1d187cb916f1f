package app.network;

import dj.m_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import jj.d0_2;
import jj.s_2;
import jj.t_2;
import jj.y_2;

public final class TimeoutInterceptor implements t_2 {


   @Override
   public final d0_2 intercept(t_2.a_2 chain) throws IOException {
      oj.f_2 realChain = (oj.f_2)chain;
      y_2 request = realChain.f;
      s_2 url = request.b;
      d0_2 response;
      // Only the two enhance paths get longer timeouts. These strings must match the paths in
      // ApiService.
      if(!m_2.A(url.b(), "api/v2/enhance") && !m_2.A(url.b(), "api/v2/pro/enhance")) {
         response = realChain.b(request);
      } else {
         rm.a_2.a_3 logger = rm.a_2.a;
         logger.j("LogService");
         logger.a("Update timeout for enhance image");
         int timeout = realChain.g;
         TimeUnit unit = TimeUnit.MILLISECONDS;
         // All three timeouts become twice realChain.g; for example, 30000 ms becomes 60000 ms.
         response = realChain.d(timeout * 2, unit).f(timeout * 2, unit).g(timeout * 2, unit).b(request);
      }

      return response;
   }
}
