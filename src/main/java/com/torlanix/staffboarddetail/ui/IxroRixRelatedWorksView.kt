/*
 * Splits a list of related works into pages of at most three and shows them in a pager with a dot
 * indicator. The constructor inflates the layout that holds both views. setRelatedWorks builds one
 * RelatedWorksView per page and gives each the same click listener. It then installs a new adapter
 * over those pages and binds the indicator to the pager.
 */
package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.torlanix.R
import com.torlanix.base.views.overflowindicator.OverflowIndicator
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import app.ixrorix.CmsIxroRixItemListener
import app.ixrorix.IxroRixPagerAdapter
import app.ixrorix.view.RelatedWorksView
import f4.bindView

class IxroRixRelatedWorksView : LinearLayout {

    private val viewPager by bindView<RelatedWorkViewPager>(R.id.pager_related_works, this)

    private val dotIndicator by bindView<OverflowIndicator>(R.id.related_works_dot_indicator, this)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0) {
        View.inflate(context, R.layout.staff_board_related_work_view, this)
    }

    fun setRelatedWorks(
        relatedWorks: List<CmsIxroRixItem>,
        itemClickListener: CmsIxroRixItemListener,
        fillRemaining: Boolean = true
    ) {
        val views = mutableListOf<RelatedWorksView>()
        // The index runs 0, 3, 6 and so on, so seven items give pages [0..2], [3..5] and [6]. An
        // empty list builds no pages and an adapter with nothing in it.
        for (index in relatedWorks.indices step 3) {
            val view = RelatedWorksView(context)
            view.setItemClickListener(itemClickListener)
            val lastSlicedItem = index + 2
            // This branch is reached only when one or two items remain, so size % 3 is never 0
            // here. For size 7 and index 6 it takes the last item alone.
            if (lastSlicedItem >= relatedWorks.size) {
                //last set of items with less than 3 items
                val noOfItemsLeft = relatedWorks.size % 3
                view.bindRelatedWorks(relatedWorks.takeLast(noOfItemsLeft), fillRemaining)
            } else {
                //set items with 3 items per set
                view.bindRelatedWorks(
                    relatedWorks.slice(index..lastSlicedItem), fillRemaining
                )
            }
            views.add(view)
        }
        viewPager.adapter = IxroRixPagerAdapter(context, views)
        dotIndicator.bindViewPager(viewPager)
    }
}
