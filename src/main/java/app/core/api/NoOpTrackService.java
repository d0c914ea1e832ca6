package app.core.api;

import com.torlanix.retrofit.apiservice.TrackService;

import java.util.Map;

import io.reactivex.Flowable;

/**
 * The tracking service when tracking is off (NyApp): it sends nothing.
 */
public class NoOpTrackService implements TrackService {

    @Override
    public Flowable<String> collectV2(Map<String, String> params) {
        return Flowable.empty();
    }
}
