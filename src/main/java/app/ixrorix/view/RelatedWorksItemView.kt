/*
 * Shows one related work by inflating an item layout and passing an image URL and three staff text
 * values to its inner IxroRixItemView. It also keeps the bound CmsIxroRixItem so a click listener
 * can read it back through data.
 */
package app.ixrorix.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.torlanix.R
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.ixrorix.IxroRixItemView
import f4.bindView

internal class RelatedWorksItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var ixroRixRelatedWork: CmsIxroRixItem? = null

    // Falls back to an empty item until data has been bound
    var data: CmsIxroRixItem
        get() = ixroRixRelatedWork ?: CmsIxroRixItem("", "", "", "", "", "")
        set(ixroRixRelatedWork) {
            this.ixroRixRelatedWork = ixroRixRelatedWork
        }

    private val imageView by bindView<IxroRixItemView>(R.id.related_works_item, this)

    init {
        // Inflates into this layout as root, so the child with id related_works_item exists before
        // imageView is first read.
        inflate(context, R.layout.layout_staff_board_related_works_item, this)
    }

    /**
     * Delegates to the inner item view, which owns the image.
     */
    fun clearImage() = imageView.clearImage()

    fun bindStaffInfo(staffName: String, brandName: String, staffHeight: String) {
        imageView.staffName = staffName
        imageView.brandName = brandName
        imageView.staffHeight = staffHeight
    }

    fun setImage(url: String) {
        imageView.image = url
    }

}
