package sort

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.torlanix.R
import px.PageType

/**
 * The bar at the foot of the PX list saying which service's products and order it shows (the
 * online shop's or the retail store's).
 */
class SortDropDownView(context: Context) : AppCompatTextView(context) {
    private var from: String = ""

    init {
        id = View.generateViewId()
        gravity = Gravity.CENTER
        setPadding(32, 16, 32, 16)
        setBackgroundResource(R.color.px_category_selected_bg)
    }

    /** The list the bar belongs to, for its wording. */
    fun setViewFrom(from: String) {
        this.from = from
    }

    fun updateView(serviceType: PageType) {
        val service = context.getString(
            if (serviceType == PageType.RetailStore) R.string.px_service_retail_store else R.string.px_service_normal
        )
        text = context.getString(R.string.px_sort_bar, service, from)
    }
}
