/*
 * Callback run when a quick entry cell finishes inflating. It places the cell at its column and
 * row, sizes the icon and its container, shows or hides the title, loads the picture, forwards
 * clicks to the grid's listener and only then adds the cell to the grid. The image width and the
 * shared container height come precomputed from the row loader, so every cell in a row gets an
 * equally tall container.
 */
package app.cms.quickentry

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import app.core.ViewIds
import app.theme.ThemeColorResources
import app.util.ImageLoader
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem

/**
 * Initialize each quick entry item grid view
 */
internal class QuickEntryInflateListener(
    private val gridView: QuickEntryGridView,
    private val column: Int,
    private val row: Int,
    private val imageWidth: Int,
    private val item: CmsQuickEntryItem,
    private val containerHeight: Int,
    private val showTitle: Boolean,
    private val titleColor: String?
) : AsyncLayoutInflater.OnInflateFinishedListener {
    /**
     * Cells are inflated without a parent, so the grid layout params built here are what decide
     * their position and width.
     */
    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        val icon = view.findViewById<ImageView>(ViewIds.cmsQuickEntryImageView)
        val title = view.findViewById<TextView>(ViewIds.cmsQuickEntryTitle)
        val backgroundView =
            view.findViewById<View>(ViewIds.cmsQuickEntryImageViewContainer) as LinearLayout

        // set layout params for grid view
        val gp = GridLayout.LayoutParams()
        gp.columnSpec = GridLayout.spec(column)
        gp.rowSpec = GridLayout.spec(row)
        gp.setGravity(Gravity.FILL_HORIZONTAL)
        // With three columns on a 900 pixel wide grid, each cell is 300 wide.
        gp.width = gridView.width / gridView.columnCount // Set width to parent / columnCount
        view.layoutParams = gp

        // set layout params for image view
        val lp = LinearLayout.LayoutParams(imageWidth, imageWidth * item.pictureHeight / item.pictureWidth)
        // The icon height keeps the picture's aspect ratio in integer math: width 200 with a 300
        // by 150 picture gives 200 * 150 / 300 = 100.
        icon.layoutParams = lp
        val cp = ConstraintLayout.LayoutParams(imageWidth, containerHeight)
        // The container uses the row's tallest ratio, so shorter icons in the same row sit in an
        // equally tall box.
        backgroundView.layoutParams = cp

        if (showTitle) {
            title.visibility = View.VISIBLE
            title.text = item.title
            // The title color is applied only when it passes the hex check; otherwise the layout's
            // own color stays.
            if (ThemeColorResources.isHexColor(titleColor)) {
                title.setTextColor(Color.parseColor(titleColor))
            }
        } else {
            title.visibility = View.GONE
        }

        // set image
        if (item.pictureUrl.isNullOrEmpty()) {
            // The empty URL case still goes through the loader, but with the no-data drawable as
            // its second drawable, and adds a light background behind the icon.
            icon.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageLoader.getInstance(gridView.context)
                .displayImageResized(item.pictureUrl, icon, R.drawable.bg_default, R.drawable.ic_cms_nodata)
            icon.setBackgroundColor(Color.parseColor("#fcfcfc"))
        } else {
            icon.scaleType = ImageView.ScaleType.FIT_CENTER
            ImageLoader.getInstance(gridView.context)
                .displayImageResized(item.pictureUrl, icon, R.drawable.bg_default, R.drawable.bg_default)
        }
        // A click forwards the item's link URL; nothing happens when no listener is set.
        view.setOnClickListener {
            if (gridView.clickListener != null) {
                gridView.clickListener!!.invoke(item.linkUrl)
            }
        }
        gridView.addView(view)
    }
}
