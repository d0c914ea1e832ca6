/*
 * Rx step that ignores the given Throwable and issues the app-state GraphQL query again, mapping
 * it to AppNotificationData with the same mapper WelcomeAdidFunction uses. Unlike that step it
 * records no timing.
 */
package app.core;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.openapp.AppNotificationData;
import com.torlanix.graphql.api.AppStateQuery;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public class WelcomeRetryFunction implements Function<Throwable, Flowable<AppNotificationData>> {

    public final WelcomePageActivity activity;

    public WelcomeRetryFunction(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Flowable<AppNotificationData> apply(Throwable throwable) throws Exception {
        return TorlaNixApiClient.executeCall(new AppStateQuery()).map(AppNotificationMapper.INSTANCE);
    }
}
