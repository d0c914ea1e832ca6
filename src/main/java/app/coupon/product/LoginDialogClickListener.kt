/*
 * When the login dialog button is pressed, sets needsRefresh on the fragment, then opens the login
 * page with a null argument, an empty string and an empty bundle.
 */
package app.coupon.product

import android.content.DialogInterface
import android.os.Bundle
import app.navigation.PageNavigator

class LoginDialogClickListener(private val fragment: CouponProductFragment) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.needsRefresh = true
        PageNavigator.openLoginWithScheme(
            fragment.context,
            null,
            "",
            Bundle()
        )
    }
}
