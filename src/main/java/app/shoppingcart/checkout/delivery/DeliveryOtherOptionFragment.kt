/*
 * Shows the delivery options of one shipping type from the shared cart as a list grouped by
 * temperature, lets the user pick one option per temperature group, and writes the picks back to
 * the cart on confirm. onAttach fetches the cart API. onCreateView reads the shipping type index
 * from the arguments, sorts that type's delivery options into normal, refrigerator and freezer
 * groups, and wires up the adapter. onActivityCreated then titles the toolbar from the same index.
 * The confirm button stores the selections, may switch the pay type, asks the cart to recalculate
 * and closes the activity.
 */
package app.shoppingcart.checkout.delivery

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.bridge.theme.CartApi
import app.cart.CartModuleImpl
import com.torlanix.R
import app.cart.ViewIds
import app.cart.di.ShoppingCartModule
import app.shipping.ShippingProfileType
import app.theme.getTintedDrawableRes
import util.StringUtils
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef
import java.math.BigDecimal
import java.util.HashMap

class DeliveryOtherOptionFragment : BaseFragment() {

    private lateinit var shoppingCartDataManager: CartApi

    private lateinit var adapter: DeliveryOptionAdapter
    private lateinit var recyclerView: RecyclerView

    /**
     * index into displayShippingTypeList, set from the "selected_position" argument in
     * onCreateView; onCreateView runs before onActivityCreated reads it, so the title and the list
     * use the same shipping type.
     */
    private var selectedPosition = 0

    private fun getShoppingCart(): ShoppingCartV4? {
        return shoppingCartDataManager.shoppingCart
    }

