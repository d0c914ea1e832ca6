/*
 * Immutable phone identity: a type code, a country code and id, and the number.
 */
package app.login.password

class CellPhoneInfo(
    @JvmField val type: Int,
    @JvmField val countryCode: String,
    @JvmField val countryId: Int,
    @JvmField val cellPhone: String
)
