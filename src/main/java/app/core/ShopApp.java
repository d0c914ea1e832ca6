/*
 * Holds app-wide state for the shop app and builds the OkHttp interceptor chain. The constructor
 * publishes itself and the Application through static fields that the other classes here read, so
 * it must run before any of them. The cookie field is the shared Cookie header: request
 * interceptors send it, while the auth cookie interceptor and the cookie refresh callback rebuild
 * it.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import app.action.url.DeepLinkRouter;
import app.bridge.ModuleProvider;
import app.bridge.Result;
import app.bridge.ResultSource;
import app.bridge.component.ComponentConfig;
import app.bridge.theme.CartApi;
import app.cms.FragmentFactory;
import app.cms.config.AppConfig;
import app.core.api.ApiConfig;
import app.torlanix.api.HttpLogStore;
import app.ui.radio.Navigator;
import app.ui.radio.UserAgentHolder;
import app.util.LocaleManager;
import app.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ShopApp implements ResultSource {
  public static ShopApp instance;
  public static Application application;
  public static ModuleProvider shopApi;
  public static Activity currentActivity;
  public static Context context;
  public String cookie = "";
  public FragmentFactory dialogHost;
  public ApiConfig appSettings;
  public OkHttpClient httpClient;
  public OkHttpClient cookieHttpClient;

  public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
  public Application.ActivityLifecycleCallbacks activityCallbacks;
  public Result apiProvider = null;


  public ShopApp(Application app) {
    instance = this;
    application = app;
    context = application;
    // The Application itself must implement ModuleProvider, or this cast throws.
    shopApi = (ModuleProvider) app;
  }

  @Override
  public Result getResult() {
    // The router is created lazily on first use and reused afterwards; this is not synchronized.
    if (apiProvider == null) {
      apiProvider = new DeepLinkRouter();
    }
    return apiProvider;
  }

  public static Resources getResources() {
    return context.getResources();
  }

  public ComponentConfig getSessionManager() {
    return shopApi.getSessionModule().getSessionManager();
  }


  @NonNull
  public CartApi getCartApi() {
    return shopApi.getThemeModule().getResult();
  }


  public List<Interceptor> buildInterceptors() {
    List<Interceptor> interceptorList = new ArrayList<>();

    // The first request that finds a non-empty stored cookie header caches it in cookie, and after
    // that the cached value is sent unchanged until something rewrites the field. With nothing
    // stored, no Cookie header is added.
    Interceptor cookieInterceptor = (Interceptor.Chain chain) -> {
      Request request = chain.request();
      if (!cookie.isEmpty() || !Navigator.buildCookieHeader(application).isEmpty()) {
        if (cookie.isEmpty()) {
          cookie = Navigator.buildCookieHeader(application);
        }
        request = request.newBuilder().addHeader("Cookie", cookie).build();
      }
      return chain.proceed(request);
    };
    interceptorList.add(cookieInterceptor);

    Interceptor userAgentInterceptor = chain -> {
      Request request = chain.request();
      Application app = application;
      String userAgentStr;
      // Locks on the holder class so that concurrent requests create the user agent string once
      // and then reuse it.
      synchronized (UserAgentHolder.class) {
        if (app == null) {
          throw new NullPointerException("Context cannot be null");
        }
        if (UserAgentHolder.userAgent == null) {
          UserAgentHolder.userAgent = UserAgentHolder.createUserAgent(app);
        }
        userAgentStr = UserAgentHolder.userAgent;
      }

      return chain.proceed(request.newBuilder()
          .addHeader("User-Agent", userAgentStr)
          .build());
    };
    interceptorList.add(userAgentInterceptor);

    Interceptor languageInterceptor = chain -> {
      Request request = chain.request();
      String language = LocaleManager.getSelectedLanguage(application);

      return chain.proceed(request.newBuilder().addHeader("Accept-Language", language).build());
    };
    interceptorList.add(languageInterceptor);

    // Method references run the two static interceptors below in this same chain.
    Interceptor shopIdInterceptor = ShopApp::appendShopIdParams;
    interceptorList.add(shopIdInterceptor);

    Interceptor responseShopIdInterceptor = ShopApp::checkResponseShopId;
    interceptorList.add(responseShopIdInterceptor);

    // The logger is built last, so when the list is installed in order it records each request
    // after the headers and query parameters above have been added.
    Interceptor loggingInterceptor =
        new HttpLoggingInterceptor(
            message -> HttpLogStore.getInstance().append(message + "\n")
        );

    ((HttpLoggingInterceptor) loggingInterceptor).setLevel(HttpLoggingInterceptor.Level.BODY);
    // Session cookies must not end up in the log.
    ((HttpLoggingInterceptor) loggingInterceptor).redactHeader("Cookie");
    ((HttpLoggingInterceptor) loggingInterceptor).redactHeader("Set-Cookie");
    interceptorList.add(loggingInterceptor);
    return interceptorList;
  }

  /**
   * Adds shopId from the configuration unless the URL already has it under any letter case, and
   * always appends lang. For example, /items becomes /items?shopId=7&lang=en when the shop id is 7
   * and the language is en, while /items?SHOPID=3 keeps 3 and only gets lang.
   */
  public static Response appendShopIdParams(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();

    HttpUrl url = request.url();
    Set<String> queryParameterNames = request.url().queryParameterNames();

    HttpUrl.Builder builder = url.newBuilder();

    boolean hasShopIdParam = false;
    for (String p : queryParameterNames) {
      if (p.toLowerCase().equals("shopId".toLowerCase())) {
        hasShopIdParam = true;
        break;
      }
    }

    if (!hasShopIdParam) {
      builder.addQueryParameter("shopId", String.valueOf(AppConfig.INSTANCE.getShopId()));
    }
    builder.addQueryParameter("lang", LocaleManager.getSelectedLanguage(context));

    return chain.proceed(request.newBuilder().url(builder.build()).build());
  }

  /**
   * Compares the response's x-shop-id header with the configured shop id as strings and records an
   * exception on a mismatch. The response is returned unchanged either way, and a missing header
   * skips the check. A configured 12 against a header of "012" counts as a mismatch.
   */
  public static Response checkResponseShopId(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    String url = request.url().toString();
    Response response = chain.proceed(request);
    String responseShopId = response.header("x-shop-id");

    if (responseShopId != null) {
      String shopId = String.valueOf(AppConfig.INSTANCE.getShopId());
      if (!shopId.equals(responseShopId)) {
        String message =
            "Shop ID mismatch error : Expect"
                + shopId
                + "but"
                + responseShopId
                + ", Request url: "
                + url;
        Logger.getInstance().recordException(new Exception("ErrorCode: 91400, " + message));
      }
    }
    return response;
  }
}
