/*
 * Item view for an unusable coupon. It inflates its layout, looks up the error, price and name
 * text views, and routes taps through CouponItemClickListener to clickListener.
 */
package coupon.online.item.view

import android.content.Context
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import cytero.model.CyteRoSummary
import coupon.online.use.OnItemClickListener

class CouponUnmatchItemView(context: Context) : ConstraintLayout(context) {

    var clickListener: OnItemClickListener? = null

    /**
     * Assigned by the view holder's bind. A tap reads this property, so it must be set before the
     * view can be clicked.
     */
    lateinit var coupon: CyteRoSummary
    lateinit var error: TextView
    lateinit var price: TextView
    lateinit var name: TextView

    init {
        inflate(context, R.layout.coupon_online_use_item_unmat_layout, this)
        error = this.findViewById(R.id.coupon_online_use_item_error)
        price = this.findViewById(R.id.coupon_online_use_item_price)
        name = this.findViewById(R.id.coupon_online_use_item_name)

        // The argument is a View.OnClickListener, so this call resolves to the platform
        // setOnClickListener, not to the overload below that stores clickListener.
        setOnClickListener(CouponItemClickListener(this))
    }

    fun setOnClickListener(clickListener: OnItemClickListener) {
        this.clickListener = clickListener
    }
}
