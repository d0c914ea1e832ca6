/*
 * Keeps a checkout cart as one JSON document held by ShoppingCartLocalStore and edits it for
 * CartApi callers. Nearly every mutator follows the same cycle: read cartStore.defaultData, walk
 * into its "Data" object, change selections, quantities or list entries, then write the whole tree
 * back as JSON text through saveDefaultData and AdIdProvider.gson. The read-only members use the
 * same stored text, either parsing it into ShoppingCartV4 or scanning lists such as
 * SelectedDeliveryPeriodList. requestCart only records its CartAction on the store, and lastAction
 * reads it back.
 */
package app.cart

import app.ui.net.AdIdProvider
import app.bridge.theme.CartApi
import app.bridge.theme.CartInfo
import app.cart.salepage.SalePageCartItem
import app.cart.salepage.SalePageCartItemAlt
import app.cart.salepage.SalePageCartItemBasic
import app.cart.salepage.SalePageCartItemLite
import app.cart.salepage.SalePageItem
import app.cart.salepage.UnmappedAreaSalePageItem
import app.cart.salepage.UnmappedShippingTypeSalePageItem
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.torlanix.data.model.shoppingcart.v4.SaleProductShippingTypeDef
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.ShippingArea
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import java.math.BigDecimal

/**
 * Works on raw JSON rather than typed models, so every key path such as
 * Data.CheckoutType.DisplayShippingTypeList is looked up by string. A missing key or the wrong
 * JSON kind makes the Gson accessors throw instead of giving a default.
 */
class CheckoutCartRepository : CartApi {

    /**
     * This one store is shared by all members: sourceType carries the last action from requestCart
     * to lastAction, and defaultData and saveDefaultData are the read and write ends of the cart
     * document.
     */
    private val cartStore = ShoppingCartLocalStore()

    override fun requestCart(status: CartApi.CartAction) {
        cartStore.sourceType = status
    }

    override val shoppingCart: ShoppingCartV4 get() {
        // Reads the stored text straight from prefs rather than through defaultData. With the null
        // default, an empty store hands Gson null text, and Gson returns null for that.
        val data = cartStore.prefs.getString(cartStore.defaultDataKey, null)
        return AdIdProvider.gson.fromJson(data, ShoppingCartV4::class.java)
    }

    override val lastAction: CartApi.CartAction get() {
        return cartStore.sourceType
    }

    // Every regular-order sale page needs a selected delivery period with a non-zero value
    override val isLoading: Boolean get() {
        val rootJsonObject = cartStore.defaultData
        val jsonObject = rootJsonObject.get("Data")
        val selectedDeliveryPeriodList = jsonObject.asJsonObject.get("SelectedDeliveryPeriodList").asJsonArray

        var salePageId: Long
        var isLoading = true
        val groupList = jsonObject.asJsonObject.get("SalePageGroupList").asJsonArray
        if (groupList != null) {
            for (groupElement in groupList) {
                val salePageList = groupElement.asJsonObject.getAsJsonArray("SalePageList")
                for (salePageElement in salePageList) {
                    val salePageSource = salePageElement.asJsonObject
                    // Only pages whose SaleProductShippingTypeDef text equals the RegularOrder
                    // enum name are checked, so other shipping types never affect the result.
                    if (SaleProductShippingTypeDef.RegularOrder.name == salePageSource.get("SaleProductShippingTypeDef").asString) {
                        var isHas = false
                        // Scans every period entry for this page's SKU. For example, page SKU 42
                        // with only {SKU 42, PeriodValue 0} gives false, while a later {SKU 42,
                        // PeriodValue 3} still counts because a zero entry doesn't end the scan.
                        for (select in selectedDeliveryPeriodList) {
                            val delivery = select.asJsonObject
                            salePageId = delivery.get("SaleProductSKUId").asLong
                            if (salePageId == salePageSource.get("SaleProductSKUId").asLong) {
                                if (delivery.get("PeriodValue").asInt != 0) {
                                    isHas = true
                                    break
                                }
                            }
                        }
                        if (!isHas) {
                            // Returns at the first regular-order page without a non-zero period,
                            // so later pages and groups are not examined.
                            return false
                        }
                    }
                }
            }
        }

        // Reached only when no regular-order page failed, including when there are no pages at
        // all; isLoading is never changed, so the result here is always true.
        return isLoading
    }

