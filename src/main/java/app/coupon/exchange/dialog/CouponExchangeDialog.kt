/*
 * Builds and shows a non-cancelable alert dialog after a coupon exchange, choosing its message,
 * button labels and actions from the coupon's type, start time and online/offline flags. show()
 * fills one DialogBehavior, then hands that same object to both click listeners, which read its
 * callbacks only when a button is pressed. The caller's NormalExchangeActions or
 * GiftExchangeActions implementations do the actual navigation, and a label left null leaves its
 * button out.
 */
package app.coupon.exchange.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.cytero.CyteRoUtil
import app.resources.StringIds
import cytero.model.CyteRoItem

class CouponExchangeDialog(
    private val context: Context,
    private val coupon: CyteRoItem,
    private val normalCouponBehavior: NormalExchangeActions,
    private val giftCouponBehavior: GiftExchangeActions
) {
    fun show() {
        val dialogBehavior = DialogBehavior()
        // Gift coupons branch on timing and flags, while every other coupon type gets the fixed
        // two-button dialog below.
        if (CyteRoUtil.isGiftType(coupon.discountTypeDef)) {
            val today = System.currentTimeMillis()
            // Before the start time, for example a start one hour after now, only a details button
            // is set, so this dialog has no negative button.
            if (today <= coupon.useStartDateTime.timeLong) {
                dialogBehavior.message = giftCouponBehavior.message
                dialogBehavior.positiveButtonText =
                    context.getString(StringIds.coupon_point_exchange_success_giftcoupon_checkdetail)
                dialogBehavior.positiveBehavior = giftCouponBehavior::goToDetail
            } else if (coupon.isOnlineFlag && coupon.isOfflineFlag) {
                dialogBehavior.message = giftCouponBehavior.message
                dialogBehavior.positiveButtonText =
                    context.getString(StringIds.coupon_point_exchange_success_giftcoupon_use)
                dialogBehavior.positiveBehavior = giftCouponBehavior::goToDetail
                dialogBehavior.negativeButtonText =
                    context.getString(StringIds.coupon_point_exchange_success_giftcoupon_not_use)
                dialogBehavior.negativeBehavior = giftCouponBehavior::goToMyList
            } else if (coupon.isOnlineFlag) {
                dialogBehavior.message = giftCouponBehavior.message
                dialogBehavior.positiveButtonText =
                    context.getString(StringIds.coupon_point_exchange_success_giftcoupon_checkout)
                dialogBehavior.positiveBehavior = giftCouponBehavior::goToShoppingCart
                dialogBehavior.negativeButtonText =
                    context.getString(StringIds.coupon_point_exchange_success_giftcoupon_not_use)
                dialogBehavior.negativeBehavior = giftCouponBehavior::goToMyList
            } else if (coupon.isOfflineFlag) {
                dialogBehavior.message = giftCouponBehavior.message
                dialogBehavior.positiveButtonText =
                    context.getString(StringIds.coupon_point_exchange_success_giftcoupon_use)
                dialogBehavior.positiveBehavior = giftCouponBehavior::goToDetail
                dialogBehavior.negativeButtonText =
                    context.getString(StringIds.coupon_point_exchange_success_giftcoupon_not_use)
                dialogBehavior.negativeBehavior = giftCouponBehavior::goToMyList
            } else {
                // Neither online nor offline: no dialog is shown
                return
            }
        } else {
            dialogBehavior.message =
                context.getString(StringIds.coupon_point_exchange_list_exchange_success)
            dialogBehavior.positiveButtonText =
                context.getString(StringIds.coupon_point_exchange_list_continue)
            dialogBehavior.positiveBehavior = normalCouponBehavior::goToList
            dialogBehavior.negativeButtonText =
                context.getString(StringIds.coupon_point_exchange_list_check)
            dialogBehavior.negativeBehavior = normalCouponBehavior::goToMyList
        }
        // Not cancelable, so the dialog closes only through its buttons, each of which runs the
        // matching stored callback.
        AlertDialog.Builder(context).setCancelable(false).apply {
            // A null gift message is shown as an empty message instead of being passed on as null.
            setMessage(dialogBehavior.message ?: "")
            // Buttons are added only for labels that were set, which is how the not-yet-started
            // gift case ends up with one button.
            dialogBehavior.positiveButtonText?.let {
                setPositiveButton(it, PositiveClickListener(this, dialogBehavior))
            }
            dialogBehavior.negativeButtonText?.let {
                setNegativeButton(it, NegativeClickListener(this, dialogBehavior))
            }
            show()
        }
    }

    class PositiveClickListener(
        builder: AlertDialog.Builder,
        private val behavior: DialogBehavior
    ) : DialogInterface.OnClickListener {
        /**
         * Reads the callback when the button is clicked, and does nothing if it was never set.
         */
        override fun onClick(dialog: DialogInterface?, which: Int) {
            behavior.positiveBehavior?.invoke()
        }
    }

    class NegativeClickListener(
        builder: AlertDialog.Builder,
        private val behavior: DialogBehavior
    ) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            behavior.negativeBehavior?.invoke()
        }
    }

    interface NormalExchangeActions {
        fun goToMyList()
        fun goToList()
    }

    interface GiftExchangeActions {
        fun goToDetail()
        fun goToShoppingCart()
        fun goToMyList()
        val message: String?
    }

    /**
     * Mutable holder that show() fills step by step; fields left null mean an omitted button or a
     * click that does nothing.
     */
    data class DialogBehavior(
        var message: String? = null,
        var positiveButtonText: String? = null,
        var negativeButtonText: String? = null,
        var positiveBehavior: (() -> Unit)? = null,
        var negativeBehavior: (() -> Unit)? = null
    )
}
