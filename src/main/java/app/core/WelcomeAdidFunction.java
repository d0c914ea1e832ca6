/*
 * Rx step that receives an id string and records how long after the welcome page's start time it
 * arrived. It reports that time under "adid" and then switches to the app-state GraphQL query
 * mapped to AppNotificationData. The id is not used beyond triggering this step.
 */
package app.core;

import com.torlanix.WelcomePageActivity;
import com.torlanix.data.model.openapp.AppNotificationData;
import com.torlanix.graphql.api.AppStateQuery;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

public class WelcomeAdidFunction implements Function<String, Flowable<AppNotificationData>> {

    public final WelcomePageActivity activity;

    public WelcomeAdidFunction(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public Flowable<AppNotificationData> apply(String id) throws Exception {
        // The elapsed time is stored on the activity before it is reported, so the activity keeps
        // its own copy.
        activity.advertisingIdElapsed = System.currentTimeMillis() - activity.startTime;
        activity.trackTiming("adid", activity.advertisingIdElapsed);
        return TorlaNixApiClient.executeCall(new AppStateQuery()).map(AppNotificationMapper.INSTANCE);
    }
}
