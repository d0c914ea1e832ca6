package app.shoppingcart.giftcoupon.chooser

import androidx.lifecycle.ViewModel
import app.bridge.theme.CartApi
import app.livedata.ListLiveData
import app.theme.notifyObserver

/**
 * Holds the editable selection; nothing reaches the cart until applySelectionToApp.
 */
class GiftCouponChooserViewModel : ViewModel() {

    private val repository = GiftCouponRepository()
    val wrapperList = ListLiveData<MutableList<GiftCouponChooserWrapper>>(arrayListOf())

    fun populateListWithRemoteData() {
        // Cleared and refilled in place so the adapter's reference to this list stays valid.
        wrapperList.value.clear()
        wrapperList.value.addAll(
            (repository.giftCouponDetailList?.map { giftCouponDetail ->
                GiftCouponChooserWrapper(
                    CyteRoId = giftCouponDetail?.cyteRoId ?: 0,
                    slaveCyteRoId = giftCouponDetail.id ?: 0,
                    endDateTime = giftCouponDetail.endDateTime?.timeLong ?: 0,
                    ticketDisplayText = giftCouponDetail.ticketDisplayText ?: "",
                    isOnline = giftCouponDetail.isOnline ?: false,
                    isOffline = giftCouponDetail.isOffline ?: false,
                    hasStock = giftCouponDetail.hasStock ?: true,
                    isSelected = giftCouponDetail.isSelected ?: false
                ).apply {
                    // out-of-stock coupons can't stay selected
                    if (!this.hasStock) {
                        isSelected = false
                    }
                }
            } ?: emptyList())
        )

        // Needed because mutating the list contents does not notify observers.
        wrapperList.notifyObserver()
    }

    /**
     * Sends every coupon's state, selected or not, keyed by slaveCyteRoId; duplicate ids keep the
     * last entry.
     */
    fun applySelectionToApp() {
        val selectionMap = hashMapOf<Long, Boolean>()
        for (item in wrapperList.value) {
            selectionMap[item.slaveCyteRoId] = item.isSelected
        }

        repository.shoppingCartManager.promotionMap = selectionMap

        // recalculate the cart with the new selection
        repository.shoppingCartManager.requestCart(CartApi.CartAction.Calculate)
    }

    fun hasNoSelection() = wrapperList.value.none { it.isSelected }

    /**
     * True on an empty list as well.
     */
    fun hasNoAvailableGiftCoupon() = (wrapperList.value.find { it.hasStock } == null)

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
