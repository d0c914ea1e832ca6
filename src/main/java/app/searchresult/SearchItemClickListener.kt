/*
 * Logs analytics when search result items are reported. The host's firstLoad flag limits the
 * list-level event to the first item, and each item then logs its own content event.
 */
package app.searchresult

import app.analytics2.DedupTracker
import app.analytics2.GaEventTracker
import app.salepage.data.SalePageData

class SearchItemClickListener(
    private val host: SearchResultFragment,
) : DedupTracker.ItemListener<SalePageData> {
    override fun onItem(item: SalePageData?, position: Int) {
        // firstLoad is only ever set here, so the list event fires once for each host until
        // something else clears the flag.
        if (!host.firstLoad) {
            host.firstLoad = true
            GaEventTracker.logViewItemList(host.getString(app.core.StringResources.fa_search), null, null)
        }
        GaEventTracker.logViewItemListContent(
            position,
            item?.id.toString(),
            item?.title,
        )
    }
}