    override fun setCount(index: Int) {
        val rootJsonObject = cartStore.defaultData
        val dataJsonObject = cartStore.getDataObject(rootJsonObject)
        // index is a position in CheckoutType.DisplayPayTypeList. An index outside the list makes
        // JsonArray.get throw before anything is saved.
        val shippingGroup = dataJsonObject.get("CheckoutType").asJsonObject.get("DisplayPayTypeList").asJsonArray[index]
        // Replaces any earlier SelectedCheckoutPayTypeGroup with the chosen group; clearCart later
        // sets this key to null.
        dataJsonObject.add("SelectedCheckoutPayTypeGroup", shippingGroup)
        cartStore.saveDefaultData(AdIdProvider.gson.toJson(rootJsonObject))
    }

    override fun setIndex(index: Int) {
        val rootJsonObject = cartStore.defaultData
        val jsonObject = rootJsonObject.get("Data")
        val giftCyteRoList = jsonObject.asJsonObject.get("GiftCyteRoList").asJsonArray
        if (giftCyteRoList != null) {
            for (giftElement in giftCyteRoList) {
                val gift = giftElement.asJsonObject
                val giftSalePage = gift.get("GiftCyteRoSalePage")
                if (giftSalePage.isJsonObject) {
                    val giftSalePageObject = giftSalePage.asJsonObject
                    // Deselects every gift coupon whose sale page id equals index. Coupons whose
                    // GiftCyteRoSalePage is not an object are skipped.
                    if (giftSalePageObject.get("SalePageId").asInt == index) {
                        gift.addProperty("IsSelected", false)
                    }
                }
            }
        }
        // Saves even when no coupon matched, rewriting the unchanged document.
        cartStore.saveDefaultData(AdIdProvider.gson.toJson(rootJsonObject))
    }

    override fun setShippingArea(shippingArea: ShippingArea) {
        val mappingShippingArea = cartStore.defaultData
        val mappingData = mappingShippingArea.get("Data")
        val jsonObject = mappingData.asJsonObject
        val shippings = jsonObject.get("ShippingAreaList").asJsonArray
        var shipping: JsonObject? = null

        var shippingId: Long
        var deliveryTypeId: Int
        for (ships in shippings) {
            val ship = ships.asJsonObject
            shippingId = ship.get("Id").asLong
            deliveryTypeId = ship.get("DeliveryTypeId").asInt

            // A null area id becomes -1, so it can match only a stored Id of -1.
            val id = if (shippingArea.id != null) shippingArea.id else -1L
            // Both Id and DeliveryTypeId must match, and the loop doesn't break, so the last match
            // wins. For example, area Id 7 with delivery type 2 against entries (7,1) and (7,2)
            // selects the second.
            if (id != null && shippingId == id && deliveryTypeId == shippingArea.deliveryTypeId) {
                shipping = ship
            }
        }
        // When nothing matches, the earlier SelectedShippingArea stays as it was.
        if (shipping != null) {
            jsonObject.add("SelectedShippingArea", shipping)
        }
        cartStore.saveDefaultData(AdIdProvider.gson.toJson(mappingShippingArea))
    }

    override fun setGiftSelection(index: Int, map: HashMap<String, Boolean?>) {
        val mappingGift = cartStore.defaultData
        val checkoutData = cartStore.getDataObject(mappingGift)
        val shippingGroupObject = checkoutData.get("CheckoutType").asJsonObject
        // index picks a group from DisplayShippingTypeList. Its delivery types are updated before
        // the group is stored as the selection.
        var shippingGroup: JsonElement = shippingGroupObject.get("DisplayShippingTypeList").asJsonArray[index]
        val gift = shippingGroup.asJsonObject.get("DeliveryTypeList").asJsonArray
        if (gift != null) {
            for (ids in gift) {
                val id = ids.asJsonObject
                // Each delivery type's Id is read as text to look up the map. An Id missing from
                // the map yields null, which addProperty stores as JSON null rather than keeping
                // the old flag.
                id.addProperty("IsSelected", map[id.get("Id").asString])
            }
        }
        // Reads the group again at the same index, after its delivery types were updated, and
        // stores it as SelectedCheckoutShippingTypeGroup.
        shippingGroup = shippingGroupObject.get("DisplayShippingTypeList").asJsonArray[index]
        checkoutData.add("SelectedCheckoutShippingTypeGroup", shippingGroup)
        cartStore.saveDefaultData(AdIdProvider.gson.toJson(mappingGift))
    }

