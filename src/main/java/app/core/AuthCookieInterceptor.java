/*
 * Watches responses for a Set-Cookie header carrying a cookie named auth. When it finds one, it
 * saves the value to cookie preferences and rebuilds the app's shared outgoing Cookie header. The
 * response itself is always passed back untouched.
 */
package app.core;

import app.prefs.store.CookiePreferences;
import app.ui.radio.Navigator;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AuthCookieInterceptor implements Interceptor {
  public final ShopApp app;

  public AuthCookieInterceptor(ShopApp app) {
    this.app = app;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Response resp = chain.proceed(chain.request());
    if (!resp.headers("Set-Cookie").isEmpty()) {
      List<String> cookies = resp.headers("Set-Cookie");
      for (String cookie : cookies) {
        // This is a substring test, so a header such as "oauth_state=x" also matches; since it
        // holds no cookie named exactly auth, the method then returns without looking at later
        // headers.
        if (cookie.contains("auth")) {
          // only the first header mentioning "auth" is inspected
          for (HttpCookie httpCookie : HttpCookie.parse(cookie)) {
            if (httpCookie.getName().equals("auth")) {
              // For "auth=abc; Path=/" the stored value is "abc"; commit writes it synchronously
              // before the header is rebuilt from the application.
              CookiePreferences.getInstance(ShopApp.application).prefs.edit()
                  .putString("com.torlanix.cookie.auth", httpCookie.getValue()).commit();
              app.cookie = Navigator.buildCookieHeader(ShopApp.application);
              return resp;
            }
          }
          return resp;
        }
      }
    }
    return resp;
  }
}
