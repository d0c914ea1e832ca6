package unnamed

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import com.torlanix.ui.AddShoppingCartButton

/**
 * The product card of the large layout of a sale page list, one card a row: the grid card with a
 * larger title and price.
 */
class BigProductCardComponentView(
    context: Context,
    attrs: AttributeSet? = null,
    cartMode: AddShoppingCartButton.CartMode,
) : SmallProductCardComponentView(context, attrs, cartMode) {

    init {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    }
}
