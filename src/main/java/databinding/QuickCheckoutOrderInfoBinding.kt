/*
 * Binds the quick-checkout order summary under a root FrameLayout: product count and list,
 * recipient, payment and fee texts, discount and promotion rows with their group views, the bottom
 * buttons and a progress view. bind also builds a nested BottomRightBubbleHintBinding from the
 * bubble_hint view, which therefore must itself be a FrameLayout. Each lookup runs once, when bind
 * is called.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** View binding of layout/quick_checkout_order_info.xml. */
class QuickCheckoutOrderInfoBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val closeBtn: TextView,
    @JvmField val productsCount: TextView,
    @JvmField val productsList: LinearLayout,
    @JvmField val receiverGroup: View,
    @JvmField val recipientName: TextView,
    @JvmField val recipientPhone: TextView,
    @JvmField val recipientAddress: TextView,
    @JvmField val payType: TextView,
    @JvmField val totalPrice: TextView,
    @JvmField val shippingFee: TextView,
    @JvmField val shippingFeeDiscountGroup: View,
    @JvmField val shippingFeeDiscount: TextView,
    @JvmField val couponGroup: View,
    @JvmField val couponDiscount: TextView,
    @JvmField val promotionGroup: View,
    @JvmField val promotionTitle: TextView,
    @JvmField val promotionDiscount: TextView,
    @JvmField val totalPayment: TextView,
    @JvmField val bubbleHint: BottomRightBubbleHintBinding,
    @JvmField val checkoutHint: TextView,
    @JvmField val errorGroup: View,
    @JvmField val confirmBtn: TextView,
    @JvmField val bottomAreaNormalGroup: View,
    @JvmField val editOrderBtn: TextView,
    @JvmField val confirmCheckoutBtn: TextView,
    @JvmField val progressbar: View,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QuickCheckoutOrderInfoBinding {
            // Inflates detached, then attaches only when attachToParent is true and parent is
            // non-null.
            val root = inflater.inflate(R.layout.quick_checkout_order_info, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Arguments fill the constructor by position, and many neighbours are TextViews, such as
         * shipping_fee and shipping_fee_discount. Moving one line compiles but binds a field to
         * the wrong view, so the order here must follow the constructor.
         */
        @JvmStatic
        fun bind(rootView: View): QuickCheckoutOrderInfoBinding = QuickCheckoutOrderInfoBinding(
            rootView as FrameLayout,
            rootView.findViewById(R.id.close_btn),
            rootView.findViewById(R.id.products_count),
            rootView.findViewById(R.id.products_list),
            rootView.findViewById(R.id.receiver_group),
            rootView.findViewById(R.id.recipient_name),
            rootView.findViewById(R.id.recipient_phone),
            rootView.findViewById(R.id.recipient_address),
            rootView.findViewById(R.id.pay_type),
            rootView.findViewById(R.id.total_price),
            rootView.findViewById(R.id.shipping_fee),
            rootView.findViewById(R.id.shipping_fee_discount_group),
            rootView.findViewById(R.id.shipping_fee_discount),
            rootView.findViewById(R.id.coupon_group),
            rootView.findViewById(R.id.coupon_discount),
            rootView.findViewById(R.id.promotion_group),
            rootView.findViewById(R.id.promotion_title),
            rootView.findViewById(R.id.promotion_discount),
            rootView.findViewById(R.id.total_payment),
            BottomRightBubbleHintBinding.bind(rootView.findViewById(R.id.bubble_hint)),
            rootView.findViewById(R.id.checkout_hint),
            rootView.findViewById(R.id.error_group),
            rootView.findViewById(R.id.confirm_btn),
            rootView.findViewById(R.id.bottom_area_normal_group),
            rootView.findViewById(R.id.edit_order_btn),
            rootView.findViewById(R.id.confirm_checkout_btn),
            rootView.findViewById(R.id.progressbar),
        )
    }
}

/** View binding of layout/bottom_right_bubble_hint.xml. */
class BottomRightBubbleHintBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val bottomRightBubbleHintMessage: TextView,
) : ViewBinding {

    /**
     * Exposes the bubble's root as a FrameLayout; the hint text is the only child it binds.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The cast fixes the bubble layout's root type; any other root type throws
         * ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): BottomRightBubbleHintBinding =
            BottomRightBubbleHintBinding(rootView as FrameLayout, rootView.findViewById(R.id.bottom_right_bubble_hint_message))
    }
}
