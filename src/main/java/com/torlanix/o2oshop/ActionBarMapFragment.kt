package com.torlanix.o2oshop

import androidx.annotation.StringRes
import com.google.android.gms.maps.SupportMapFragment

/** A Google map page of the content holder, whose title the page sets. */
open class ActionBarMapFragment : SupportMapFragment() {
    fun showMessage(@StringRes stringId: Int) {
        activity?.title = getString(stringId)
    }
}
