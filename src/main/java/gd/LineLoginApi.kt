package gd

import android.content.Context

/**
 * The LINE sign-in's result: its access token once LINE signed the member in. The LINE SDK here
 * is a stand-in that never signs anyone in, so the token stays null.
 */
class LineLoginApi(val context: Context) {
    var accessToken: String? = null
}
