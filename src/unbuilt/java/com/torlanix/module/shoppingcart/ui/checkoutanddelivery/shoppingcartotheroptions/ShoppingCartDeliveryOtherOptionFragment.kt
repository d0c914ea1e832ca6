/*
 * Shows the delivery options of one shipping type from the current shopping cart, grouped by
 * temperature, in a list with a confirm button. onAttach fetches the cart data manager, and both
 * later callbacks depend on it. onCreateView reads the shipping-type index from the arguments and
 * splits that type's delivery types into normal, freezer and refrigerator groups. It then tags
 * each item with its place in its group, adds header and spacer rows when needed, and hands the
 * merged list to a DeliveryOptionAdapter. onActivityCreated runs after onCreateView and reuses the
 * same index to show a title for the chosen shipping type.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import a2.ColorRes
import a2.DrawableRes2

import af.ConfirmClickListener
import af.DeliveryOptionSelectListener
import af.DeliveryOptionWrapper

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torlanix.base.views.appcompat.ActionBarFragment

import f4.BankNameFormatter

import he.LayoutIds
import he.ShoppingCartViewIds

import je.AppServiceContainer
import je.AppServiceLocator

import o3.CartDataManager

import wn.DrawableUtils

import x4.AnalyticsTracker

import ym.ShoppingCartRetailStoreSelectorCallback

class ShoppingCartDeliveryOtherOptionFragment : ActionBarFragment() {
    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mIShoppingCartDataManager: CartDataManager
    /**
     * Index into displayShippingTypeList; stays 0 until onCreateView reads the arguments, and must
     * be within that list's bounds because the get calls below are not index-safe.
     */
    private var selectedPosition = 0
    private lateinit var mAdapter: DeliveryOptionAdapter

    private lateinit var mRecyclerView: RecyclerView
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mIShoppingCartDataManager.getShoppingCart()?.shoppingCartData?.run {
            checkoutType
                ?.displayShippingTypeList
                ?.get(selectedPosition)
                ?.run {
                    // Only a shipping profile that maps to something other than Unknown produces a
                    // title; otherwise nothing is shown.
                    val shippingType = ShoppingCartRetailStoreSelectorCallback.from(shippingProfileTypeDef)
                    if (shippingType != ShoppingCartRetailStoreSelectorCallback.Unknown) {
                        val useListTitle =
                            if (BankNameFormatter.isNullOrEmpty(name)) shippingType.getWording(requireContext()) else name
                        showMessage(useListTitle)
                    }
                }
        }
    }

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach, so the manager already exists when the base class's
        // attach logic runs.
        mIShoppingCartDataManager = AppServiceLocator.get<AppServiceContainer>().cartDataManager
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(LayoutIds.otheroption_layout, null)
        mRecyclerView = rootView.findViewById(ShoppingCartViewIds.shoppingcart_other_options_recyclerview)
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        AnalyticsTracker.setup(mRecyclerView)
        rootView.findViewById<View>(ShoppingCartViewIds.shoppingcart_other_options_bottom_confirm).run {
            setOnClickListener(ConfirmClickListener(this@ShoppingCartDeliveryOtherOptionFragment))
            this@ShoppingCartDeliveryOtherOptionFragment.context?.run {
                background = DrawableUtils.createRoundCorner(
                    DrawableRes2.bg_round_corner_submit_btn,
                    ContextCompat.getColor(this, ColorRes.shoppingcart_use_next_step),
                    ContextCompat.getColor(this, ColorRes.shoppingcart_use_next_step),
                )
            }
        }
        val bundle = arguments
        // Bundle.getInt yields 0 for a missing key as well, so a missing argument and a missing
        // bundle both select the first shipping type.
        selectedPosition = if (bundle != null) bundle.getInt("selected_position") else 0
        val normalItems: ArrayList<DeliveryOptionWrapper> = ArrayList()
        val freezerItems: ArrayList<DeliveryOptionWrapper> = ArrayList()
        val refrigeratorItems: ArrayList<DeliveryOptionWrapper> = ArrayList()
        mIShoppingCartDataManager.getShoppingCart()
            ?.shoppingCartData?.checkoutType?.displayShippingTypeList
            ?.get(selectedPosition)?.deliveryTypeList?.forEach {
                val item = DeliveryOptionWrapper()
                item.deliveryType = it
                item.temperatureType = it.temperatureTypeDef
                if (it.isSelected) {
                    item.deliveryType?.isSelected = true
                }
                val tempType = it.temperatureTypeDef
                // Delivery types whose temperatureTypeDef is none of these three strings fall
                // through and are left out of the list.
                when (tempType) {
                    "Normal" -> {
                        normalItems.add(item)
                    }
                    "Refrigerator" -> {
                        refrigeratorItems.add(item)
                    }
                    "Freezer" -> {
                        freezerItems.add(item)
                    }
                }
            }

        // View types are assigned before the header and spacer rows are inserted, so only real
        // options are numbered and each group's first option gets 0, not its header.
        assignWrapperTypes(normalItems)
        assignWrapperTypes(freezerItems)
        assignWrapperTypes(refrigeratorItems)

        // Section headers and spacers are added unless only normal items exist
        if (normalItems.size <= 0 || freezerItems.size != 0 || refrigeratorItems.size != 0) {
            if (normalItems.size > 0) {
                normalItems.add(0, DeliveryOptionWrapper("NORMAL_HEAD"))
                // Adding at index size appends, so the spacer always closes the group after its
                // options.
                normalItems.add(normalItems.size, DeliveryOptionWrapper("SPACE"))
            }
            if (freezerItems.size > 0) {
                freezerItems.add(0, DeliveryOptionWrapper("FREEZER_HEAD"))
                freezerItems.add(freezerItems.size, DeliveryOptionWrapper("SPACE"))
            }
            if (refrigeratorItems.size > 0) {
                refrigeratorItems.add(0, DeliveryOptionWrapper("REFRIGERATOR_HEAD"))
                refrigeratorItems.add(refrigeratorItems.size, DeliveryOptionWrapper("SPACE"))
            }
        }
        // Display order is normal, refrigerator, freezer, which differs from the order the groups
        // were built and numbered in.
        val items = ArrayList<Any>().apply {

            addAll(normalItems)
            addAll(refrigeratorItems)
            addAll(freezerItems)
        }
        mAdapter = DeliveryOptionAdapter().apply {
            this.items = items
            this.listener = DeliveryOptionSelectListener(this@ShoppingCartDeliveryOtherOptionFragment)
        }
        mRecyclerView.adapter = mAdapter
        return rootView
    }

    companion object {
        // Marks each item as the only (3), first (0), last (2) or a middle (1) one in its group
        @JvmStatic
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun assignWrapperTypes(wrappers: ArrayList<DeliveryOptionWrapper>) {
            // Example: three items get 0, 1, 2; two items get 0, 2; a single item gets 3; an empty
            // list is left untouched.
            for (i in 0 until wrappers.size) {
                if (wrappers.size == 1) {
                    wrappers[i].viewType = 3
                    continue
                }

                if (i == 0) {
                    wrappers[i].viewType = 0
                    continue
                }

                if (i == wrappers.lastIndex) {
                    wrappers[i].viewType = 2
                    continue
                }

                wrappers[i].viewType = 1
            }
        }
    }
}
