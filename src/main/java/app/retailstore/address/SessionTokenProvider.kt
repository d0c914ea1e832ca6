/*
 * Function object that returns a fresh autocomplete session token on every call.
 */
package app.retailstore.address

import com.google.android.libraries.places.api.model.AutocompleteSessionToken

object SessionTokenProvider : () -> AutocompleteSessionToken {
    override fun invoke(): AutocompleteSessionToken {
        return AutocompleteSessionToken.newInstance()
    }
}
