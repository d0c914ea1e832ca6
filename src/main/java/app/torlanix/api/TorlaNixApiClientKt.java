package app.torlanix.api;

import com.apollographql.apollo.ApolloClient;
import com.torlanix.retrofit.apiservice.CdnServiceKt;
import com.torlanix.retrofit.apiservice.CyteRoServiceKt;
import com.torlanix.retrofit.apiservice.WebApiServiceKt;

/**
 * The coroutine-style services and the backup GraphQL client, set by NyApp.
 */
public class TorlaNixApiClientKt {
    public static ApolloClient client;
    public static WebApiServiceKt webApiService;
    public static CdnServiceKt cdnService;
    public static CyteRoServiceKt cyteRoService;
}
