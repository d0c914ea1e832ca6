package cd

import app.login.country.CountryPhoneInputPresenter
import app.login.country.CountryPhoneInputView
import com.torlanix.data.model.login.CountryProfile

/** The social sign-in screen's phone input: the login's country and phone input. */
typealias PhoneNumberInputModel = CountryPhoneInputPresenter
typealias PhoneNumberInputMvpView = CountryPhoneInputView

fun CountryPhoneInputPresenter.getPhoneNumber(): String = getCellPhone()

/** The selected country's short name (its alias code, "TW"); empty when none is selected. */
fun CountryPhoneInputPresenter.getCountryShortName(): String = getSelectedCountry()?.aliasCode.orEmpty()

/** [listener] runs when the number entered matches the selected country's format. */
fun CountryPhoneInputPresenter.setListener(listener: () -> Unit) =
    setOnCountrySelectedListener(object : CountryPhoneInputPresenter.OnCountrySelectedListener {
        override fun onCountryAndPhoneSelected(countryProfile: CountryProfile, phone: String) = listener()
    })

/** The screen left: the keyboard goes. */
fun CountryPhoneInputView.pause() = hideKeyboard()

/** The screen shown again: the keyboard comes up for the number. */
fun CountryPhoneInputView.resume() = showKeyboard()
