/*
 * Shows a tappable store prompt on pages that belong to a retail-store channel and hides it on
 * other pages. updateForPage picks the visibility, the label and the shipping mode from the stored
 * store preferences. setListener installs the tap handler, which reads that mode to open store
 * selection on the matching tab. Because currentMode is lateinit, updateForPage must reach a
 * matching channel before the first tap.
 */
package com.torlanix.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import app.core.ActionCallback
import com.torlanix.R
import app.core.StringResources
import app.core.ViewIds
import app.prefs.store.RetailStorePrefs
import app.livedata.SingleEventLiveData
import app.navigation.PageNavigator
import app.galdatec.dialog.MemberLocationUpdater
import app.selectstore.tabs.SelectRetailStoreFragment
import app.shipping.ShippingProfileType
import com.torlanix.data.model.px.ChannelDetail as StoreChannel
import app.coupon.NavigationBadgeCountProvider
import com.torlanix.base.views.custom.IconTextView

@SuppressLint("ViewConstructor")
class CustomPageRetailStoreSelector
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    private val _retailStoreLocationId: SingleEventLiveData<Int?> by lazy(NavigationBadgeCountProvider(context))
    val retailStoreLocationId: LiveData<Int?> get() = _retailStoreLocationId
    private var listener: ActionCallback? = null
    // Set only when updateForPage finds a channel for the page; the click handler reads it, so a
    // tap before that throws.
    lateinit var currentMode: ShippingProfileType

    lateinit var iconView: TextView
    lateinit var textView: TextView

    init {
        val view = ViewGroup.inflate(context, R.layout.custom_page_retail_store_selector, this)
        iconView = view.findViewById<IconTextView>(ViewIds.custom_page_retail_store_selector_icon) as IconTextView
        textView = view.findViewById<TextView>(ViewIds.custom_page_retail_store_selector_text) as TextView
    }

    @SuppressLint("StringFormatInvalid")
    fun updateForPage(pageCode: String) {
        if (MemberLocationUpdater(context).isRetailStorePage(pageCode)) {
            val strategy: RetailStorePrefs by lazy(MemberLocationUpdater.SettingsFactory(context))
            // Look up the channel whose page code matches
            var foundChannel: StoreChannel? = null
            for (channel in strategy.getChannels()) {
                if (channel.pageCode == pageCode) {
                    foundChannel = channel
                    break
                }
            }
            // When the page counts as a store page but no channel has this page code, the method
            // returns here without touching visibility, so the view keeps whatever state it had
            // before.
            val ch = foundChannel ?: return
            // A store channel's page shows the chosen store, or asks for one; a tap opens the
            // choice at the tab of the chosen way to shop.
            currentMode = ShippingProfileType.from(strategy.selectedShippingType) ?: ShippingProfileType.RetailStoreDelivery
            // With no stored location id the generic prompt is shown; otherwise the stored store
            // name fills the format string.
            textView.text = if (strategy.getLocationId() == null) context.getString(StringResources.actionbar_select_retail_store)
                else context.getString(StringResources.actionbar_select_retail_store_name, strategy.locationStoreName)
            visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    fun setListener(listener: ActionCallback) {
        this.listener = listener
        setOnClickListener {
            // A tap also turns off the bubble hint for this selector before the listener is told
            // to dismiss.
            RetailStorePrefs.getInstance(context).shouldShowCustomPageRetailStoreBubbleHint = false
            this.listener?.onDismiss()
            val targetType = when (currentMode) {
                ShippingProfileType.RetailStorePickup -> SelectRetailStoreFragment.TabType.Pickup
                else -> SelectRetailStoreFragment.TabType.Delivery
            }
            // The tab order here is Delivery then Pickup, so the index passed below is 1 for
            // pickup and 0 otherwise; for example, currentMode RetailStoreDelivery gives index 0.
            // Keep the list and the index in step.
            val tabTypes = arrayListOf(SelectRetailStoreFragment.TabType.Delivery.type, SelectRetailStoreFragment.TabType.Pickup.type)
            PageNavigator.retailStoreSelectTarget(tabTypes, if (targetType == SelectRetailStoreFragment.TabType.Pickup) 1 else 0, MemberLocationUpdater.NavigationAction.Back.value)
                .open(context)
        }
    }
}