    /**
     * marks each item's place in its group so the view holder can pick a matching background. A
     * single item gets ONLY_IN_GROUP; otherwise the first gets FIRST_IN_GROUP, the last
     * LAST_IN_GROUP and the rest MIDDLE_IN_GROUP. For example, three items give FIRST, MIDDLE,
     * LAST and two give FIRST, LAST. An empty list is left as it is. It is called before header
     * and spacer rows are inserted, so those rows are never counted.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun setWrapperTypes(wrappers: ArrayList<DeliveryItem>) {
        val size = wrappers.size
        for (i in 0 until size) {
            when {
                wrappers.size == 1 -> wrappers[i].sortIndex = DeliveryItem.ONLY_IN_GROUP
                i == 0 -> wrappers[i].sortIndex = DeliveryItem.FIRST_IN_GROUP
                i == wrappers.lastIndex -> wrappers[i].sortIndex = DeliveryItem.LAST_IN_GROUP
                else -> wrappers[i].sortIndex = DeliveryItem.MIDDLE_IN_GROUP
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getShoppingCart()?.apply {
            // the shipping type's own name is used when it has one, with the wording of its
            // profile type as the fallback; an Unknown profile type leaves the title unchanged.
            this.shoppingCartData?.checkoutType?.displayShippingTypeList?.get(selectedPosition)?.apply {
                val type = ShippingProfileType.from(this.shippingProfileTypeDef)
                if (type != ShippingProfileType.Unknown) {
                    if (StringUtils.isNullOrEmpty(this.name)) {
                        setToolbarTitle(type?.wording)
                    } else {
                        setToolbarTitle(this.name)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        // the cart API is resolved before super.onAttach, so it is ready for every later lifecycle
        // call that reads the cart.
        this.shoppingCartDataManager = (CartModuleImpl.getInstance().component as ShoppingCartModule).cartApi
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.otheroption_layout, null)
        recyclerView = contentView.findViewById<RecyclerView>(ViewIds.shoppingcart_other_options_recyclerview).apply { layoutManager = LinearLayoutManager(activity) }
        ViewCompat.setElevation(recyclerView, 1F)

        contentView.findViewById<View>(ViewIds.shoppingcart_other_options_bottom_confirm).apply {
            this.setOnClickListener {
                // keys are delivery type ids as strings; rows without a delivery type, such as
                // headers and spacers, are skipped.
                val map: HashMap<String, Boolean?> = HashMap()
                adapter.items.forEach {
                    val type = it.deliveryType
                    if (type != null) {
                        map[it.deliveryType.id.toString()] = it.isSelected
                    }
                }
                shoppingCartDataManager.setGiftSelection(selectedPosition, map)
                getShoppingCart()?.apply {
                    this.shoppingCartData?.apply {
                        // ends as the index of the last pay type marked free of charge, or stays
                        // -1 when there is none.
                        var arrayIndex = -1
                        this.checkoutType.displayPayTypeList?.forEachIndexed { index, displayPayType ->
                            if (displayPayType.statisticsTypeDef == StatisticsTypeDef.FreeOfCharge.value) {
                                arrayIndex = index
                            }
                        }
                        var totalPrice: BigDecimal = BigDecimal.ZERO
                        val isGiftCyteRoList = salePageGroupList.isEmpty() && salePageGiftCyteRoGroupList.isNotEmpty()
                        // a gift e-coupon only cart with free delivery switches to the free-of-charge pay type
                        if(isGiftCyteRoList){
                            adapter.items.forEach {
                                val selectType = it.deliveryType
                                if (selectType != null && it.isSelected == true) {
                                    totalPrice = totalPrice.add(selectType.totalFee)
                                }
                            }
                            // compareTo ignores scale, so 0.00 counts as zero; for example, two
                            // selected fees of 0 and 0.00 switch the pay type through setCount,
                            // while any nonzero total, or no free-of-charge pay type, keeps the
                            // current one.
                            if (totalPrice.compareTo(BigDecimal.ZERO) == 0) {
                                if (arrayIndex >= 0) {
                                    shoppingCartDataManager.setCount(arrayIndex)
                                }
                            }
                        }
                    }
                }
                // recalculation is requested only after the gift selection and any pay type change
                // are stored, and the screen closes right after.
                shoppingCartDataManager.requestCart(CartApi.CartAction.Calculate)
                activity?.finish()
            }
            // tints the confirm button background, passing the same color for both color
            // arguments.
            this@DeliveryOtherOptionFragment.context?.let { ctx ->
                this.background = getTintedDrawableRes(R.drawable.bg_round_corner_submit_btn,
                                                       ContextCompat.getColor(ctx, R.color.shoppingcart_use_next_step),
                                                       ContextCompat.getColor(ctx, R.color.shoppingcart_use_next_step))
            }
        }

        selectedPosition = arguments?.getInt("selected_position") ?: 0
        var isGroupByReferTemperature = false
        val normalList: ArrayList<DeliveryItem> = ArrayList()
        val fridgeList: ArrayList<DeliveryItem> = ArrayList()
        val freezerList: ArrayList<DeliveryItem> = ArrayList()
        getShoppingCart()?.let {
            // options whose temperatureTypeDef matches none of the three names are left out of the
            // list.
            it.shoppingCartData?.checkoutType?.displayShippingTypeList?.get(selectedPosition)?.apply {
                deliveryTypeList?.forEach { item ->
                    val deliveryTypeItem = DeliveryItem(item)
                    if (item.isSelected == true) {
                        deliveryTypeItem.deliveryType!!.isSelected = true
                    }
                    when (item.temperatureTypeDef) {
                        TemperatureTypeDef.Normal.name -> normalList.add(deliveryTypeItem)
                        TemperatureTypeDef.Refrigerator.name -> fridgeList.add(deliveryTypeItem)
                        TemperatureTypeDef.Freezer.name -> freezerList.add(deliveryTypeItem)
                    }
                }
            }
        }

        setWrapperTypes(normalList)
        setWrapperTypes(fridgeList)
        setWrapperTypes(freezerList)
        // when every option is normal temperature, the list is shown flat with no header or
        // trailing spacer, and the adapter is told so through isGroupByReferTemperature. Otherwise
        // each non-empty group becomes a header, its options and a spacer. With no options at all,
        // nothing is added.
        if (normalList.size > 0 && fridgeList.size == 0 && freezerList.size == 0) {
            isGroupByReferTemperature = true
        } else {
            if (normalList.size > 0) {
                normalList.add(0, DeliveryItem("NORMAL_HEAD"))
                normalList.add(normalList.size, DeliveryItem("SPACE"))
            }

            if (fridgeList.size > 0) {
                fridgeList.add(0, DeliveryItem("REFRIGERATOR_HEAD"))
                fridgeList.add(fridgeList.size, DeliveryItem("SPACE"))
            }

            if (freezerList.size > 0) {
                freezerList.add(0, DeliveryItem("FREEZER_HEAD"))
                freezerList.add(freezerList.size, DeliveryItem("SPACE"))
            }
        }

        // final order is a leading spacer, then the normal, refrigerator and freezer groups; for
        // example, two normal and one freezer option give SPACE, NORMAL_HEAD, two options, SPACE,
        // FREEZER_HEAD, one option, SPACE.
        val temperatureList = ArrayList<DeliveryItem>().apply {
            add(DeliveryItem("SPACE"))
            addAll(normalList)
            addAll(fridgeList)
            addAll(freezerList)
        }

        adapter = DeliveryOptionAdapter(temperatureList, isGroupByReferTemperature)
        adapter.listener = object : DeliveryOptionAdapter.DeliveryOptionListener {
            // keeps one selection per temperature group: each item sharing the clicked item's
            // temperatureType is selected only if its id matches the clicked id, and then the
            // whole list is rebound so every row redraws its state.
            override fun onItemClick(wrapper: DeliveryItem) {
                adapter.items.forEach {
                    if (it.temperatureType == wrapper.temperatureType) {
                        it.deliveryType!!.isSelected = it.deliveryType.id == wrapper.deliveryType!!.id
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
        recyclerView.adapter = adapter

        return contentView
    }
}
