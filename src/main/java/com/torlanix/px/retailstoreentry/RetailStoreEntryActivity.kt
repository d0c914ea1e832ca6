/*
 * An entry screen with two cards, one for delivery and one for pickup. Tapping either card opens
 * the retail store selection page with the same tab list, Delivery then Pickup, and passes 0 or 1
 * as the position. This activity then finishes itself. The toolbar menu offers a close action that
 * also finishes it.
 */
package com.torlanix.px.retailstoreentry

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import app.core.StringResources
import app.core.ViewIds
import app.retail.status.BaseActivity
import app.menu.provider.MenuActionAdapter
import app.menu.provider.MenuController
import app.navigation.PageNavigator
import app.galdatec.dialog.MemberLocationUpdater
import app.retailstore.entry.RetailStoreBackListener
import app.selectstore.tabs.SelectRetailStoreFragment.TabType
import views.lazyFindView

class RetailStoreEntryActivity : BaseActivity() {

    /**
     * These lookups resolve on the first read of value, so they may only be used after
     * setContentView in onCreate.
     */
    private val toolbar = lazyFindView<Toolbar>(ViewIds.retail_store_entry_toolbar)
    private val deliveryCardView = lazyFindView<ConstraintLayout>(ViewIds.retail_store_entry_delivery_card_view)
    private val pickupCardView = lazyFindView<ConstraintLayout>(ViewIds.retail_store_entry_pickup_card_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_retail_store_entry)
        setSupportActionBar(toolbar.value)
        setActionBarTitle(getString(StringResources.actionbar_title_select_retail_store_hour_delivery))

        // The activity registers a custom back handler.
        setBackListener(RetailStoreBackListener(this))
        deliveryCardView.value.setOnClickListener {
            openRetailStorePage(
                this,
                0,
                TabType.Delivery,
                TabType.Pickup,
            )
        }
        pickupCardView.value.setOnClickListener {
            openRetailStorePage(
                this,
                1,
                TabType.Delivery,
                TabType.Pickup,
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        toolbar.value.elevation = 0f
        // MenuController wires the menu, and only onClose is overridden, finishing this activity.
        MenuController(this, menu, object : MenuActionAdapter() {
            override fun onClose() {
                this@RetailStoreEntryActivity.finish()
            }
        }).setVisibility(false, false, true)

        // Returning true makes the menu show.
        return true
    }

    companion object {

        @JvmStatic
        fun openRetailStorePage(
            activity: RetailStoreEntryActivity,
            selectRetailStoreFragmentPosition: Int,
            vararg tabTypes: TabType,
        ) {
            // Each TabType is mapped to its type value, keeping the order given.
            PageNavigator.retailStoreSelectTarget(
                ArrayList(tabTypes.map { it.type }),
                selectRetailStoreFragmentPosition,
                MemberLocationUpdater.NavigationAction.GoToRetailStorePage.value,
            ).open(activity)
            // The entry activity finishes after opening the next page, so back does not return to
            // it.
            activity.finish()
        }
    }
}
