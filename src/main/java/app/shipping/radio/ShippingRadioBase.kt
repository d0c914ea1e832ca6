package app.shipping.radio

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.shoppingcart.checkout.ShippingTypeItem
import com.torlanix.data.model.shoppingcart.v4.ShopShippingTypeDisplaySettingDetail

/** A checkout row that shows one shipping type and reports taps on it. */
abstract class ShippingRadioBase @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Shows the type at [groupId] of the list, with the shop's display settings when there are any. */
    abstract fun bind(groupId: Int, wrapper: ShippingTypeItem, settingMap: List<ShopShippingTypeDisplaySettingDetail>?)

    abstract fun setOnCheckRadioClickListener(onCheckRadioClickListener: OnCheckRadioClickListener?)
}
