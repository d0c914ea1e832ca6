/*
 * Pager adapter that builds one quick entry grid per page from the data manager's page count,
 * looping pages when there is more than one. Each grid's cells are filled later by a row loader
 * posted to the grid, since measuring the cells needs the grid's width.
 */
package app.cms.quickentry

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.cms.banner.CmsBannerItemHolder

class QuickEntryPagerAdapter : PagerAdapter(), CmsBannerItemHolder {
    var dataManager: QuickEntryDataManager? = null
    var clickListener: ((String) -> Unit)? = null

    override fun getRealCount(): Int {
        // Without a data manager the pager has no pages.
        return if (dataManager != null) dataManager!!.pageCount else 0
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        // a large count lets the pager loop through the pages
        return if (getRealCount() <= 1) getRealCount() else 30000
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val gridView = QuickEntryGridView(context)
        if (clickListener != null) {
            gridView.setOnClickListener(clickListener!!)
        }

        // Maps the looping position back to a real page: with 3 pages, position 7 is page 1.
        val pageIndex = position % getRealCount()
        dataManager?.let {
            gridView.removeAllViews()
            gridView.setColumnCount(it.moduleData.column)
            gridView.setRowCount(it.moduleData.row)
            // Posting runs the loader later on the UI thread, after the grid has been added to the
            // container below.
            gridView.post(QuickEntryRowLoader(gridView, it, pageIndex))
        }

        container.addView(gridView)
        return gridView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }
}
