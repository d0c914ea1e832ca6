/*
 * Shows a CmsQuickEntryModule as a paged card. bind skips work when the same module instance is
 * bound again. Otherwise it sets the card background and builds a new QuickEntryDataManager for
 * the module. It gives that manager to the one shared pager adapter and then resets the pager and
 * indicator. Item clicks go straight from the adapter to the lambda passed in here.
 */
package app.cms.item.view

import android.graphics.Color
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.torlanix.R
import app.core.ViewIds
import app.cms.base.util.theme.isHexColor
import app.cms.item.data.CmsItemQuickEntry
import app.cms.quickentry.QuickEntryDataManager as CmsQuickEntryDataManager
import app.cms.quickentry.QuickEntryPagerAdapter as CmsQuickEntryPagerAdapter
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.base.views.overflowindicator.OverflowIndicator

class CmsQuickEntryViewHolder(
    itemView: View,
    onItemClickListener: (Link: String) -> Unit
) : BaseViewHolder(itemView) {

    /**
     * Holds the manager from the last full bind. It is null until the first bind, so the identity
     * check below fails and setup runs.
     */
    private var dataManager: CmsQuickEntryDataManager? = null

    val cardView = itemView.findViewById<CardView>(ViewIds.cmsQuickEntryCardView)

    val viewPager = itemView.findViewById<InfinityViewPager>(ViewIds.cmsQuickEntryViewPager)

    val indicator = itemView.findViewById<OverflowIndicator>(ViewIds.cmsQuickEntryViewPagerIndicator)

    val adapter = CmsQuickEntryPagerAdapter()

    init {
        adapter.clickListener = onItemClickListener
        viewPager.isInfinityDisabled = true
    }

    override fun bind(data: Any?) {
        data as CmsItemQuickEntry
        // The same module instance is already bound
        if (data.module === dataManager?.moduleData) return
        val module = data.module
        // Color.parseColor throws on strings it cannot read, so only values that pass isHexColor
        // are parsed. Anything else gets cms_color_white.
        if (module.backgroundColor.isHexColor()) {
            cardView.setCardBackgroundColor(Color.parseColor(module.backgroundColor))
        } else {
            cardView.setCardBackgroundColor(
                    ContextCompat.getColor(itemView.context, R.color.cms_color_white)
            )
        }

        val dataManager = CmsQuickEntryDataManager(module).also { this.dataManager = it }
        adapter.dataManager = dataManager
        // The indicator shows only for more than one page: one page hides it, two show it.
        if (dataManager.pageCount > 1) indicator.visibility = View.VISIBLE else indicator.visibility = View.GONE
        // Setting the adapter again makes the pager use the new data manager. The start position
        // is then reset to 0 before the indicator binds.
        viewPager.adapter = adapter
        viewPager.startPosition = 0
        indicator.bindViewPager(viewPager)
    }
}
