/*
 * Names the three login routes; DialVerifyClickListener maps each to a voice-verify source string.
 */
package app.login.verifytype

enum class LoginType {
    Normal,
    Facebook,
    ThirdParty
}
