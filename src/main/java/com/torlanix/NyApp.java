/*
 * Sets up the app process in two stages. attachBaseContext creates the ShopApp component,
 * initialises AppConfig and wraps the context with locale settings. onCreate then reads AppConfig
 * to build the API settings, the HTTP clients, the Retrofit services and the optional GraphQL
 * clients, and stores them in process-wide singletons and static fields. Both stages skip their
 * work in an isolated process; onCreate detects this because appComponent is still null. The six
 * module getters load their implementations by class name on first use, each under a lock on its
 * module type, and getResult lazily creates a DeepLinkRouter on the component.
 */
package com.torlanix;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import androidx.annotation.Nullable;

import com.apollographql.apollo.ApolloClient;
import com.apollographql.apollo.api.internal.Utils;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.torlanix.base.facebook.FacebookApiService;
import com.torlanix.data.Builder;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplate;
import com.torlanix.graphql.api.type.CustomType;
import com.torlanix.nineyirouter.NyRouterEngine;
import com.torlanix.retrofit.EmptyApi2Service;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.retrofit.apiservice.Api2Service;
import com.torlanix.retrofit.apiservice.AppCdnService;
import com.torlanix.retrofit.apiservice.CdnService;
import com.torlanix.retrofit.apiservice.CdnServiceKt;
import com.torlanix.retrofit.apiservice.CmsService;
import com.torlanix.retrofit.apiservice.DynamicApiService;
import com.torlanix.retrofit.apiservice.CyteRoService;
import com.torlanix.retrofit.apiservice.CyteRoServiceKt;
import com.torlanix.retrofit.apiservice.LoginApiService;
import com.torlanix.retrofit.apiservice.TrackService;
import com.torlanix.retrofit.apiservice.WebApiService;
import com.torlanix.retrofit.apiservice.WebApiServiceKt;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusBuilder;
import de.greenrobot.event.EventBusException;

import app.core.ActivityStackCallbacks;
import app.core.AppResourceProvider;
import app.core.AuthCookieInterceptor;
import app.core.GcmTokenRegistrationCallbacks;
import app.core.LocaleInitCallbacks;
import app.core.MemberPreferences;
import app.core.RawResourceIds;
import app.core.ShopApp;
import app.analytics2.AdvertisingIdProvider;
import app.analytics2.GaEventTracker;
import app.analytics2.RetailStoreViewModel;
import app.torlanix.api.TorlaNixApiClientKt;
import app.core.api.NoOpTrackService;
import app.core.api.RetrofitFactory;
import app.cms.config.AppConfig;
import app.cms.config.CmsPreferences;
import app.cms.config.ConditionType;
import app.cms.config.model.CurrencyInfo;
import app.display.AdultCensor;
import app.analytics.AnalyticsFacade;
import app.context.ResourceFacade;
import app.core.base.facade.ui.UiManager;
import app.facebook.FacebookApiHolder;
import app.facebook.FacebookManager;
import app.bridge.ModuleProvider;
import app.bridge.Result;
import app.bridge.ResultSource;
import app.bridge.component.ComponentModule;
import app.bridge.feature.FeatureModule;
import app.bridge.init.InitModule;
import app.core.base.module.member.MemberModule;
import app.bridge.named.NamedModule;
import app.bridge.theme.ThemedModule;
import app.prefs.RepoManager;
import app.util.ImageLoader;
import app.util.LocaleManager;
import app.util.Logger;
import app.util.TemplateStore;
import app.price.PriceFormatConfig;
import app.price.PriceFormatHelper;
import app.theme.ThemeColorManager;
import app.cms.FragmentFactory;
import app.ui.radio.Navigator;
import app.core.network.ApiGlobals;
import app.payload.TextPayload;
import app.action.url.DeepLinkRouter;
import app.core.ui.UiDelegateImpl;

import httpclient.HttpClients;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

import retrofit2.Retrofit;

public class NyApp extends Application implements ModuleProvider, ResultSource {

    public static final String TAG = NyApp.class.getSimpleName();

    /**
     * Set only by attachBaseContext outside isolated processes and left null otherwise. onCreate
     * treats null as the signal to skip all setup. getResult dereferences it without a check, so
     * it relies on this field having been set.
     */
    public ShopApp appComponent;
    public ThemedModule userModule;
    public NamedModule featureModule;

    public ComponentModule cacheModule;

