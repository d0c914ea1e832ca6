/*
 * Lays out related works as a horizontal row of RelatedWorksItemView children inside an inflated
 * container. It sizes each item so three fit the screen width, and shares one click listener among
 * all items that reports the item data to itemClickListener.
 */
package app.ixrorix.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.torlanix.R
import app.core.ShopApp
import app.ixrorix.CmsIxroRixItemListener
import app.theme.dpToPx
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem

class RelatedWorksView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    internal var itemClickListener: CmsIxroRixItemListener? = null

    /**
     * Attaches the inflated layout to this view, so the related-works container is found inside
     * it.
     */
    private var view: View = LayoutInflater.from(context).inflate(R.layout.layout_staff_board_related_works, this, true)

    private val imageGroupLazy = lazy { view.findViewById<View>(R.id.layout_related_works) as LinearLayout }
    private val imageGroup by imageGroupLazy

    private val itemMargin = dpToPx(10f, ShopApp.getResources().displayMetrics)
    /**
     * Three items, each with a left margin, plus one spare margin fill the screen. For example, a
     * 1080 px wide screen with a 30 px margin gives (1080 − 120) / 3 = 320 px per item, and 3 ×
     * (320 + 30) = 1050 leaves 30 px on the right.
     */
    private val itemWidth = (ShopApp.getResources().displayMetrics.widthPixels - (itemMargin * 4)) / 3

    var clickListener: View.OnClickListener = RelatedWorksItemClickListener(this)

    fun bindRelatedWorks(relatedWorks: List<CmsIxroRixItem>, showImage: Boolean) {
        // Adds to the existing children without removing earlier ones, so calling this twice shows
        // both lists.
        relatedWorks.forEach {
            imageGroup.addView(RelatedWorksItemView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    )
                ).apply { setMargins(itemMargin, 0, 0, 0) }
                (layoutParams as LinearLayout.LayoutParams).width = itemWidth
                if (!showImage) clearImage()
                data = it
                setImage(it.imageUrl)
                bindStaffInfo(it.staffName, it.brandName, it.modelHeight)
                // Uses the listener held at bind time, so replacing clickListener later does not
                // change items that are already added.
                setOnClickListener(clickListener)
            })
        }
    }

    fun setItemClickListener(listener: CmsIxroRixItemListener) {
        itemClickListener = listener
    }

}
