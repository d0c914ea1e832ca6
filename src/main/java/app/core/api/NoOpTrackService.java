package app.core.api;

import com.torlanix.retrofit.apiservice.TrackService;

/**
 * The tracking service when tracking is off (NyApp): it sends nothing.
 */
public class NoOpTrackService implements TrackService {
}
