/*
 * Contract the phone view calls into: it exposes the loaded list and selection, starts loads,
 * records a chosen country, validates the number and reports a valid pair to a listener.
 */
package app.login.country

import com.torlanix.data.model.login.CountryProfile

interface PhoneInputPresenter {
    fun showError(msg: String)
    fun getCellPhone(): String
    fun getCountryCode(): String
    fun attachView(view: PhoneInputView)
    fun getSelectedCountry(): CountryProfile?
    fun setCountryListLocked(locked: Boolean)
    fun loadCountryList()
    fun checkPhoneNumber()
    fun selectCountry(countryProfile: CountryProfile)
    fun setOnCountrySelectedListener(listener: CountryPhoneInputPresenter.OnCountrySelectedListener)
    fun getCountryList(): List<CountryProfile>?
    fun getSelectedCountryId(): Int
}
