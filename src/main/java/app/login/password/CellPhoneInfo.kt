package app.login.password

/**
 * Phone details passed into the forced-reset screen and the over-limit message.
 */
class CellPhoneInfo(
    val type: Int,
    val countryCode: String,
    val countryId: Int,
    val cellPhone: String
)
