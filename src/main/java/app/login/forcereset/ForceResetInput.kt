/*
 * Immutable holder for the phone, country and shop values the reset request sends.
 */
package app.login.forcereset

class ForceResetInput(val countryCode: String, val countryProfileId: Int, val cellPhone: String, val shopId: Int)
