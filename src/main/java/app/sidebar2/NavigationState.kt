package app.sidebar2

import android.os.Bundle

/** The side bar's chosen target, pending until the drawer has closed. */
class NavigationState {
    var navigateName = ""
    var bundle = Bundle()
    var position = 0
    var pending = false
}
