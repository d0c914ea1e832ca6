/*
 * Grid layout that holds one page of quick entry cells laid out horizontally, and keeps the async
 * inflater and the click callback that cell builders use. The companion gives same-package code
 * access to a measuring step that inflates a throwaway cell to find how wide its image container
 * would be at one column's width.
 */
package app.cms.quickentry

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.torlanix.R
import app.core.ViewIds

/**
 * Grid showing one page of quick entry items.
 */
class QuickEntryGridView: GridLayout {
    val asyncInflater: AsyncLayoutInflater
    /**
     * Receives a cell's link URL; cells read this field at click time, so setting it after the
     * cells exist still takes effect.
     */
    var clickListener: ((String) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, null, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    init {
        asyncInflater = AsyncLayoutInflater(context)
        setOrientation(HORIZONTAL)
    }

    /**
     * Inflates a detached sample cell, measures it at exactly one column's share of the grid width
     * with unbounded height, then reads the image container's measured width; it depends on width
     * being known, so it has to run after the grid is laid out.
     */
    private fun getImageViewWidth(): Int {
        val sampleGridItem = inflate(context, R.layout.cms_quick_entry_item, null)
        sampleGridItem.measure(
            MeasureSpec.makeMeasureSpec(width / columnCount, View.MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val image = sampleGridItem.findViewById<LinearLayout>(ViewIds.cmsQuickEntryImageViewContainer)
        return image.measuredWidth
    }

    fun setOnClickListener(listener: (String) -> Unit) {
        this.clickListener = listener
    }

    companion object {
        internal fun measureImageViewWidth(gridView: QuickEntryGridView): Int {
            return gridView.getImageViewWidth()
        }
    }
}
