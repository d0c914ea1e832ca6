package app.core.api;

import com.apollographql.apollo.api.CustomTypeAdapter;
import com.apollographql.apollo.api.CustomTypeValue;
import com.torlanix.graphql.api.type.Json;
import com.torlanix.retrofit.apiservice.CdnService;

import app.cms.config.AppConfig;
import app.core.network.ApiGlobals;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import time.Timestamp;

import java.math.BigDecimal;

/**
 * Completes the app's Retrofit builders (client, Gson, RxJava 2 calls) and holds the adapters of
 * the GraphQL custom scalars: TIMESTAMP as epoch milliseconds, JSON as its decoded tree.
 */
public class RetrofitFactory {

    public static final CustomTypeAdapter<Timestamp> timestampAdapter = new CustomTypeAdapter<Timestamp>() {
        @Override
        public Timestamp decode(CustomTypeValue<?> value) {
            return new Timestamp(new BigDecimal(value.value.toString()).longValue());
        }

        @Override
        public CustomTypeValue<?> encode(Timestamp value) {
            return CustomTypeValue.fromRawValue(value.getTimeLong());
        }
    };

    public static final CustomTypeAdapter<Json> jsonAdapter = new CustomTypeAdapter<Json>() {
        @Override
        public Json decode(CustomTypeValue<?> value) {
            return new Json(value.value);
        }

        @Override
        public CustomTypeValue<?> encode(Json value) {
            return CustomTypeValue.fromRawValue(value.getRaw());
        }
    };

    public static Retrofit.Builder withClient(Retrofit.Builder builder, OkHttpClient client) {
        // String answers (the cart's raw JSON, counts) are taken as they come; the rest through Gson.
        return builder.client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(ApiGlobals.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /** The CDN service on the current CDN host, which the shop's app settings may change. */
    public static CdnService createCdnService(OkHttpClient client) {
        return withClient(new Retrofit.Builder().baseUrl("https://" + AppConfig.INSTANCE.getCdnHost()), client)
                .build().create(CdnService.class);
    }
}
