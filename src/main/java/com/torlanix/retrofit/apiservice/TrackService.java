package com.torlanix.retrofit.apiservice;

/** The tracking host's API; with tracking off the app uses a no-op implementation. */
public interface TrackService {
}
