/*
 * On click, shows an OK dialog whose text combines a string resource with LocaleManager's base
 * currency; one object instance serves every view.
 */
package app.shoppingcart.checkout

import android.view.View
import com.torlanix.R
import app.util.LocaleManager
import app.theme.showOkDialog

object NtdDetailClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        showOkDialog(
            view.context,
            view.context.getString(
                R.string.shopping_cart_pay_use_ntd_detail,
                LocaleManager.getBaseCurrency()
            ),
            null
        )
    }
}
