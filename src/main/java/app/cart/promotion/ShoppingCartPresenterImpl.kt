/*
 * Presents the shopping cart screen around the last ShoppingCartV4 kept in cartRepo. It asks
 * CartApi and CheckoutDelegate to reload or recalculate the cart, and sends the answers through
 * handleReturnCode, which renders them or shows a dialog or an error. applyCyteRo then turns the
 * cart into the flat list of CartItemSource rows through shoppingCartDataWrapper, and sets the
 * price limit, shipping area and loyalty point views. refresh has to run before applyCyteRo, or
 * before clearItems reaches its sold-out dialog, because the wrapper is lateinit. The view is only
 * told what to show.
 */
package app.cart.promotion

import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import com.torlanix.R
import app.analytics2.GaEventTracker
import app.api.ApiReturnCode
import app.bridge.theme.CartApi
import app.bridge.theme.CartInfo
import app.bridge.theme.CartItemSource
import app.bridge.theme.CartResultListener
import app.shoppingcart.salepage.click.CheckoutDelegate
import app.shoppingcart.promotion.holder.CyteRoItem
import app.cart.promotion.PromotionDiscountItem
import app.shoppingcart.promotion.holder.ShippingHintItem
import app.core.module.cart.ui.salepage.loyaltypoint.LoyaltyDisplayType
import app.core.module.cart.ui.salepage.loyaltypoint.LoyaltyPointData
import app.cart.salepage.SalePageCartItem
import app.cart.salepage.SalePageCartItemAlt
import app.cart.salepage.SalePageCartItemBasic
import app.cart.salepage.SalePageCartItemLite
import app.cart.salepage.SalePageItem
import app.cart.salepage.ShippingTypeSalePageItem
import app.cart.salepage.UnmappedAreaSalePageItem
import app.cart.salepage.UnmappedShippingTypeSalePageItem
import app.cms.config.LocationStore
import app.cart.error.ErrorListener
import app.cart.oversea.OverseaIntersectionChecker
import app.shipping.ShippingProfileType
import app.theme.showMessageDialog
import util.StringUtils
import com.torlanix.data.model.cytero.CyteRoCalculateTypeDef
import com.torlanix.data.model.cytero.CyteRoCouponDetail
import com.torlanix.data.model.shoppingcart.v4.LoyaltyPoint
import com.torlanix.data.model.shoppingcart.v4.PayShippingIntersectionStatus
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef
import java.math.BigDecimal

