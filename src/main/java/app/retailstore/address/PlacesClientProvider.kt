/*
 * Function object that creates a new Places client from the application's base context each time
 * it is invoked.
 */
package app.retailstore.address

import android.app.Application
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient

class PlacesClientProvider(
    private val application: Application
) : () -> PlacesClient {
    override fun invoke(): PlacesClient {
        return Places.createClient(application.baseContext)
    }
}