    override fun setChecked(isChecked: Boolean) {
        val rootJsonObject = cartStore.defaultData
        val jsonObject = rootJsonObject.get("Data")
        val loyaltyPointList = jsonObject.asJsonObject.getAsJsonObject("LoyaltyPoint")
        // LoyaltyPoint must be present under Data, or this call fails before the save.
        loyaltyPointList.addProperty("IsUsing", isChecked)
        cartStore.saveDefaultData(AdIdProvider.gson.toJson(rootJsonObject))
    }

    override fun setPromotionMap(giftItemSelectionMap: HashMap<Long, Boolean?>) {
        val rootJsonObject = cartStore.defaultData
        val jsonObject = rootJsonObject.get("Data")
        val giftCyteRoList = jsonObject.asJsonObject.get("GiftCyteRoList").asJsonArray
        if (giftCyteRoList != null) {
            for (giftElement in giftCyteRoList) {
                val gift = giftElement.asJsonObject
                val id = gift.get("Id").asLong
                // Using containsKey instead of a null check lets a key mapped to null write JSON
                // null, while gifts whose Id is absent from the map keep their IsSelected value.
                if (giftItemSelectionMap.containsKey(id)) {
                    gift.addProperty("IsSelected", giftItemSelectionMap[id])
                }
            }
        }
        cartStore.saveDefaultData(AdIdProvider.gson.toJson(rootJsonObject))
    }

    override fun setCartInfo(wrapper: CartInfo) {
        val rootJsonObject = cartStore.defaultData
        val jsonObject = rootJsonObject.get("Data")
        val selectedDeliveryPeriodList = jsonObject.asJsonObject.get("SelectedDeliveryPeriodList").asJsonArray
        var isHas = false
        for (select in selectedDeliveryPeriodList) {
            val delivery = select.asJsonObject
            val salePageId = delivery.get("SaleProductSKUId").asLong
            // Entries are keyed by SaleProductSKUId and matched against wrapper.sortIndex. Every
            // matching entry is updated, not only the first.
            if (salePageId == wrapper.sortIndex.toLong()) {
                // With no selectedPeriod both fields become JSON null, because addProperty stores
                // a null value that way.
                delivery.addProperty("PeriodValue", wrapper.selectedPeriod?.periodValue)
                delivery.addProperty("PeriodTypeDef", wrapper.selectedPeriod?.periodTypeDef)
                isHas = true
            }
        }
        // A new entry is appended only when no entry had the SKU, so a second call for the same
        // sortIndex updates that entry instead of adding a duplicate.
        if (!isHas) {
            val delivery = JsonObject().apply {
                addProperty("SaleProductSKUId", wrapper.sortIndex)
                addProperty("PeriodValue", wrapper.selectedPeriod?.periodValue)
                addProperty("PeriodTypeDef", wrapper.selectedPeriod?.periodTypeDef)
            }
            selectedDeliveryPeriodList.add(delivery)
        }
        cartStore.saveDefaultData(AdIdProvider.gson.toJson(rootJsonObject))
    }

    override fun setOrderInfo(cartInfo: CartInfo) {
        val jsonObject = cartStore.defaultData
        val data = jsonObject.get("Data")
        val jsonData = data.asJsonObject
        // VIP carts pass only InsufficientPointsSalePageList to addQtyToSalePages. Other carts
        // pass each group's SalePageList in turn, so the two kinds of list are never both handled
        // in one call.
        if (cartInfo.isVip) {
            val alternative = jsonData.get("InsufficientPointsSalePageList")
            cartStore.addQtyToSalePages(alternative.asJsonArray, cartInfo)
        } else {
            val mappingInfo = jsonData.get("SalePageGroupList").asJsonArray
            if (mappingInfo != null) {
                for (info in mappingInfo) {
                    cartStore.addQtyToSalePages(info.asJsonObject.getAsJsonArray("SalePageList"), cartInfo)
                }
            }
        }
        cartStore.saveDefaultData(AdIdProvider.gson.toJson(jsonObject))
    }