class ShoppingCartPresenterImpl(
    val view: ShoppingCartView,
    @get:VisibleForTesting
    @param:VisibleForTesting
    val dataManager: CartApi,
    @param:VisibleForTesting
    val shoppingCartApi: CheckoutDelegate?
) : ShoppingCartPresenter {
    /**
     * Set only by refresh. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var shoppingCartDataWrapper: CartItemBuilder
    /**
     * Holds the cart last stored by handleReturnCode or onResume, and the rows that applyCyteRo
     * builds and getItems hands out.
     */
    var cartRepo: ShoppingCartState
    var cyteRoHelper: OverseaIntersectionChecker
    var shippingAreaChanged : Boolean = false
    /**
     * Set by applyCyteRo when no limit is hit but the subtotal is not positive and there is no
     * gift group. loadCart then keeps the bubble hint up while enabling the next step button.
     */
    var overseaShippingOnly: Boolean = false

    init {
        cartRepo = ShoppingCartState()
        cyteRoHelper = OverseaIntersectionChecker()
    }

    @VisibleForTesting
    fun isTotalPriceOverLimit(shoppingCartV4: ShoppingCartV4): Boolean {
        // Either flag being set counts as over the limit.
        return shoppingCartV4.shoppingCartData.checkoutType.isTotalPriceOverShippingLimit ||
                shoppingCartV4.shoppingCartData.checkoutType.isTotalPriceOverPayTypeLimit
    }

    @VisibleForTesting
    fun isUnderPayTypeLowerLimit(shoppingCartV4: ShoppingCartV4): Boolean {
        // A null flag from the server counts as not under the limit.
        return shoppingCartV4.shoppingCartData.checkoutType.totalPriceUnderPayTypeLowerLimit ?: false
    }

    override fun addSalePageGroup(wrapper: CartInfo, action: Int) {
        // A free shipping group passes "PointsPay" and its item count to the view; any other group
        // passes an empty string and 0.
        view.moveToFavorite(wrapper, if (wrapper.isFreeShipping) "PointsPay" else "", if (wrapper.isFreeShipping) wrapper.itemCount else 0, action)
    }

    override fun clearItems() {
        // The checks run in order: loading state, selected shipping area, price limits with the
        // gift group, then sold-out pages. The first one that fails stops the method, and checkout
        // is reached only when all pass.
        if (!dataManager.isLoading) {
            showMessageDialog(
                view,
                view.getContext()?.getString(R.string.shoppingcart_regular_order_unselected_period_message).orEmpty()
            )
            return
        }
        val shoppingCart = cartRepo.shoppingCart
        val selectedShippingArea = shoppingCart?.shoppingCartData?.selectedShippingArea
        // A null cart also gives a null area, so the not-selected message is shown and the later
        // null check is never the one that stops.
        if (selectedShippingArea == null) {
            view.showNotSelectedShippingMessage()
            return
        }
        if (shoppingCart == null) {
            return;
        }

        // Stops silently only when a limit or a non-positive subtotal meets an empty gift group
        // list. A cart with subtotal 0 and a gift group goes on to the sold-out check.
        if ((isTotalPriceOverLimit(shoppingCart) || isUnderPayTypeLowerLimit(shoppingCart) || !hasPositiveSubTotal(shoppingCart)) && isGiftCyteRoGroupEmpty(
                shoppingCart
            )
        ) {
            return;
        }

        if (!isSoldoutListEmpty(shoppingCart)) {
            // The dialog's list comes from the wrapper's cart, while the check above used
            // cartRepo's cart.
            val soldoutSalePageList =
                shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.soldoutSalePageList.orEmpty()
            view.showSoldOutDialog(shoppingCart, soldoutSalePageList);
            return;
        }

        view.goToCheckout(shoppingCart);
    }

    override fun addGroup(wrapper: CartInfo) {
        // Takes groupId as the current value and adds one, within maxQuantity. With value 4 and
        // max 5 it sets 5 and updates the view; with value 5 it shows the limit toast with "5" in
        // it.
        val i = wrapper.groupId
        val newQuantity = i + 1
        if (newQuantity <= wrapper.maxQuantity) {
            wrapper.setQuantityValue(newQuantity)
            view.updateItemQty(wrapper, i)
        } else {
            view.hideProgress()
            // The hint's format string takes the maximum, as text, as its one argument.
            val maxQuantityHint = String.format(
                view.getContext()?.getString(R.string.shoppingcart_qty_limit_hint).orEmpty(),
                wrapper.maxQuantity.toString()
            )
            view.showToast(maxQuantityHint, Toast.LENGTH_SHORT)
        }
    }


    override fun removeItemAt(wrapper: CartInfo, action: Int) {
        // Action 3 adds the wrapper to the cart store. Actions 4, 7, 17, 25 and 27 to 29 update
        // it, and any other action leaves the store alone.
        when (action) {
            3 -> dataManager.addCartInfo(wrapper)
            7, 17, 25, 4 -> dataManager.updateCartInfo(wrapper)
            27, 28, 29 -> dataManager.updateCartInfo(wrapper)
        }
        // Whatever the store did, action 27 reloads through onCheckout and every other action
        // recalculates through onDestroy.
        if (action == 27) {
            onCheckout()
        } else {
            onDestroy()
        }
    }

    override fun refresh() {
        // Builds the row builder from the cart now in cartRepo; applyCyteRo reads its row data
        // from this builder.
        shoppingCartDataWrapper =
            CartItemBuilder(cartRepo.shoppingCart, dataManager)
    }

    override fun updateItemAt(wrapper: CartInfo, adapterPosition: Int) {
        view.deleteItem(wrapper, if (wrapper.isFreeShipping) "PointsPay" else "", if (wrapper.isFreeShipping) wrapper.itemCount else 0, adapterPosition)
    }

    override fun getItems(): ArrayList<CartItemSource> {
        return cartRepo.items
    }

    override fun selectItem(position: Int) {
        // Shows progress, stores the position in the cart store, then recalculates.
        view.showProgress()
        dataManager.setIndex(position)
        onDestroy()
    }

    override fun removeGroup(wrapper: CartInfo) {
        val i = wrapper.groupId
        val newQuantity = i - 1
        // A value of 1 or less opens the delete dialog instead of going to 0. A value of 2 becomes
        // 1, and a value of 1 asks to delete.
        if (newQuantity >= 1) {
            wrapper.setQuantityValue(newQuantity)
            view.updateItemQty(wrapper, i)
        } else {
            view.showDeleteItemDialog(wrapper, wrapper.getStatus(), -1)
        }
    }

    override fun expandGroup(wrapper: CartInfo) {
        dataManager.setOrderInfo(wrapper)
    }

    override fun onCheckout() {
        // Only a result listener is passed, and a null shoppingCartApi makes this do nothing.
        shoppingCartApi?.reloadCart(object : CartResultListener {
            override fun onResult(shoppingCartV4: ShoppingCartV4) {
                // A code string that names no ApiReturnCode entry maps to null, and
                // handleReturnCode then only stores the cart.
                handleReturnCode(ApiReturnCode.from(shoppingCartV4.returnCode), shoppingCartV4)
            }
        })
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        // The flag is cleared in the same bundle after the error is shown.
        if (savedInstanceState?.getBoolean("com.torlanix.shoppingcartv4.nospace", false) == true) {
            view.showBottomNoSpaceError()
            savedInstanceState.putBoolean("com.torlanix.shoppingcartv4.nospace", false)
        } else {
            view.hideBottomNoSpaceError()
        }
    }

    override fun onResume() {
        view.showProgress()
        // Acts on the cart store's last action. A fetched cart goes straight to handleReturnCode;
        // Calculate asks for FromJson and reloads; FromJson asks for FromJson again and
        // recalculates. Any other action does nothing after showing progress.
        when (dataManager.lastAction) {
            CartApi.CartAction.GetShoppingCart -> {
                val shoppingCart = dataManager.shoppingCart
                cartRepo.shoppingCart = shoppingCart
                // A null cart gives a null code, so handleReturnCode only stores it.
                handleReturnCode(
                    shoppingCart?.let { ApiReturnCode.from(it.returnCode) },
                    shoppingCart
                )
            }
            CartApi.CartAction.Calculate -> {
                dataManager.requestCart(CartApi.CartAction.FromJson)
                onCheckout()
            }
            CartApi.CartAction.FromJson -> {
                dataManager.requestCart(CartApi.CartAction.FromJson)
                onDestroy()
            }
            else -> {
            }
        }
    }

    override fun onPause() {
        // Drops the built rows; applyCyteRo builds them again from the stored cart.
        cartRepo.items.clear()
    }

    override fun onDestroy() {
        // Clears the stored cart, then asks for a recalculation. The answer goes through
        // handleReturnCode, and a failure goes to showStep1ApiError.
        dataManager.clearCart()
        shoppingCartApi?.calculateCart(object : CartResultListener {
            override fun onResult(shoppingCartV4: ShoppingCartV4) {
                handleReturnCode(ApiReturnCode.from(shoppingCartV4.returnCode), shoppingCartV4)
            }
        }, object : ErrorListener {
            override fun onError() {
                view.showStep1ApiError()
            }
        })
    }

    override fun selectCyteRo(shippingAreaId: Long, deliveryTypeId: Int) {
        val shoppingCart = cartRepo.shoppingCart?.let { it } ?: return
        val shippingAreaList = shoppingCart.shoppingCartData?.shippingAreaList?.let { it }
            ?: return
        // Needs both id and delivery type to match. A missing cart, list or area returns before
        // the flag or the store changes.
        val shippingArea =
            shippingAreaList.firstOrNull { it?.id == shippingAreaId && it.deliveryTypeId == deliveryTypeId }
                ?: return
        // The flag makes the next clearCyteRo check the oversea intersection once.
        shippingAreaChanged = true
        // Stores the area, then recalculates with progress shown.
        dataManager.setShippingArea(shippingArea)
        view.showProgress()
        onDestroy()
    }

    override fun clearCyteRo() {
        // The flag is reset before the check, so the message shows at most once for each
        // selectCyteRo. The check reads whatever cart cartRepo holds at this call.
        if (shippingAreaChanged) {
            shippingAreaChanged = false
            val shoppingCart = cartRepo.shoppingCart
            if (cyteRoHelper.hasOverseaNoIntersection(shoppingCart?.shoppingCartData)) {
                view.showCannotShippingMessage()
            }
        }
    }

    /**
     * Builds the rows in a fixed order. First come the groups by temperature, then pages under the
     * extra amount threshold, with insufficient points, with no checkout period, sold out,
     * non-retail and unmapped. After these come promotions, the coupon row, the gift coupon
     * entrance, shipping hints and the loyalty row. It finally updates the top bar, limits,
     * shipping area and loyalty data.
     */
    override fun applyCyteRo() {
        //use shoppingCart create SalePageGroup
        val shoppingCart = cartRepo.shoppingCart ?: run {
            view.showEmptyView()
            return
        }
        shoppingCart.shoppingCartData ?: run {
            view.showEmptyView()
            return
        }

        // The cart counts as empty only when every list here is null or empty, since isEmpty() !=
        // false is true for both.
        val isCartOrSoldoutEmpty = (shoppingCart.shoppingCartData?.salePageGroupList?.isEmpty() != false)
                && (isSoldoutListEmpty(shoppingCart))
                && (shoppingCart.shoppingCartData?.nonRetailSameCartSalePageList?.isEmpty() != false)
                && (shoppingCart.shoppingCartData?.unMappingCheckoutSalePageList?.isEmpty() != false)
                && (shoppingCart.shoppingCartData?.unReachPurchaseExtraAmountThresholdSalePageList?.isEmpty() != false)
                && (shoppingCart.shoppingCartData?.insufficientPointsSalePageList?.isEmpty() != false)
                && (isGiftCyteRoGroupEmpty(shoppingCart))
                && (shoppingCart.shoppingCartData?.noAvailableCheckoutPeriodSalePageList?.isEmpty() != false)
        //show empty cart page
        if (isCartOrSoldoutEmpty) {
            view.showEmptyView()
        } else {
            val list = ArrayList<CartItemSource>()
            val salePageList = mutableListOf<CartItemSource>()
            val regularList = mutableListOf<CartItemSource>()
            val coldList = mutableListOf<CartItemSource>()
            // In dp, the top spacing given to the temperature headers, the same 14 the other
            // sections give their first row.
            val format = 14

            // Groups are sorted into three buckets by temperature: NORMAL into salePageList,
            // FREEZE into regularList and COLD into coldList. Each header item is added once per
            // bucket, before the first group of that temperature, across both REGULAR and
            // GIFT_CYTERO groups.
            CartItemBuilder.SalePageGroupType.values().forEach { key ->
                val salePageGroupsList =
                    when (key) {
                        CartItemBuilder.SalePageGroupType.Normal -> shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.salePageGroupList.orEmpty()
                        CartItemBuilder.SalePageGroupType.GiftCoupon -> shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.salePageGiftCyteRoGroupList.orEmpty()
                    }
                salePageGroupsList.forEach { salePageGroup ->
                    when (TemperatureTypeDef.from(salePageGroup.temperatureTypeDef)) {
                        TemperatureTypeDef.COLD -> {
                            if (!shoppingCartDataWrapper.containsItemOfType(
                                    coldList,
                                    TemperatureHintItem::class.java
                                )
                            ) {
                                shoppingCartDataWrapper.run {
                                    coldList.add(
                                        TemperatureHintItem(
                                            salePageGroup.temperatureTypeDef,
                                            dpToPx(format)
                                        )
                                    )
                                }
                            }
                            shoppingCartDataWrapper.run { addSalePageItems(key, coldList, salePageGroup) }
                        }
                        TemperatureTypeDef.FREEZE -> {
                            if (!shoppingCartDataWrapper.containsItemOfType(
                                    regularList,
                                    TemperatureItem::class.java
                                )
                            ) {
                                shoppingCartDataWrapper.run {
                                    regularList.add(
                                        TemperatureItem(
                                            salePageGroup.temperatureTypeDef,
                                            dpToPx(format)
                                        )
                                    )
                                }
                            }
                            shoppingCartDataWrapper.run { addSalePageItems(key, regularList, salePageGroup) }
                        }
                        TemperatureTypeDef.NORMAL -> {
                            // NORMAL groups get no header row.
                            shoppingCartDataWrapper.run { addSalePageItems(key, salePageList, salePageGroup) }
                        }
                    }
                }
            }

            val validUnreachSalePageList = mutableListOf<CartItemSource>()
            var unReachList = shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.unReachPurchaseExtraAmountThresholdSalePageList
            if (unReachList != null) {
                // Only the first row of each section gets the 14 dp top padding: index 0 marks
                // where the section starts.
                validUnreachSalePageList.addAll(unReachList.mapIndexed { index, unReachSalePage ->
                    val topPadding = if (index == 0) shoppingCartDataWrapper.dpToPx(14) else 0
                    SalePageItem(unReachSalePage, shoppingCartDataWrapper.shoppingCart!!.shoppingCartData!!.selectedCyteRoSlaveId, topPadding)
                })
            }


            // Normal, then freeze, then cold buckets, whatever order the groups came in.
            list.addAll(salePageList)
            list.addAll(regularList)
            list.addAll(coldList)
            list.addAll(validUnreachSalePageList)

            // Each section has its own row class. Insufficient points pages use SalePageCartItem,
            // no-period pages SalePageCartItemLite, sold-out pages SalePageCartItemBasic and
            // non-retail pages SalePageCartItemAlt.
            val validInsufficientSalePageList = mutableListOf<CartItemSource>()
            shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.insufficientPointsSalePageList?.forEachIndexed { index, salePageListItem ->
                val topPadding = if (index == 0) shoppingCartDataWrapper.dpToPx(14) else 0
                validInsufficientSalePageList.add(SalePageCartItem(salePageListItem, shoppingCartDataWrapper.shoppingCart!!.shoppingCartData!!.selectedCyteRoSlaveId, topPadding))
            }
            list.addAll(validInsufficientSalePageList)

            val validNoAvailableSalePageList = mutableListOf<CartItemSource>()
            shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.noAvailableCheckoutPeriodSalePageList?.forEachIndexed { index, salePageListItem ->
                val topPadding = if (index == 0) shoppingCartDataWrapper.dpToPx(14) else 0
                validNoAvailableSalePageList.add(SalePageCartItemLite(salePageListItem, shoppingCartDataWrapper.shoppingCart!!.shoppingCartData!!.selectedCyteRoSlaveId, topPadding))
            }
            list.addAll(validNoAvailableSalePageList)

            val validSold0utSalePageList = mutableListOf<CartItemSource>()
            val soldoutList = shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.soldoutSalePageList
            if (soldoutList?.isNotEmpty() == true) {
                shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.soldoutSalePageList?.forEachIndexed { index, soldoutSalePage ->
                    val validList = mutableListOf<CartItemSource>()
                    val topPadding = if (index == 0) shoppingCartDataWrapper.dpToPx(14) else 0
                    validList.add(SalePageCartItemBasic(soldoutSalePage, shoppingCartDataWrapper.shoppingCart!!.shoppingCartData!!.selectedCyteRoSlaveId, topPadding))
                    validSold0utSalePageList.addAll(validList)
                }
            }

            list.addAll(validSold0utSalePageList)

            val validNonRetailSameCartSalePageList = mutableListOf<CartItemSource>()
            shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.nonRetailSameCartSalePageList?.forEachIndexed { index, NonRetailSameCartSalePage ->
                val validList = mutableListOf<CartItemSource>()
                val topPadding = if (index == 0) shoppingCartDataWrapper.dpToPx(14) else 0
                validList.add(SalePageCartItemAlt(NonRetailSameCartSalePage, shoppingCartDataWrapper.shoppingCart!!.shoppingCartData!!.selectedCyteRoSlaveId, topPadding))
                validNonRetailSameCartSalePageList.addAll(validList)
            }
            list.addAll(validNonRetailSameCartSalePageList)

            val context = view.getContext()

            val validNotInRangeSalePageList = mutableListOf<CartItemSource>()
            shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.unMappingCheckoutSalePageList?.let { notInRangeSalePageList ->
                val validList = mutableListOf<CartItemSource>()
                val validGiftList = mutableListOf<CartItemSource>()
                notInRangeSalePageList.forEachIndexed { index, notInRangeSalePage ->
                    val topPadding = if (index == 0) shoppingCartDataWrapper.dpToPx(14) else 0
                    var wording = ""
                    // Starts from the selected shipping type group's name, or its profile type's
                    // wording when the name is null or empty. A selected delivery type with this
                    // page's temperature replaces it, and with no group the wording stays empty.
                    shoppingCartDataWrapper.shoppingCart!!.shoppingCartData!!.selectedCheckoutShippingTypeGroup
                        ?.let { displayShippingType ->
                            displayShippingType.deliveryTypeList.let { deliveryTypeList ->
                                if (StringUtils.isNullOrEmpty(displayShippingType.name)) {
                                    wording = ShippingProfileType.from(displayShippingType.shippingProfileTypeDef)?.wording.orEmpty()
                                } else {
                                    wording = displayShippingType.name.orEmpty()
                                }
                                deliveryTypeList.forEach {
                                    // Later matches overwrite earlier ones, so the last selected
                                    // delivery type of that temperature wins.
                                    if (it.isSelected == true && it.temperatureTypeDef == notInRangeSalePageList[index].temperatureTypeDef) {
                                        wording = it.typeName
                                    }
                                }
                            }
                        }

                    // Gift pages are collected apart and added after all the other unmapped pages,
                    // whatever their position in the list.
                    if (notInRangeSalePageList[index].isGiftCyteRoSalePage) {
                        validGiftList.add(ShippingTypeSalePageItem(notInRangeSalePageList[index], wording, topPadding))
                    } else {
                        if (notInRangeSalePageList[index].payShippingIntersectionStatus == PayShippingIntersectionStatus.OverseaNoIntersection) {
                            val selectedShippingArea = shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.selectedShippingArea
                            // An area "Japan" with delivery type "Air" and isDisplayDeliveryType
                            // true gives "Japan(Air)". Otherwise it gives just the name, or empty
                            // text.
                            val name =
                                if (selectedShippingArea?.isDisplayDeliveryType == true) {
                                    "${selectedShippingArea.name.orEmpty()}(${selectedShippingArea.deliveryTypeName.orEmpty()})"
                                } else {
                                    selectedShippingArea?.name
                                }.orEmpty()
                            validList.add(UnmappedAreaSalePageItem(notInRangeSalePageList[index], shoppingCartDataWrapper.shoppingCart!!.shoppingCartData!!.selectedCyteRoSlaveId, name, topPadding))
                        } else {
                            validList.add(
                                UnmappedShippingTypeSalePageItem(
                                    notInRangeSalePageList[index],
                                    shoppingCartDataWrapper.shoppingCart!!.shoppingCartData!!.selectedCyteRoSlaveId,
                                    wording,
                                    topPadding
                                )
                            )
                        }
                    }
                }
                validNotInRangeSalePageList.addAll(validList)
                validNotInRangeSalePageList.addAll(validGiftList)
            }

            list.addAll(validNotInRangeSalePageList)

            val matchedPromotion = mutableListOf<PromotionList>()
            val notMatchEnchantPromotion = mutableListOf<PromotionList>()
            val enchantView = mutableListOf<CartItemSource>()
            // Promotions whose match flag is true go first with flag 10; the rest, including a
            // null flag, follow with flag 11.
            shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.promotionList?.let { promotionList ->
                promotionList.forEach { promotionItem ->
                    if (promotionItem.isPromotionMatchCondition == true) {
                        matchedPromotion.add(promotionItem)
                    } else {
                        notMatchEnchantPromotion.add(promotionItem)
                    }
                }
                enchantView.addAll(shoppingCartDataWrapper.createPromotionItems(matchedPromotion, FLAG_TYPE_ENCHANTMENT))
                enchantView.addAll(shoppingCartDataWrapper.createPromotionItems(notMatchEnchantPromotion, FLAG_TYPE_NOT_REACH_ENCHANTMENT))
            }
            list.addAll(enchantView)

            val selectedCyteRoId: Long? = shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.selectedCyteRoSlaveId
            val allCyteRoCount: Int = shoppingCartDataWrapper.getCyteRoCount()
            val cyteRoDiscount: BigDecimal =
                shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.cyteRoDiscount ?: BigDecimal.ZERO
            val enableCyteRoSelect: Boolean =
                shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.enableCyteRoSelect ?: false

            val cyteroView = mutableListOf<CartItemSource>()
            val cyteroDetailList = mutableListOf<CyteRoCouponDetail>()
            val promocodeView = mutableListOf<CartItemSource>()

            // && binds before ||, so the row is worked out when there is no active code and no
            // coupon, or when selection is enabled; otherwise it is DISABLE. The first matching
            // branch wins. With selection enabled, no usable coupon, 3 coupons and an active code,
            // the row is CANNOT_USE_NOW; without the code it is CANNOT_USE_NOW_NO_CODE.
            if (!shoppingCartDataWrapper.hasActiveCyteRoCode() && allCyteRoCount <= 0 || enableCyteRoSelect) {
                if (shoppingCartDataWrapper.isNoUsableCyteRo() && allCyteRoCount > 0 && shoppingCartDataWrapper.hasActiveCyteRoCode()) {
                    cyteroView.add(CyteRoItem(CouponUsageType.CANNOT_USE_NOW, null, cyteRoDiscount))
                } else if (shoppingCartDataWrapper.isNoUsableCyteRo() && allCyteRoCount > 0 && !shoppingCartDataWrapper.hasActiveCyteRoCode()) {
                    cyteroView.add(CyteRoItem(CouponUsageType.CANNOT_USE_NOW_NO_CODE, null, cyteRoDiscount))
                } else if (selectedCyteRoId!! > 0) {
                    cyteroDetailList.addAll(
                        shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.cyteRoCouponDetailList ?: listOf()
                    )
                    // Keeps the details that CyteRoIdPredicate accepts for the selected id, and
                    // each kept detail becomes its own TICKET row.
                    cyteroDetailList.retainAll { CyteRoIdPredicate<Any>(selectedCyteRoId).evaluate(it) }
                    cyteroDetailList.forEach {
                        cyteroView.add(CyteRoItem(CouponUsageType.TICKET, it, cyteRoDiscount))
                    }
                } else if (shoppingCartDataWrapper.hasActiveCyteRoCode() && allCyteRoCount == 0) {
                    cyteroView.add(CyteRoItem(CouponUsageType.CODE, null, cyteRoDiscount))
                } else if ((shoppingCartDataWrapper.hasActiveCyteRoCode() || allCyteRoCount > 0) && selectedCyteRoId == 0L) {
                    val cyteRoTypeList =
                        shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.cyteRoCouponDetailList
                            ?.filter { it.calculateTypeDef == CyteRoCalculateTypeDef.CyteRo }
                            .orEmpty()
                    if (cyteRoTypeList.isNotEmpty()) {
                        // The count covers every detail that is online, reaches the minimum price
                        // and meets the item range, not only those of the CyteRo calculate type.
                        val cyteroCount =
                            shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.cyteRoCouponDetailList
                                ?.filter { it.isOnline && it.IsAchieveUsingMinPrice && it.IsShoppingCartItemsMeetRange }
                                .orEmpty().size
                        cyteroView.add(CyteRoItem(CouponUsageType.SELF_CHOOSE_CYTERO, null, cyteRoDiscount, cyteroCount))
                    } else {
                        cyteroView.add(CyteRoItem(CouponUsageType.NONE, null, cyteRoDiscount))
                    }
                }
            } else {
                cyteroView.add(CyteRoItem(CouponUsageType.DISABLE, null, cyteRoDiscount))
            }
            promocodeView.addAll(cyteroView)
            list.addAll(promocodeView)


            val giftCyteRoInfoItemView = mutableListOf<CartItemSource>()
            val giftCyteRoDetailList = shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.giftCyteRoCouponDetailList
            if (giftCyteRoDetailList?.isNotEmpty() == true) {
                // Only details whose IsSelected is true are counted; a null flag is not. The
                // entrance row shows whenever the list is non-empty, even with 0 selected.
                val giftCyteRoCount = giftCyteRoDetailList.count { it.IsSelected == true }
                giftCyteRoInfoItemView.add(
                    GiftCouponChooserEntranceItem(giftCyteRoCount)
                )
            }
            list.addAll(giftCyteRoInfoItemView)

            val shippingHints = mutableListOf<CartItemSource>()
            shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.checkoutType?.shopShippingTypeHints?.let {
                it.forEachIndexed { index, hint ->
                    val topPadding = if (index == 0) 14 else 7
                    shippingHints.add(
                        ShippingHintItem(
                            hint,
                            shoppingCartDataWrapper.dpToPx(topPadding)
                        )
                    )
                    // With a retail store delivery or pickup group selected, return@let leaves the
                    // loop once the first hint has been added, so only that hint shows.
                    if (ShippingProfileType.from(shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef) == ShippingProfileType.RetailStoreDelivery || ShippingProfileType.from(
                            shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef
                        ) == ShippingProfileType.RetailStorePickup
                    ) {
                        return@let
                    }
                }
            }
            list.addAll(shippingHints)

            val loyaltyPointItem = mutableListOf<CartItemSource>()
            shoppingCartDataWrapper.shoppingCart?.shoppingCartData?.let { shoppingCartData ->
                loyaltyPointItem.add(LoyaltyPointItem(shoppingCartData, shoppingCartDataWrapper.dpToPx(14)))
            }
            list.addAll(loyaltyPointItem)
            // Replaces the rows that the adapter reads through getItems.
            cartRepo.items = list
            view.updateTopBar(shoppingCart)

            if (isTotalPriceOverLimit(shoppingCart)) {
                // When both flags are set, the pay type limit's price is the one shown.
                val overLimitPrice = if (shoppingCart.shoppingCartData.checkoutType.isTotalPriceOverPayTypeLimit) {
                    shoppingCart.shoppingCartData.checkoutType.maxOverLimitPayTypePrice
                } else {
                    shoppingCart.shoppingCartData.checkoutType.shippingMaxPriceLimit
                }
                view.showPriceOverShippingLimit(overLimitPrice)
            } else if (isUnderPayTypeLowerLimit(shoppingCart)) {
                val limitPrice =
                    shoppingCart.shoppingCartData.checkoutType.minUnderLimitPayTypePrice
                view.showPriceUnderShippingLimit(limitPrice)
            } else {
                view.hideBottomError()
                // No limit was hit. A non-positive subtotal with no gift group disables the next
                // step and marks overseaShippingOnly for loadCart.
                if (!hasPositiveSubTotal(shoppingCart) && isGiftCyteRoGroupEmpty(shoppingCart)) {
                    view.setNextStepButtonDisabled()
                    overseaShippingOnly = true
                } else {
                    view.hideBubbleHint()
                    overseaShippingOnly = false
                }
            }

            var isCanOverseaShipping = false
            var shippingAreaList = listOf<ShippingArea>()
            var shoppingCartSelectedArea: ShippingArea? = null
            var subTotalPayment: BigDecimal = BigDecimal.ZERO
            // Read from cartRepo's cart. The defaults give updateShippingArea no oversea shipping,
            // no areas and a zero subtotal when data or a field is null.
            cartRepo.shoppingCart?.shoppingCartData?.let { shoppingCartData ->
                isCanOverseaShipping = shoppingCartData.canOverseaShipping ?: false
                shippingAreaList = shoppingCartData.shippingAreaList ?: listOf()
                shoppingCartSelectedArea = shoppingCartData.selectedShippingArea
                subTotalPayment = shoppingCartData.subTotalPayment ?: BigDecimal.ZERO
            }
            view.updateShippingArea(
                isOverseaShipping = isCanOverseaShipping,
                shippingAreaList = shippingAreaList,
                selectedShippingArea = shoppingCartSelectedArea,
                totalPayment = subTotalPayment
            )


            var loyaltyPoint: LoyaltyPoint? = null
            cartRepo.shoppingCart?.shoppingCartData?.loyaltyPoint?.let {
                loyaltyPoint = it
            }
            // A null or unknown display type falls back to Hide.
            val displayType = try {
                LoyaltyDisplayType.valueOf(loyaltyPoint?.displayType ?: "")
            } catch (e: Exception) {
                LoyaltyDisplayType.Hide
            }
            // Discounts and point counts are passed as absolute values, so -50 from the server
            // becomes 50. Missing values become zero or empty text.
            val loyaltyPointData = LoyaltyPointData(
                displayType = displayType,
                convertPoint = loyaltyPoint?.loyaltyPointConvertRatio?.points ?: BigDecimal.ZERO,
                convertRatio = loyaltyPoint?.loyaltyPointConvertRatio?.dollars ?: BigDecimal.ZERO,
                isUsing = loyaltyPoint?.isUsing ?: false,
                discountPrice = loyaltyPoint?.discountPrice?.abs() ?: BigDecimal.ZERO,
                totalBalancePoint = loyaltyPoint?.totalBalancePoint ?: BigDecimal.ZERO,
                totalPoints = loyaltyPoint?.totalPointsPay?.totalPoints?.abs() ?: BigDecimal.ZERO,
                prompt = loyaltyPoint?.prompt ?: "",
                ruleDescription = loyaltyPoint?.ruleDescription ?: "",
                description = loyaltyPoint?.description ?: "",
                pointDiscountPrice = loyaltyPoint?.checkoutDiscountPrice?.abs() ?: BigDecimal.ZERO,
                usePoints = loyaltyPoint?.checkoutPoints?.abs() ?: BigDecimal.ZERO
            )
            view.setLoyaltyPointData(
                data = loyaltyPointData,
                onDataChanged = UpdateLoyaltyPointFunction(this)
            )

        }
    }

    override fun setItemAt(position: Int, item: CartItemSource) {
        // Inserts at the position and moves later rows down by one.
        cartRepo.items.add(position, item)
    }

    override fun loadCart() {
        cartRepo.shoppingCart?.run {
            val shoppingCartData = shoppingCartData
            // no button info means the next step state is left unchanged
            val isEnable = shoppingCartData?.nextStepButtonInfo?.isEnable() ?: return@run
            // An enabled button keeps the bubble hint while overseaShippingOnly is set. A disabled
            // button shows the server's message, or empty text.
            if (isEnable) {
                view.highlightNextStepButton()
                if (!overseaShippingOnly) {
                    view.hideBubbleHint()
                }
            } else {
                view.showBubbleHint(shoppingCartData.nextStepButtonInfo?.disableMessage.orEmpty())
                view.setNextStepButtonDisabled()
            }
        }
    }

    override fun countItems(vararg types: Int): Int {
        val builderItems = cartRepo.items
        // Scans from the end and returns the index of the last row whose status equals any given
        // type, or -1. Statuses [24, 3, 24] with type 24 give 2.
        for (i in builderItems.indices.reversed()) {
            val wrapper = builderItems[i]
            for (type in types) {
                if (wrapper.getStatus() == type) {
                    return i
                }
            }
        }
        return -1
    }

    override fun hasOverseaItems(v4: ShoppingCartV4?): Boolean {
        return if (v4?.shoppingCartData == null) {
            false
        } else {
            val count: Int = v4!!.shoppingCartData.totalSalePageCount
            // True for a total sale page count from 1 to 49. No cart or no cart data gives false.
            1 <= count && 50 > count
        }
    }


    @VisibleForTesting
    fun handleReturnCode(returnCode: ApiReturnCode?, shoppingCart: ShoppingCartV4?) {
        // Stores the cart first, for every code including null, so later reads from cartRepo see
        // this answer. A null code then does nothing more.
        cartRepo.shoppingCart = shoppingCart
        returnCode?.run {
            when (this) {
                ApiReturnCode.SHOPPING_CART_REQUIRE_LOGIN -> {
                    view.hideProgress()
                    showMessageDialog(view, shoppingCart?.message.orEmpty())
                }
                // A failed request stops the progress and shows the API error.
                ApiReturnCode.SHOPPING_CART_REQUEST_FAILED -> {
                    view.hideProgress()
                    view.showStep1ApiError()
                }
                ApiReturnCode.SHOPPING_CART_EMPTY_CART -> {
                    view.hideProgress()
                    view.showEmptyView()
                    showMessageDialog(view, shoppingCart?.message.orEmpty())
                }
                // Each DialogClickListener is told by its first argument which dialog button it
                // serves: 0 here, 1 and 2 for the retail dialog, and 3 for the next dialog's
                // second button.
                ApiReturnCode.SHOPPING_CART_SHOW_DIALOG -> view.showMessageDialog(
                    shoppingCart?.message.orEmpty(),
                    DialogClickListener(0, this@ShoppingCartPresenterImpl, shoppingCart)
                )
                ApiReturnCode.SHOPPING_CART_SHOW_DIALOG_USE_RETAIL_CHECKOUT -> view.showNaviToHomeDialog(
                    shoppingCart?.message.orEmpty(),
                    DialogClickListener(1, this@ShoppingCartPresenterImpl, shoppingCart),
                    DialogClickListener(2, this@ShoppingCartPresenterImpl, shoppingCart)
                )
                // The first button reloads the cart and feeds the answer back into this method.
                ApiReturnCode.SHOPPING_CART_SHOW_DIALOG_1 -> view.showNaviToHomeDialog(
                    shoppingCart?.message.orEmpty(),
                    DialogInterface.OnClickListener { dialog, which ->
                        shoppingCartApi?.reloadCart(object :
                            CartResultListener {
                            override fun onResult(shoppingCartV4: ShoppingCartV4) {
                                handleReturnCode(ApiReturnCode.from(shoppingCartV4.returnCode), shoppingCartV4)
                            }
                        })
                    },
                    DialogClickListener(3, this@ShoppingCartPresenterImpl, shoppingCart)
                )
                ApiReturnCode.SHOPPING_CART_CROSS_BORDER_COUNTRIES_CHANGE_LOCATION -> {
                    view.renderShoppingCart(shoppingCart)
                    showMessageDialog(view, shoppingCart?.message.orEmpty())
                }
                ApiReturnCode.API0001,
                ApiReturnCode.Success_CorrectPrice,
                ApiReturnCode.SHOPPING_CART_RETAIL_NOT_IN_SAME_CART,
                ApiReturnCode.SHOPPING_CART_DIFFERENT_LOCATION_CHANGE_LOCATION,
                ApiReturnCode.SHOPPING_CART_NOT_SUPPORT_LOCATION -> {

                    // Stores the cart's location id and name before rendering. The checkout is
                    // logged with the cart store's cart, not with this answer.
                    LocationStore.setLocation(shoppingCart?.shoppingCartData?.locationInfoEntity?.locationId,
                        shoppingCart?.shoppingCartData?.locationInfoEntity?.locationName)

                    view.renderShoppingCart(shoppingCart)
                    GaEventTracker.logCheckout(dataManager.shoppingCart)
                }
                else -> {
                    // Any other code, such as API0002, hides progress and shows the server's
                    // message.
                    view.hideProgress()
                    showMessageDialog(view, shoppingCart?.message.orEmpty())
                }
            }
        }
    }


    @VisibleForTesting
    fun hasPositiveSubTotal(shoppingCartV4: ShoppingCartV4): Boolean {
        // A null data or subtotal counts as zero, so a subtotal of 0 or below gives false.
        return (shoppingCartV4.shoppingCartData?.subTotalPayment ?: BigDecimal.ZERO) > BigDecimal.ZERO
    }

    @VisibleForTesting
    fun isGiftCyteRoGroupEmpty(v4: ShoppingCartV4?): Boolean {
        // A null cart, null data or null list all count as empty.
        return if (v4 == null) true else v4.shoppingCartData?.salePageGiftCyteRoGroupList?.isEmpty() != false
    }

    @VisibleForTesting
    fun isSoldoutListEmpty(v4: ShoppingCartV4?): Boolean {
        return if (v4 == null) true else v4.shoppingCartData?.soldoutSalePageList?.isEmpty() != false
    }

    companion object {
        /**
         * The flags createPromotionItems gets for matched and unmatched promotions.
         */
        private const val FLAG_TYPE_ENCHANTMENT = 10
        private const val FLAG_TYPE_NOT_REACH_ENCHANTMENT = 11
    }
}
