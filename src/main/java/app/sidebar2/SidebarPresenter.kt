/*
 * Presenter for SidebarFragment. refresh subscribes to model.load, and show turns the response's
 * data into the adapter's top-area flags and rows, then marks the side bar as loaded.
 * Subscriptions are kept in disposables, which stop clears. Group, child and scroll choices go
 * into the shared SideBarSelection. The scroll offset stays in this presenter, and onResume
 * restores it with the saved first row.
 */
package app.sidebar2

import android.os.Bundle
import app.cms.config.AppConfig
import app.core.ShopApp
import app.core.sidebar.data.SideBarSelection
import app.lansavio.ShopIntroTabFragment
import app.navigation.PageNavigator
import app.salepage.category.CategoryListFragment
import app.shop.core.data.sidebar.SidebarModel
import app.sidebar.AnalyticsTag
import app.sidebar.CustomSideBarGroupItem
import app.sidebar.NavigateSideBarItem
import app.sidebar.SideBarItem
import app.sidebar.SimpleSideBarItem
import app.sidebar.TitleSideBarItem
import app.ui.radio.AppLogger
import com.google.gson.Gson
import com.torlanix.R
import com.torlanix.activity.ActivityDetailActivity
import com.torlanix.data.model.cms.attribute.customsidebar.CustomSideBarFirstLevel
import com.torlanix.data.model.sidebar.SideBarParentChooseItem
import com.torlanix.graphql.api.fragment.SidebarCategoryList
import com.torlanix.graphql.api.fragment.SidebarCmsLink
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import com.torlanix.settings.SettingsFragment
import io.reactivex.disposables.CompositeDisposable

/**
 * Loads the side bar's data and turns it into its rows: the shop's categories, its CMS custom links
 * and activities (each shown when the CMS switches them on), the shop introduction and the settings.
 * Promotions and coupons show as entries of the top area.
 */
class SidebarPresenter @JvmOverloads constructor(private val view: SidebarFragment, private val model: SidebarModel = SidebarModel()) {

    private val disposables = CompositeDisposable()
    private var loaded = false
    private var scrollOffset = 0

    fun viewCreated() = refresh()

    /** Loads again when a stop cancelled the load before it ended. */
    fun start() {
        // Runs only when no load has set loaded and disposables is empty, as it is once stop has
        // cleared it.
        if (!loaded && disposables.size() == 0) refresh()
    }

    fun stop() = disposables.clear()

    fun pause() = Unit

    fun onResume() {
        view.linearLayoutManager.scrollToPositionWithOffset(SideBarSelection.scrollPosition, scrollOffset)
    }

    fun refresh() {
        // Each call adds a subscription. A response without data changes nothing, and an error is
        // only logged, so the rows stay as they were.
        disposables.add(model.load().subscribe({ response ->
            response.data?.let { show(it) }
        }, { AppLogger.error("[SidebarPresenter] " + it.message) }))
    }

    fun loadSidebarItems() = refresh()

    fun onSaveState(chosenItem: SideBarParentChooseItem, selectedPosition: Int, firstVisiblePosition: Int, offset: Int) {
        SideBarSelection.chosenItem = chosenItem
        SideBarSelection.parentPosition = selectedPosition
        SideBarSelection.scrollPosition = firstVisiblePosition
        // The offset is held only by this presenter instance and starts at 0; onResume pairs it
        // with the saved first visible row.
        scrollOffset = offset
    }

    fun onItemSelected(group: Int, child: Int, position: Int) {
        SideBarSelection.parentPosition = group
        SideBarSelection.childPosition = child
    }

    fun onParentChanged(position: Int, nextList: List<SideBarItem>, type: Int) {
        // Inserts nextList under the row at that adapter position, and the adapter marks that row
        // open.
        view.adapter.expand(position, nextList)
    }

    /** Ends the member's session and reloads the side bar for a guest. */
    fun logout() {
        ShopApp.instance.getSessionManager().reset()
        refresh()
        // The homepage opens only while the fragment has a context; the session reset and the
        // reload run either way.
        view.context?.let { PageNavigator.openHomepage(it) }
    }

