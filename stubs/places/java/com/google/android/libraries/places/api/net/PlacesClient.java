// Stand-in for the Google Places SDK (not the real library): the client type the app holds.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
