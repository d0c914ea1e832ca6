package app.shoppingcart.giftcoupon.chooser

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.cart.R
import app.theme.createTextStateDrawable
import views.bindView

/**
 * Views are bound lazily by id; the getters cast them to their widget types.
 */
class GiftCouponViewHolder(
    itemView: View,
    val listener: GiftCouponAdapter.ChooserListener
) : RecyclerView.ViewHolder(itemView) {

    val context: Context = itemView.context
    private val checkBox = bindView(itemView, R.id.giftCouponItemCheckBox)
    val giftCouponLayout = bindView(itemView, R.id.giftCouponItemLayout)
    /**
     * Uses titleText, declared below; it is only read when called, after construction.
     */
    fun getTitleText() = titleText.value as TextView
    private val titleText = bindView(itemView, R.id.giftCouponTitle)
    val outOfStockWarning = bindView(itemView, R.id.giftCouponOutOfStockWarning)
    fun getReceiveInfoText() = receiveInfoText.value as TextView
    private val receiveInfoText = bindView(itemView, R.id.giftCouponReceiveInfo)
    val dateText = bindView(itemView, R.id.giftCouponDate)
    val goToDetailText = bindView(itemView, R.id.giftCouponGoToDetail)

    init {
        // Looked up directly so the custom icon drawable is set once, when the holder is created.
        val giftCouponChooserCheckBox: CheckBox = itemView.findViewById(R.id.giftCouponItemCheckBox)
        giftCouponChooserCheckBox.setButtonDrawable(
            context.createTextStateDrawable(
                normalId = R.string.icon_checkbox_unselected,
                checkedId = R.string.icon_checkbox_selected,
                textSizeDp = 24f,
                colorNormal = ContextCompat.getColor(context, R.color.cms_color_black_865),
                colorChecked = ContextCompat.getColor(context, R.color.cms_color_regularBlue)
            )
        )
    }

    fun getCheckBox() = checkBox.value as CheckBox
}
