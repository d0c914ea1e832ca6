package pb

/** A country calling code that a phone number can be entered with. */
data class CountryCodeItem(
    val countryCodeText: String,
    val isDefault: Boolean,
)