    override fun updateCartInfo(wrapper: CartInfo) {
        val rootJsonObject = cartStore.defaultData
        val dataJsonObject = rootJsonObject.get("Data").asJsonObject
        var arr: JsonArray? = null

        // The wrapper's runtime type picks one problem list. The checks run top to bottom, so a
        // wrapper matching several types uses the first match. A wrapper of none of these types
        // leaves arr null, and only the save runs.
        if (wrapper is SalePageCartItemBasic) {
            arr = dataJsonObject.get("SoldoutSalePageList").asJsonArray
        } else if (wrapper is UnmappedAreaSalePageItem || wrapper is UnmappedShippingTypeSalePageItem) {
            arr = dataJsonObject.get("UnMappingCheckoutSalePageList").asJsonArray
        } else if (wrapper is SalePageItem) {
            arr = dataJsonObject.get("UnReachPurchaseExtraAmountThresholdSalePageList").asJsonArray
        } else if (wrapper is SalePageCartItem) {
            arr = dataJsonObject.get("InsufficientPointsSalePageList").asJsonArray
        } else if (wrapper is SalePageCartItemLite) {
            arr = dataJsonObject.get("NoAvailableCheckoutPeriodSalePageList").asJsonArray
        } else if (wrapper is SalePageCartItemAlt) {
            arr = dataJsonObject.get("NonRetailSameCartSalePageList").asJsonArray
        }

        // Removes each element of the chosen list for which SalePageMatchFilter(wrapper) returns
        // true.
        arr?.removeAll(SalePageMatchFilter(wrapper))
        cartStore.saveDefaultData(AdIdProvider.gson.toJson(rootJsonObject))
    }

    override fun addCartInfo(wrapper: CartInfo) {
        val rootJsonObject = cartStore.defaultData
        val dataJsonObject = rootJsonObject.get("Data").asJsonObject
        val arr = dataJsonObject.get("SalePageGroupList").asJsonArray
        if (arr != null) {
            // Drops the sale page groups accepted by SalePageListEmptyFilter. The delivery-period
            // entries accepted by SaleProductSkuFilter are then dropped too, whether or not the
            // group list changed.
            arr.removeAll(SalePageListEmptyFilter(cartStore, wrapper))
        }
        dataJsonObject.get("SelectedDeliveryPeriodList").asJsonArray.removeAll(
            SaleProductSkuFilter(wrapper)
        )
        cartStore.saveDefaultData(AdIdProvider.gson.toJson(rootJsonObject))
    }

    override fun setNote(s: String) {
        // The text goes to saveDefaultData unchanged, with no parsing or merging, so it takes the
        // place of the stored document as given.
        cartStore.saveDefaultData(s)
    }

    override val token: String get() {
        val rootJsonObject = cartStore.defaultData
        // Serialises only the object that getDataObject returns, not the root, and writes nothing
        // back to storage.
        val jsonObject = cartStore.getDataObject(rootJsonObject)
        return AdIdProvider.gson.toJson(jsonObject)
    }

    override fun removeSalePage(cyteroSlaveId: Long) {
        val rootJsonObject = cartStore.defaultData
        val jsonObject = rootJsonObject.get("Data")
        val keys = jsonObject.asJsonObject
        // Records the id under Data.SelectedCyteRoSlaveId, replacing any earlier value. No sale
        // page entry is removed from any list here.
        keys.addProperty("SelectedCyteRoSlaveId", cyteroSlaveId)
        cartStore.saveDefaultData(AdIdProvider.gson.toJson(rootJsonObject))
    }

    override fun setQuantity(index: Int) {
        val rootJsonObject = cartStore.defaultData
        val jsonData = cartStore.getDataObject(rootJsonObject)
        // Makes the same selection as the last step of setGiftSelection, but leaves every delivery
        // type's IsSelected flag untouched.
        val shippingGroup = jsonData.get("CheckoutType").asJsonObject.get("DisplayShippingTypeList").asJsonArray[index]
        jsonData.add("SelectedCheckoutShippingTypeGroup", shippingGroup)
        cartStore.saveDefaultData(AdIdProvider.gson.toJson(rootJsonObject))
    }

