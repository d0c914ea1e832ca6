/*
 * Rendering operations a phone presenter drives: the number, country-code label and selector,
 * errors, picker and keyboard.
 */
package app.login.country

interface PhoneInputView {
    fun showError(msg: String)
    fun getCellPhone(): String
    fun setCountryCodeClickable(clickable: Boolean)
    fun setCountryCode(countryCode: String)
    fun showFormatError()
    fun showPhoneError()
    fun showCountryListDialog()
    fun showKeyboard()
    fun hideKeyboard()
}
