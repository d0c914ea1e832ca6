package httpclient;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.api.ApiConfig;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Builds the app's OkHttp clients: the application interceptors, then the network ones, with the
 * body logged through the config's logger when logging is on.
 */
public class HttpClients {
    public static OkHttpClient buildHttpClient(ApiConfig config, List<Interceptor> interceptors,
                                               List<Interceptor> networkInterceptors) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        builder.interceptors().addAll(interceptors);
        builder.networkInterceptors().addAll(networkInterceptors);
        if (config.isLoggable && config.logger != null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(config.logger::log);
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        return builder.build();
    }
}
