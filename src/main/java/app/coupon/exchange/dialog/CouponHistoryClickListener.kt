/*
 * Dialog button listener that reads the coupon history scheme string and passes it, with an empty
 * Bundle and null second argument, to PageNavigator.openLoginWithScheme.
 */
package app.coupon.exchange.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import app.core.StringResources
import app.navigation.PageNavigator

class CouponHistoryClickListener(val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val stringScheme = context.resources.getString(StringResources.scheme_coupon_history)
        val bundle = Bundle()
        PageNavigator.openLoginWithScheme(context, null, stringScheme, bundle)
    }
}
