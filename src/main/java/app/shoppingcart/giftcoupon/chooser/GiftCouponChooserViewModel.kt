/*
 * Holds the chooser's coupon rows as a live list built from the cart's gift coupon details, along
 * with the selection operations the fragment calls. Every operation changes the same list in
 * place. Only populateListWithRemoteData notifies observers itself, so callers of
 * givenFullSelection and removeSelection must notify.
 */
package app.shoppingcart.giftcoupon.chooser

import androidx.lifecycle.ViewModel
import app.bridge.theme.CartApi
import app.livedata.ListLiveData
import app.theme.notifyObserver

class GiftCouponChooserViewModel : ViewModel() {

    private val repository = GiftCouponRepository()
    val wrapperList = ListLiveData<GiftCouponChooserWrapper>(arrayListOf())

    fun populateListWithRemoteData() {
        // Clearing first makes a reload replace the rows rather than append to them, and a null
        // detail list yields no rows. Missing fields take defaults, with hasStock defaulting to
        // true. A detail with HasStock false and IsSelected true ends up unselected.
        wrapperList.value.clear()
        wrapperList.value.addAll(
            (repository.giftCouponDetailList?.map { giftCouponDetail ->
                GiftCouponChooserWrapper(
                    CyteRoId = giftCouponDetail?.CyteRoId ?: 0,
                    slaveCyteRoId = giftCouponDetail.Id ?: 0,
                    endDateTime = giftCouponDetail.EndDateTime?.timeLong ?: 0,
                    ticketDisplayText = giftCouponDetail.TicketDisplayText ?: "",
                    isOnline = giftCouponDetail.IsOnline ?: false,
                    isOffline = giftCouponDetail.IsOffline ?: false,
                    hasStock = giftCouponDetail.HasStock ?: true,
                    isSelected = giftCouponDetail.IsSelected ?: false
                ).apply {
                    // out-of-stock coupons can't stay selected
                    if (!this.hasStock) {
                        isSelected = false
                    }
                }
            } ?: emptyList())
        )

        wrapperList.notifyObserver()
    }

    /**
     * Sends every coupon's state, selected or not, keyed by slaveCyteRoId; duplicate ids keep the
     * last entry.
     */
    fun applySelectionToApp() {
        val selectionMap = hashMapOf<Long, Boolean?>()
        for (item in wrapperList.value) {
            selectionMap[item.slaveCyteRoId] = item.isSelected
        }

        repository.shoppingCartManager.setPromotionMap(selectionMap)

        // recalculate the cart with the new selection
        repository.shoppingCartManager.requestCart(CartApi.CartAction.Calculate)
    }

    /**
     * Both this check and hasNoAvailableGiftCoupon return true for an empty list.
     */
    fun hasNoSelection() = wrapperList.value.none { it.isSelected }

    fun hasNoAvailableGiftCoupon() = (wrapperList.value.find { it.hasStock } == null)

    /**
     * Out-of-stock rows are skipped so they stay unselected, whereas removeSelection below clears
     * every row.
     */
    fun givenFullSelection() {
        wrapperList.value.forEach {
            if (it.hasStock)
                it.isSelected = true
        }
    }

    fun removeSelection() {
        wrapperList.value.forEach {
            it.isSelected = false
        }
    }
}
