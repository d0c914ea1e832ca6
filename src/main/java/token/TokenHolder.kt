package token

/** The Graph API access token the fan page loaded its posts with. */
class TokenHolder {
    var accessToken: String? = null
}