    private fun show(data: Android_getSidebarQuery.Data) {
        loaded = true
        view.adapter.hasPromotion = !data.lansaVio?.promotionList.isNullOrEmpty()
        // Set when any shop entry in shopCyteRoList has a non-empty list, or the coupon feed has
        // entries.
        view.adapter.hasCytero = data.shopCyteRoList.orEmpty().any { !it?.cyteRoList.isNullOrEmpty() } || !data.couponList?.feed.isNullOrEmpty()
        view.adapter.setItems(items(data))
    }

    private fun items(data: Android_getSidebarQuery.Data): List<SideBarItem> {
        val context = ShopApp.context
        val items = mutableListOf<SideBarItem>()
        val info = data.cmsSidebarInfo
        // Categories show unless the CMS info is present with its switch off, so missing info or a
        // null switch still shows them. Each category's children follow it as rows of their own,
        // and setItems gives them all depth 0.
        if (info?.categoryMenuSwitch != false) {
            data.shopCategoryList?.categoryList.orEmpty().filterNotNull().forEach { category ->
                items.add(category(category.fragments.sidebarCategoryList))
                category.childList.orEmpty().filterNotNull().forEach { items.add(category(it.fragments.sidebarCategoryList)) }
            }
        }
        // Unlike categories, custom links and activities need the info present with their switch
        // on.
        if (info != null && info.customLinkListMenuSwitch) {
            info.customLinkListMenu?.title?.let { items.add(TitleSideBarItem(it)) }
            info.customLinkListMenu?.customLinkList.orEmpty().filterNotNull().forEach { link ->
                val children = link.childList.orEmpty().filterNotNull().map { customLink(it.fragments.sidebarCmsLink, emptyList()) }
                // Each link becomes one group row holding its child links, and those child links
                // are built with no children of their own.
                items.add(CustomSideBarGroupItem(customLink(link.fragments.sidebarCmsLink, children)))
            }
        }
        if (info != null && info.activityMenuSwitch) {
            info.activityMenu?.title?.let { items.add(TitleSideBarItem(it)) }
            data.activityList.orEmpty().filterNotNull().forEach {
                // A missing or non-numeric activity id is sent as 0.
                val bundle = Bundle().apply { putInt("activityId", it.id?.toIntOrNull() ?: 0) }
                items.add(SimpleSideBarItem(it.name, ActivityDetailActivity::class.java.name, bundle,
                        AnalyticsTag(context.getString(R.string.ga_sidebar_action_activity), it.name.orEmpty())))
            }
        }
        // The shop introduction and settings always end the list, whatever the CMS switches are.
        items.add(SimpleSideBarItem(context.getString(R.string.sidebar_intro), ShopIntroTabFragment::class.java.name, Bundle(),
                AnalyticsTag(context.getString(R.string.ga_sidebar_action_about), context.getString(R.string.ga_sidebar_label_shopintro))))
        items.add(SimpleSideBarItem(context.getString(R.string.sidebar_item_settings), SettingsFragment::class.java.name, Bundle(),
                AnalyticsTag(context.getString(R.string.ga_sidebar_action_about), context.getString(R.string.ga_sidebar_label_setting))))
        return items
    }

    private fun category(category: SidebarCategoryList): SideBarItem {
        val bundle = Bundle().apply {
            putInt("com.torlanix.extra.categoryId", category.id ?: 0)
            putInt("com.torlanix.extra.shopId", AppConfig.getShopId())
        }
        return NavigateSideBarItem(category.name, CategoryListFragment::class.java.name, bundle,
                AnalyticsTag(ShopApp.context.getString(R.string.ga_sidebar_action_product_category), category.name.orEmpty()))
    }

    private fun customLink(link: SidebarCmsLink, children: List<CustomSideBarFirstLevel>): CustomSideBarFirstLevel {
        // Builds the item through a JSON tree, so Gson fills CustomSideBarFirstLevel by the names
        // text, linkUrl and childList. A field of that class under another JSON name would stay
        // unfilled.
        val json = Gson().toJsonTree(mapOf("text" to link.text, "linkUrl" to link.linkUrl)).asJsonObject
        json.add("childList", Gson().toJsonTree(children))
        return Gson().fromJson(json, CustomSideBarFirstLevel::class.java)
    }
}
