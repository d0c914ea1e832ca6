/*
 * Holds the views of one coupon row and the chooser listener that its click handlers call. Views
 * are bound by id, read through .value and cast to TextView or CheckBox at each use, so the
 * layout's views must match those types. The constructor also gives the checkbox a text-based
 * drawable built from two icon strings and two colors.
 */
package app.shoppingcart.giftcoupon.chooser

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import app.theme.createTextStateDrawable
import f4.bindView

class GiftCouponViewHolder(
    itemView: View,
    val listener: GiftCouponAdapter.ChooserListener
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Used by the adapter to resolve colors and strings.
     */
    val context: Context = itemView.context
    private val checkBox = bindView<View>(R.id.giftCouponItemCheckBox, itemView)
    val giftCouponLayout = bindView<View>(R.id.giftCouponItemLayout, itemView)
    fun getTitleText() = titleText.value as TextView
    private val titleText = bindView<View>(R.id.giftCouponTitle, itemView)
    val outOfStockWarning = bindView<View>(R.id.giftCouponOutOfStockWarning, itemView)
    fun getReceiveInfoText() = receiveInfoText.value as TextView
    private val receiveInfoText = bindView<View>(R.id.giftCouponReceiveInfo, itemView)
    val dateText = bindView<View>(R.id.giftCouponDate, itemView)
    val goToDetailText = bindView<View>(R.id.giftCouponGoToDetail, itemView)

    init {
        // Set once per holder, so every bind of a recycled row keeps this drawable.
        val giftCouponChooserCheckBox: CheckBox = itemView.findViewById(R.id.giftCouponItemCheckBox)
        giftCouponChooserCheckBox.setButtonDrawable(
            createTextStateDrawable(
                context,
                normalStringId = R.string.icon_checkbox_unselected,
                pressedStringId = R.string.icon_checkbox_selected,
                textSize = 24f,
                normalColor = ContextCompat.getColor(context, R.color.cms_color_black_865),
                pressedColor = ContextCompat.getColor(context, R.color.cms_color_regularBlue)
            )
        )
    }

    fun getCheckBox() = checkBox.value as CheckBox
}