    override fun setStep(sign: Int) {
        val rootData = cartStore.defaultData
        val jsonData = cartStore.getDataObject(rootData)
        val shippingGroups = jsonData.get("CheckoutType").asJsonObject.get("DisplayShippingTypeList").asJsonArray
        var shippingGroup: JsonObject? = null
        // Finds the display group that holds a delivery type whose Id equals sign. There is no
        // break, so the last such group wins if several hold it.
        for (shippings in shippingGroups) {
            val shipping = shippings.asJsonObject
            for (sid in shipping.get("DeliveryTypeList").asJsonArray) {
                val id = sid.asJsonObject.get("Id").asInt
                if (id == sign) {
                    shippingGroup = shipping
                }
            }
        }

        if (shippingGroup != null) {
            // Only the chosen group's delivery types change: the one with Id sign is selected and
            // the rest are deselected, while other groups keep their flags. If no group matched,
            // nothing changes, but the document is still saved.
            for (sid in shippingGroup.get("DeliveryTypeList").asJsonArray) {
                val delivery = sid.asJsonObject
                if (delivery.get("Id").asInt == sign) {
                    delivery.addProperty("IsSelected", true)
                } else {
                    delivery.addProperty("IsSelected", false)
                }
            }
            jsonData.add("SelectedCheckoutShippingTypeGroup", shippingGroup)
        }

        cartStore.saveDefaultData(AdIdProvider.gson.toJson(rootData))
    }

    override fun getDeliveryPeriod(skuId: Long): SelectedDeliveryPeriod? {
        val rootData = cartStore.defaultData
        val data = rootData.get("Data")
        val period = data.asJsonObject.get("SelectedDeliveryPeriodList").asJsonArray

        for (skuIds in period) {
            val delivery = skuIds.asJsonObject
            // The stored SKU id is read as a Long before comparing. The first matching
            // entry is returned, and null is returned when there is none.
            val sid = delivery.get("SaleProductSKUId").asLong
            if (sid == skuId) {
                // Uses a new default Gson, so any settings on AdIdProvider.gson don't apply to
                // this conversion.
                return Gson().fromJson(delivery, SelectedDeliveryPeriod::class.java)
            }
        }
        return null
    }

    override fun setShippingFee(checkoutPoints: BigDecimal, checkoutDiscountPrice: BigDecimal) {
        val cart = cartStore.defaultData
        val shippingGroups = cart.get("Data")
        val jsonObject = shippingGroups.asJsonObject.getAsJsonObject("LoyaltyPoint")

        // Both values are stored negated, points as a number and the discount price as text. For
        // example, 150 points and 30.5 become -150 and "-30.5".
        val points = checkoutPoints.multiply(BigDecimal(-1))
        jsonObject.addProperty("CheckoutPoints", points)
        jsonObject.addProperty("CheckoutDiscountPrice", checkoutDiscountPrice.negate().toString())

        cartStore.saveDefaultData(AdIdProvider.gson.toJson(cart))
    }

    override fun refresh() {
        val rootJsonObject = cartStore.defaultData
        val dataJsonObject = rootJsonObject.get("Data").asJsonObject

        val arr = dataJsonObject.get("SoldoutSalePageList").asJsonArray
        // Removes each SoldoutSalePageList element that AlwaysTrueJsonFilter accepts; no other
        // list is touched.
        arr.removeAll(AlwaysTrueJsonFilter)
        cartStore.saveDefaultData(AdIdProvider.gson.toJson(rootJsonObject))
    }

    override fun clearCart() {
        val jsonObject = cartStore.defaultData
        val data = cartStore.getDataObject(jsonObject)
        // Sets both the shipping-type and pay-type selections to JSON null. These are the
        // selections made by setQuantity, setStep, setGiftSelection and setCount. Other keys, such
        // as SelectedShippingArea, are not reset.
        data.add("SelectedCheckoutShippingTypeGroup", null)
        data.add("SelectedCheckoutPayTypeGroup", null)
        cartStore.saveDefaultData(AdIdProvider.gson.toJson(jsonObject))
    }

}
