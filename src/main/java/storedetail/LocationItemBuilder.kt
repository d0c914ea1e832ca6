package storedetail

import android.content.Context
import android.view.View
import android.widget.TextView
import com.torlanix.R
import com.torlanix.data.model.newo2o.LocationListDataList

/** The tags of a store: "Retail store" for a store that sells on the spot. */
class LocationItemBuilder(private val context: Context) {
    fun buildTagViews(location: LocationListDataList?): List<View> =
        if (location?.isRetailStore == true) {
            listOf(TextView(context).apply {
                text = context.getString(R.string.o2o_store_tag_retail)
                setTextColor(context.getColor(R.color.cms_color_white))
                setBackgroundColor(0xFF428BCA.toInt())
                setPadding(12, 4, 12, 4)
            })
        } else {
            emptyList()
        }
}
