package helper

import android.app.AlertDialog
import com.torlanix.R
import com.torlanix.data.model.cytero.v2.CouponAvailableLocation
import com.torlanix.module.coupon.uiv2.take.CouponStoreChooseActivity

/** What a tap on a store does: asks once more, then takes the coupon at that store. */
class StoreChooserHelper(private val activity: CouponStoreChooseActivity) {
    fun createStoreSelection(): (CouponAvailableLocation) -> Unit = { location ->
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.coupon_store_choose_confirm, location.locationName.orEmpty()))
            .setPositiveButton(R.string.coupon_list_item_take) { _, _ -> activity.viewModel.take(location) }
            .setNegativeButton(R.string.coupon_point_exchange_list_cancel, null)
            .show()
    }
}
