/*
 * Callback the country picker uses to report the entry the user tapped.
 */
package app.login.country

import com.torlanix.data.model.login.CountryProfile

interface CountrySelectListener {
    fun onCountrySelected(countryProfile: CountryProfile)
}
