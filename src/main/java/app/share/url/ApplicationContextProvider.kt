/*
 * Supplies the ShopApp application as a Context, used as ShareUrlBuilder's lazy initializer.
 */
package app.share.url

import android.content.Context
import app.core.ShopApp

internal object ApplicationContextProvider : Function0<Context> {
    override fun invoke(): Context {
        return ShopApp.application as Context
    }
}
