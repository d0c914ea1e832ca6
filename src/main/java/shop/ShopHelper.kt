package shop

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.galdatec.dialog.MemberLocationUpdater.NavigationAction
import app.navigation.NavigationTarget
import app.navigation.PageNavigator
import app.prefs.store.RetailStorePrefs
import config.PageConfig
import config.ServiceConfigProvider
import o2.ShopConfig

/** The PX home's pages: which kind each tab is, and where the store ones lead. */
class ShopHelper(private val context: Context) {

    enum class Page(val value: String) {
        Home("Home"), RetailStore("RetailStore"), Normal("Normal"), UnKnown("UnKnown");

        companion object {
            @JvmStatic
            fun findByType(type: String?): Page = values().firstOrNull { it.value.equals(type, ignoreCase = true) } ?: UnKnown
        }
    }

    /** The shop's pages as its settings give them, before the home drops the unknown ones. */
    class InitialShop(val pages: List<PageConfig>)

    private fun pages() = ServiceConfigProvider.getInstance(context).pages

    fun getInitialShop() = InitialShop(pages())

    /** Whether [code] is a retail store page (which needs a store chosen). */
    fun hasPageCode(code: String): Boolean = pages().any { it.code == code && Page.findByType(it.type) == Page.RetailStore }

    /** Whether [code] is a store page and the member has a store already (the choice opens on it). */
    fun isStoreCode(code: String): Boolean = hasPageCode(code) && RetailStorePrefs.getInstance(context).getLocationId() != null

    /** What the store choice does when done for the store page [code]: open the retail store page. */
    fun getStoreRouteArgument(code: String): String = NavigationAction.GoToRetailStorePage.value

    /** Where [page] leads: the retail store entry for the store pages. */
    fun routeFor(page: Page): NavigationTarget = PageNavigator.retailStoreEntryTarget()

    /** Opens the online shop (a Normal page) in the browser, then runs [then]. */
    fun openExternalBrowser(then: () -> Unit) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://" + ShopConfig.getWebHost())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        runCatching { context.startActivity(intent) }
        then()
    }
}
