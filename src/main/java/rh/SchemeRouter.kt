package rh

import android.content.Intent
import android.os.Bundle
import app.navigation.NavigationTarget
import app.util.string.FormatUtils

/** A screen of the app by its scheme, with its arguments. */
object SchemeRouter {
    fun route(scheme: String, bundle: Bundle): NavigationTarget {
        val intent = Intent(Intent.ACTION_VIEW)
        return FormatUtils.createTarget(NavigationTarget.SCHEME_FORMAT, arrayOf(scheme), intent, "android.intent.category.DEFAULT", bundle, intent)
    }
}
