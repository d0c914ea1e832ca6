/*
 * Ticket variant for a coupon already redeemed. applyTheme restyles the tag, greys the title and
 * member level and swaps in a grey star, while the button shows a fixed redeemed label.
 */
package app.coupon.giftticket2

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.torlanix.R
import app.resources.DrawableIds
import app.resources.StringIds

class RedeemedTicketView : BaseGiftTicketView {

    constructor(context: Context) : super(context, null, 0)

    override fun applyTheme() {
        // bindCoupon has already set the tag text by now, so only its background and colour change
        // here.
        tagText.setBackgroundResource(DrawableIds.bg_coupon_offline_tag_invalid)
        tagText.setTextColor(ContextCompat.getColor(context, R.color.cms_color_white))
        couponTitle.setTextColor(ContextCompat.getColor(context, R.color.cms_color_black_40))
        memberLevel.setTextColor(ContextCompat.getColor(context, R.color.cms_color_black_40))
        memberLevel.setTextColor(ContextCompat.getColor(context, R.color.cms_color_black_40))
        memberLevel.setCompoundDrawablesWithIntrinsicBounds(
            resources.getDrawable(DrawableIds.ic_star_shape_black_40, null),
            null,
            null,
            null
        )
    }

    /**
     * The price is ignored. The button keeps the invalid background and gets no click handler in
     * this class.
     */
    override fun bindExchange(price: Double) {
        exchangeButton.visibility = View.VISIBLE
        exchangeButton.setBackgroundResource(DrawableIds.coupon_invalid_btn_bg)
        exchangeButton.text = context.getString(StringIds.all_coupon_redeemed)
    }
}
