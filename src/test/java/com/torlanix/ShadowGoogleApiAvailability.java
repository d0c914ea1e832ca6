package com.torlanix;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google Play services on Robolectric's device, which has none (Robolectric's own
 * shadows-playservices is not served here): it reports them installed and up to date, as a phone
 * with Play services does. A run that starts the program sets it with
 * {@code @Config(shadows = ShadowGoogleApiAvailability.class)}.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