    /**
     * Returns the component's apiProvider, creating a DeepLinkRouter on the first call and reusing
     * it afterwards. The check-then-assign runs without a lock.
     */
    @Override
    public Result getResult() {
        if (appComponent.apiProvider == null) {
            appComponent.apiProvider = new DeepLinkRouter();
        }
        return appComponent.apiProvider;
    }

    public MemberModule pushModule;

    /**
     * Volatile so the unsynchronized null check in getInitModule sees a module published by
     * another thread under the lock.
     */
    public volatile InitModule analyticsModule;

    public FeatureModule settingsModule;

    @Override
    public void attachBaseContext(Context base) {
        // From Android 9 on, Process.isIsolated answers directly. An isolated process only gets
        // the plain base context and leaves appComponent null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (Process.isIsolated()) {
                super.attachBaseContext(base);
                return;
            }
        } else {
            // Below android 9 (P), use this way to check isolated process
            try {
                // Any SecurityException from this call is treated as meaning the process is
                // isolated, so setup returns early with the unwrapped context.
                ActivityManager am = (ActivityManager) base.getSystemService(Context.ACTIVITY_SERVICE);
                am.getRunningAppProcesses();
            } catch (SecurityException e) {
                super.attachBaseContext(base);
                return;
            }
        }

        // Created before AppConfig.init and the locale wrapping, so it exists whenever onCreate
        // runs in a normal process.
        appComponent = new ShopApp(this);

        // Initialised with the raw base context, before it is replaced by the locale-wrapped one
        // below.
        AppConfig.INSTANCE.init(base);

        // Under Robolectric, Firebase is initialised explicitly and the locale wrapper is not
        // applied.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            FirebaseApp.initializeApp(base);
        } else {
            // The context passed to super is the one returned here, so the app's resources follow
            // the stored locale settings.
            base = LocaleManager.applyLocaleSettings(base);
        }
        super.attachBaseContext(base);
    }

    @Override
    public InitModule getInitModule() {
        // Loaded by name and built at most once under a lock on the module type. Any failure
        // (class not found, wrong type, init throwing) is swallowed and the getter may return
        // null. A failed lookup leaves the field null and is retried on the next call. If init
        // throws, the field is still assigned and that module is returned from then on.
        if (analyticsModule == null) {
            try {
                synchronized (InitModule.class) {
                    if (analyticsModule == null) {
                        // The cast fails with ClassCastException if the named class does not
                        // implement InitModule. That exception lands in the outer catch and leaves
                        // the field null.
                        InitModule module = (InitModule) Class.forName("e.a.a.f.a")
                                .newInstance();
                        try {
                            module.init(this);
                        } finally {
                            analyticsModule = module;
                        }
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return analyticsModule;
    }

    @Nullable
    @Override
    public MemberModule getSessionModule() {
        // Uses the same double-checked, lock-guarded load as getInitModule. Here the field is
        // assigned before init runs, and the field is not volatile. If init throws, the exception
        // is swallowed and the module stays in the field, so later calls return it without
        // retrying. A failed class lookup or cast leaves the field null, and the next call tries
        // again.
        if (pushModule == null) {
            try {
                synchronized (MemberModule.class) {
                    if (pushModule == null) {
                        pushModule = (MemberModule) Class.forName("e.a.a.d.b")
                                .newInstance();
                        pushModule.init(this);
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return pushModule;
    }

    @Override
    public NamedModule getConfigModule() {
        // Follows the same pattern as getSessionModule, with a lock on NamedModule: the field is
        // assigned before init, and a failed lookup returns null.
        if (featureModule == null) {
            try {
                synchronized (NamedModule.class) {
                    if (featureModule == null) {
                        featureModule = (NamedModule) Class.forName("e.a.a.g.a")
                                .newInstance();
                        featureModule.init(this);
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return featureModule;
    }

    @Override
    public ComponentModule getComponentModule() {
        // Follows the same pattern as getSessionModule, locked on ComponentModule.
        if (cacheModule == null) {
            try {
                synchronized (ComponentModule.class) {
                    if (cacheModule == null) {
                        cacheModule = (ComponentModule) Class.forName("e.a.a.b.b")
                                .newInstance();
                        cacheModule.init(this);
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return cacheModule;
    }

    @Nullable
    @Override
    public FeatureModule getFeatureModule() {
        // Follows the same pattern as getSessionModule, locked on FeatureModule. It returns null
        // when the named class cannot be loaded or instantiated.
        if (settingsModule == null) {
            try {
                synchronized (FeatureModule.class) {
                    if (settingsModule == null) {
                        settingsModule = (FeatureModule) Class.forName("app.resources.CouponModule")
                                .newInstance();
                        settingsModule.init(this);
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return settingsModule;
    }

    @Override
    public ThemedModule getThemeModule() {
        // Follows the same pattern as getSessionModule, locked on ThemedModule.
        if (userModule == null) {
            try {
                synchronized (ThemedModule.class) {
                    if (userModule == null) {
                        userModule = (ThemedModule) Class.forName("app.cart.CartModuleImpl")
                                .newInstance();
                        userModule.init(this);
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return userModule;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // attachBaseContext leaves this null in an isolated process, so none of the singletons
        // below are created there.
        if (appComponent == null) {
            // not set up in isolated processes, see attachBaseContext
            return;
        }

        // The repository singleton is kept if one already exists. Most other singletons in this
        // method are overwritten on every call.
        if (RepoManager.instance == null) {
            RepoManager.instance = new RepoManager(this);
        }
        FacebookManager.getInstance().init(ShopApp.context);

        // The advertising-ID provider is always replaced with a fresh instance backed by its own
        // preferences state.
        AdvertisingIdProvider.PrefsState adIdPrefsState = new AdvertisingIdProvider.PrefsState(ShopApp.application);
        AdvertisingIdProvider.instance = new AdvertisingIdProvider(adIdPrefsState);

        // The Stetho debug bridge runs only in debug builds, and never under Robolectric.
        if (AppConfig.INSTANCE.isDebugEnabled() && !"robolectric".equals(Build.FINGERPRINT)) {
            Stetho.initializeWithDefaults(ShopApp.application);
        }

        // installDefaultEventBus throws EventBusException once a default bus exists, so a second
        // run keeps the first bus. Turning off sendNoSubscriberEvent stops NoSubscriberEvent from
        // being posted for events that nobody handles.
        try {
            EventBusBuilder eventHandler = EventBus.builder();
            eventHandler.sendNoSubscriberEvent(false);
            eventHandler.installDefaultEventBus();
        } catch (EventBusException ignore) {
            // eventbus already initialized
        }

        AnalyticsFacade.getInstance().delegate = new RetailStoreViewModel();

        UiManager.getInstance().delegate = new UiDelegateImpl();

        // Looks up the selected currency code in the configured currency map. The same code is
        // stored as PriceFormatHelper.currencyCode, so the format config and the code always come
        // from one selection.
        CurrencyInfo currencyConfig = AppConfig.INSTANCE.getCurrencyConfigs()
                .get(LocaleManager.getSelectedCurrency(ShopApp.application));
        PriceFormatConfig priceFormatConfig = new PriceFormatConfig(currencyConfig);
        String currencySymbol
                = LocaleManager.getSelectedCurrency(ShopApp.application);
        PriceFormatHelper.instance = new PriceFormatHelper(priceFormatConfig);
        PriceFormatHelper.currencyCode = currencySymbol;

        MemberPreferences memberPreferences = new MemberPreferences();
        // A card ID of -1 means no member is stored. Only when a card ID exists is the member code
        // attached to crash reports as the user ID.
        if (memberPreferences.getCardId() != -1) {
            Logger userLogger = Logger.getInstance();
            if (userLogger.enabled) {
                userLogger.getCrashlytics().setUserId(memberPreferences.getMemberCode());
            }
        }

        // snapshot current config at this moment
        Logger logger = Logger.getInstance();
        // These keys record the hosts in effect at startup, so crash reports show which servers
        // this process was talking to.
        if (logger.enabled) {
            logger.getCrashlytics().setCustomKey("NyConfig.SHOP_ID", AppConfig.INSTANCE.getShopId());
            logger.getCrashlytics().setCustomKey("NyConfig.API_SERVER_HOST_NAME", AppConfig.INSTANCE.getApiHost());
            logger.getCrashlytics().setCustomKey("NyConfig.API2_SERVER_HOST_NAME", AppConfig.INSTANCE.getApi2Host());
            logger.getCrashlytics().setCustomKey("NyConfig.CDN_SERVER_HOST_NAME", AppConfig.INSTANCE.getCdnHost());
            logger.getCrashlytics().setCustomKey("NyConfig.WEB_SERVER_HOST_NAME", AppConfig.INSTANCE.getWebsiteHost());
        }

        ResourceFacade.getInstance().delegate = new AppResourceProvider(appComponent);


        // Every host and the cipher parameters come from AppConfig, and debug is fixed to false.
        // The result is shared through ApiGlobals.apiConfig and appComponent.appSettings. Both the
        // HTTP clients and the Retrofit base URLs below read appSettings, so this must be built
        // first.
        Builder settingsBuilder = new Builder(AppConfig.INSTANCE.getShopId())
                .webApiServer(AppConfig.INSTANCE.getApiHost())
                .appDomainServer(AppConfig.INSTANCE.getAppDomainHost())
                .api2Server(AppConfig.INSTANCE.getApi2Host())
                .cdnServer(AppConfig.INSTANCE.getCdnHost())
                .cyteroServer(AppConfig.INSTANCE.getCyteroServer())
                .websiteDomain(AppConfig.INSTANCE.getWebsiteHost())
                .trackDomain(AppConfig.INSTANCE.getTrackServer())
                .aesCipher(new TextPayload(AppConfig.INSTANCE.getAesKey(), AppConfig.INSTANCE.getAesIv(), AppConfig.INSTANCE.getAesSalt()))
                .logger(new app.core.api.Logger(3))
                .appVer(AppConfig.INSTANCE.getAppVersion())
                .enableDataDroidLog(AppConfig.INSTANCE.getDataDroidLog())
                .enableSSL(!AppConfig.INSTANCE.isSslDisabled())
                .isOverrideHostNameVerify(AppConfig.INSTANCE.shouldOverrideHostNameVerify())
                .isDebug(false)
                .cmsServerHostName(AppConfig.INSTANCE.getCmsServer())
                .appCdnServer(AppConfig.INSTANCE.getAppCdnHost())
                .graphQLHostName(AppConfig.INSTANCE.getGraphQlServer());
        ApiGlobals.apiConfig = appComponent.appSettings = settingsBuilder.build();

        int adultCensorMode = AppConfig.INSTANCE.getAdultCensorMode();
        // The censor mode is applied only when no instance exists yet. A later change to the
        // config mode does not replace it.
        if (AdultCensor.instance == null) {
            AdultCensor.instance = new AdultCensor(adultCensorMode);
        }
        ImageLoader.instance = new ImageLoader(ShopApp.application, R.drawable.bg_default);

        TemplateStore templateStore = TemplateStore.getInstance();
        Gson gson = ApiGlobals.gson;
        InputStream stream;
        // ConditionType A selects the theme_json resource; any other condition type uses
        // theme_json_old.
        if (AppConfig.INSTANCE.getConditionType().equals(ConditionType.A)) {
            stream = ShopApp.application.getResources().openRawResource(RawResourceIds.theme_json);
        } else {
            stream = ShopApp.application.getResources().openRawResource(RawResourceIds.theme_json_old);
        }

        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        String json;
        try {
            // The whole resource is read in one read sized by available(). It is decoded with the
            // platform default charset through ByteArrayOutputStream.toString.
            byte[] bytes = new byte[stream.available()];
            stream.read(bytes);
            bo.write(bytes);
            bo.close();
            stream.close();
            json = bo.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // With json null, Gson.fromJson returns null, so shopHomeTemplate is set to null
            // rather than keeping an earlier value.
            json = null;
        }
        //Store json
        templateStore.shopHomeTemplate = gson.fromJson(json, ShopHomeTemplate.class);

        // The same application interceptor list is passed to both the plain client and the cookie
        // client.
        List<Interceptor> appInterceptors = appComponent.buildInterceptors();

        List<Interceptor> stethoInterceptors = new ArrayList<>();
        if (AppConfig.INSTANCE.isDebugEnabled()) {
            stethoInterceptors.add(new StethoInterceptor());
        }

        // This plain client backs every Retrofit service below except login, and it also backs
        // both GraphQL clients.
        appComponent.httpClient =
                HttpClients.buildHttpClient(
                        appComponent.appSettings, appInterceptors, stethoInterceptors);

        TrackService trackService;
        // When tracking is disabled, a NoOpTrackService takes the real service's place, so callers
        // never get a null trackService.
        if (AppConfig.INSTANCE.getTrackEnabled()) {
            trackService = RetrofitFactory.withClient(
                    new Retrofit.Builder().baseUrl("https://" + appComponent.appSettings.trackServer),
                    appComponent.httpClient).build().create(TrackService.class);
        } else {
            trackService = new NoOpTrackService();
        }

        WebApiService webApiService = RetrofitFactory.withClient(
                new Retrofit.Builder().baseUrl("https://" + appComponent.appSettings.webServer),
                appComponent.httpClient).build().create(WebApiService.class);

        WebApiServiceKt webApiServiceKt = RetrofitFactory.withClient(
                new Retrofit.Builder().baseUrl("https://" + appComponent.appSettings.webServer),
                appComponent.httpClient).build().create(WebApiServiceKt.class);

        // Unlike the other services, this one uses a fixed base URL instead of one of the
        // configured hosts.
        DynamicApiService dynamicApiService = RetrofitFactory.withClient(
                new Retrofit.Builder().baseUrl("https://mean.nothing.domain"),
                appComponent.httpClient).build().create(DynamicApiService.class);

        Api2Service api2Service;
        // Follows the same substitution as tracking: an EmptyApi2Service stands in when API2 is
        // disabled.
        if (AppConfig.INSTANCE.isApi2Enabled()) {
            api2Service = RetrofitFactory.withClient(
                    new Retrofit.Builder().baseUrl("https://" + appComponent.appSettings.api2Server),
                    appComponent.httpClient).build().create(Api2Service.class);
        } else {
            api2Service = new EmptyApi2Service();
        }

        CyteRoService cyteRoService = RetrofitFactory.withClient(
                new Retrofit.Builder().baseUrl("https://" + appComponent.appSettings.cyteRoServer),
                appComponent.httpClient).build().create(CyteRoService.class);
        CyteRoServiceKt cyteRoServiceKt = RetrofitFactory.withClient(
                new Retrofit.Builder().baseUrl("https://" + appComponent.appSettings.cyteRoServer),
                appComponent.httpClient).build().create(CyteRoServiceKt.class);

        // The Java CDN service comes from RetrofitFactory. The Kotlin one below is built here from
        // AppConfig's CDN host, not from appSettings.
        CdnService cdnService = RetrofitFactory.createCdnService(appComponent.httpClient);

        CdnServiceKt cdnServiceKt = RetrofitFactory.withClient(
                new Retrofit.Builder().baseUrl("https://" + AppConfig.INSTANCE.getCdnHost()),
                appComponent.httpClient).build().create(CdnServiceKt.class);

        AppCdnService appCdnService = RetrofitFactory.withClient(
                new Retrofit.Builder().baseUrl("https://" + AppConfig.INSTANCE.getAppCdnHost()),
                appComponent.httpClient).build().create(AppCdnService.class);

        // Retrofit requires a base URL that has a path to end in a slash, which this one does.
        FacebookApiService facebookApiService = RetrofitFactory.withClient(
                new Retrofit.Builder().baseUrl("https://graph.facebook.com/v3.3/"),
                appComponent.httpClient).build().create(FacebookApiService.class);

        CmsService cmsService = RetrofitFactory.withClient(
                new Retrofit.Builder().baseUrl("https://" + appComponent.appSettings.cmsServer),
                appComponent.httpClient).build().create(CmsService.class);

        // cookie client
        ArrayList<Interceptor> cookieInterceptor = new ArrayList<>(stethoInterceptors);
        // The list is a copy of the debug list, so the auth-cookie interceptor is added only to
        // the cookie client and the plain client's list is left unchanged.
        cookieInterceptor.add(new AuthCookieInterceptor(appComponent));
        appComponent.cookieHttpClient =
                HttpClients.buildHttpClient(
                        appComponent.appSettings, appInterceptors, cookieInterceptor);

        // This is the only service built on the cookie client.
        LoginApiService loginApiService = RetrofitFactory.withClient(
                new Retrofit.Builder().baseUrl("https://" + appComponent.appSettings.webServer),
                appComponent.cookieHttpClient).build().create(LoginApiService.class);


        ApolloClient apolloClient = null;
        ApolloClient backupApolloClient = null;
        // With no pythia host, both GraphQL clients stay null, and so do the call factories
        // assigned to the API client and its Kotlin counterpart.
        if (!appComponent.appSettings.pythiaServer.isEmpty()) {
            ApolloClient.Builder apolloBuilder = ApolloClient.builder();
            // HttpUrl.parse returns null for a malformed URL, which serverUrl rejects.
            String serverUrl = "https://" + appComponent.appSettings.pythiaServer + "/pythia/graphql";
            Utils.checkNotNull(serverUrl, "serverUrl == null");
            apolloBuilder.serverUrl(HttpUrl.parse(serverUrl));
            Utils.checkNotNull(appComponent.httpClient, "okHttpClient is null");
            Utils.checkNotNull(appComponent.httpClient, "factory == null");
            apolloBuilder.callFactory(appComponent.httpClient);
            apolloBuilder.enableAutoPersistedQueries(true);
            apolloBuilder.addCustomTypeAdapter(CustomType.TIMESTAMP, RetrofitFactory.timestampAdapter);
            apolloBuilder.addCustomTypeAdapter(CustomType.JSON, RetrofitFactory.jsonAdapter);
            apolloClient = apolloBuilder.build();

            // The backup client matches the primary in the HTTP client, automatic persisted
            // queries and TIMESTAMP and JSON adapters; only its path differs.
            ApolloClient.Builder backupApolloBuilder = ApolloClient.builder();
            String backupServerUrl = "https://" + appComponent.appSettings.pythiaServer + "/pythia-cdn/graphql";
            Utils.checkNotNull(backupServerUrl, "serverUrl == null");
            backupApolloBuilder.serverUrl(HttpUrl.parse(backupServerUrl));
            Utils.checkNotNull(appComponent.httpClient, "okHttpClient is null");
            Utils.checkNotNull(appComponent.httpClient, "factory == null");
            backupApolloBuilder.callFactory(appComponent.httpClient);
            backupApolloBuilder.enableAutoPersistedQueries(true);
            backupApolloBuilder.addCustomTypeAdapter(CustomType.TIMESTAMP, RetrofitFactory.timestampAdapter);
            backupApolloBuilder.addCustomTypeAdapter(CustomType.JSON, RetrofitFactory.jsonAdapter);
            backupApolloClient = backupApolloBuilder.build();
        }

        // The API client singleton is created once, but every service field is overwritten on each
        // run of onCreate.
        if (TorlaNixApiClient.instance == null) {
            TorlaNixApiClient.instance = new TorlaNixApiClient();
        }
        TorlaNixApiClient client = TorlaNixApiClient.instance;
        client.callFactory = apolloClient;
        client.backupCallFactory = backupApolloClient;
        client.webApiService = webApiService;
        client.api2Service = api2Service;
        client.cyteRoService = cyteRoService;
        client.cdnService = cdnService;
        client.loginApiService = loginApiService;
        client.trackService = trackService;
        client.dynamicApiService = dynamicApiService;
        client.appCdnService = appCdnService;

        // The Kotlin client receives only the backup GraphQL client.
        TorlaNixApiClientKt.client = backupApolloClient;
        TorlaNixApiClientKt.webApiService = webApiServiceKt;
        TorlaNixApiClientKt.cdnService = cdnServiceKt;
        TorlaNixApiClientKt.cyteRoService = cyteRoServiceKt;

        if (FacebookApiHolder.instance == null) {
            FacebookApiHolder.instance = new FacebookApiHolder();
        }
        FacebookApiHolder.instance.apiService = facebookApiService;

        // The cookie header is built after the API clients are in place and is stored on the
        // component.
        appComponent.cookie = Navigator.buildCookieHeader(ShopApp.application);

        GaEventTracker.init(ShopApp.application);

        appComponent.lifecycleCallbacks = new GcmTokenRegistrationCallbacks(appComponent);
        ActivityStackCallbacks activityCallbacks = new ActivityStackCallbacks(appComponent);
        appComponent.activityCallbacks = activityCallbacks;
        // Three lifecycle callbacks are registered, and Android invokes them in this order. The
        // first two are also kept on the component so other code can reach them.
        ShopApp.application.registerActivityLifecycleCallbacks(activityCallbacks);
        ShopApp.application.registerActivityLifecycleCallbacks(appComponent.lifecycleCallbacks);
        ShopApp.application.registerActivityLifecycleCallbacks(new LocaleInitCallbacks(appComponent));

        try {
            // If the CMS class is absent or cannot be instantiated as a FragmentFactory, the error
            // is ignored and dialogHost keeps its previous value.
            Class<?> clazz = Class.forName("com.torlanix.cms.CmsContext");
            appComponent.dialogHost = (FragmentFactory) clazz.newInstance();
        } catch (Exception e) {
            //ignore
        }

        // The CMS preferences take their default from the config's default CMS flag, and the theme
        // color manager is created afresh. Both replace any earlier instances.
        CmsPreferences.instance = new CmsPreferences(ShopApp.application, AppConfig.INSTANCE.getDefaultHasCms());
        ThemeColorManager.instance = new ThemeColorManager(ShopApp.application);

        // Routes (RouteMeta.navigate) need the router's table from the start.
        NyRouterEngine.init(this);
    }
}
