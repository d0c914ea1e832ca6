/*
 * Binds one selectable delivery option row: the radio state, a background that matches the row's
 * place in its group, the option name, its fee and its description. Each of these is styled by
 * whether the option is selected. Clicks only report the bound item to the listener. The holder
 * never changes selection itself, so a new state shows only once the row is bound again.
 */
package app.shoppingcart.checkout.delivery

import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import app.shop.common.widget.span.RoundedBackgroundSpan as PickupDateSpan
import com.torlanix.R
import app.cart.ViewIds
import app.price.PriceFormatHelper
import app.theme.ThemeColorManager
import app.theme.dpToPx
import java.math.BigDecimal

class DeliveryOtherOptionViewHolder(itemView: View, private val listener: DeliveryOptionAdapter.DeliveryOptionListener) : DeliveryViewHolder(itemView) {
    private val radioButton: RadioButton = itemView.findViewById(ViewIds.other_option_radiobtn)
    private val displayNameView: TextView = itemView.findViewById(ViewIds.other_option_displayname)
    private val descriptionView: TextView = itemView.findViewById(ViewIds.other_option_description)
    private val feeView: TextView = itemView.findViewById(ViewIds.other_option_fee)

    /**
     * makes the row fill the width and wrap its content height, replacing whatever layout params
     * it was inflated with.
     */
    init {
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * expects an item that carries a delivery type; an item without one throws on the first line.
     */
    override fun bind(position: Int, wrapper: DeliveryItem) {
        val deliveryType = wrapper.deliveryType!!
        itemView.isSelected = wrapper.isSelected
        radioButton.isChecked = wrapper.isSelected
        // background depends on the item's position inside its group
        when (wrapper.sortIndex) {
            DeliveryItem.FIRST_IN_GROUP -> itemView.setBackgroundResource(R.drawable.bg_shoppingcart_other_top)
            DeliveryItem.MIDDLE_IN_GROUP -> itemView.setBackgroundResource(R.drawable.bg_shoppingcart_other_middle)
            DeliveryItem.LAST_IN_GROUP -> itemView.setBackgroundResource(R.drawable.bg_shoppingcart_other_bottom)
            DeliveryItem.ONLY_IN_GROUP -> itemView.setBackgroundResource(R.drawable.bg_shoppingcart_other_single)
            else -> itemView.setBackgroundResource(R.drawable.bg_shoppingcart_other_middle)
        }
        ViewCompat.setElevation(itemView, 1F)
        val typeName = deliveryType.typeName
        // a selected row shows the name in bold across its full length, while an unselected row
        // shows plain text.
        if (itemView.isSelected) {
            val spannableString = SpannableString(typeName)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            displayNameView.text = spannableString
        } else {
            displayNameView.text = typeName
        }
        val ctx = itemView.context
        // only a fee above zero is shown as a number, formatted without the currency symbol. A
        // zero fee (including 0.00, since compareTo ignores scale) or a negative one shows the
        // free shipping text instead.
        val fee = if (deliveryType.totalFee.compareTo(BigDecimal.ZERO) > 0) {
            val formatter = PriceFormatHelper.newFormatter(deliveryType.totalFee)
            formatter.hideSymbol = true
            formatter.toString()
        } else {
            ctx.getString(R.string.shoppingcart_free_shipping_fee)
        }
        feeView.text = fee

        // a selected fee takes the theme's money color (with regularRed passed as the argument) in
        // bold; an unselected fee uses cms_color_black_40 in the default typeface.
        if (itemView.isSelected) {
            val themeColorManager: ThemeColorManager = ThemeColorManager.getInstance()
            feeView.setTextColor(themeColorManager.getMoneyColor(ContextCompat.getColor(itemView.context, R.color.cms_color_regularRed)))
            feeView.typeface = Typeface.DEFAULT_BOLD
        } else {
            feeView.setTextColor(ContextCompat.getColor(itemView.context, R.color.cms_color_black_40))
            feeView.typeface = Typeface.DEFAULT
        }

        val description = deliveryType.description
        var descriptionText: CharSequence = PriceFormatHelper.formatPricesIn(description)
        // options that allow booking a pickup date get a label placed before the description. The
        // span covers only the label's length, so the description text keeps its own styling. The
        // span's fill and stroke colors follow the selection state.
        if (deliveryType.canBookingPickupDate()) {
            val resources = itemView.context.resources
            val backgroundRes: Int
            val strokeRes: Int
            if (itemView.isSelected) {
                backgroundRes = R.color.cms_color_black_20
                strokeRes = R.color.cms_color_regularYellow
            } else {
                backgroundRes = R.color.cms_color_black_735
                strokeRes = R.color.cms_color_black_94
            }
            val pickupDate = resources.getString(R.string.shoppingcart_can_book_pickup_date) + descriptionText
            val spannableStringBuilder = SpannableStringBuilder(pickupDate)
            spannableStringBuilder.setSpan(
                PickupDateSpan(
                    Paint.Style.FILL_AND_STROKE,
                    ContextCompat.getColor(itemView.context, backgroundRes),
                    ContextCompat.getColor(itemView.context, strokeRes),
                    dpToPx(10f, resources.displayMetrics),
                    dpToPx(5f, resources.displayMetrics),
                    dpToPx(2f, resources.displayMetrics)
                ), 0,
                resources.getString(R.string.shoppingcart_can_book_pickup_date).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            descriptionText = spannableStringBuilder
        }
        descriptionView.text = descriptionText

        // the listener is set again on every bind, so it always reports the item currently bound
        // to this recycled holder.
        itemView.setOnClickListener { listener.onItemClick(wrapper) }
    }
}
