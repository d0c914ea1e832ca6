/*
 * Runnable that fills one grid page. For each grid row it takes that row's slice of the module's
 * items, finds the tallest picture ratio among them and starts one async inflation per item, with
 * a listener that places the cell. The image width is measured once per run and shared by every
 * cell.
 */
package app.cms.quickentry

import com.torlanix.R
import com.torlanix.data.model.cms.model.data.CmsQuickEntryItem

internal class QuickEntryRowLoader(
    private val gridView: QuickEntryGridView,
    private val dataManager: QuickEntryDataManager,
    private val rowIndex: Int
) : Runnable {
    override fun run() {
        val imageWidth = QuickEntryGridView.measureImageViewWidth(gridView)
        for (row in 0 until gridView.rowCount) {
            val itemsPerPage = dataManager.itemsPerPage
            // With 4 columns, 2 rows and rowIndex 1, row 1 starts at 1 * 8 + 1 * 4 = 12.
            val firstPosition = rowIndex * itemsPerPage + row * dataManager.moduleData.column
            var items: List<CmsQuickEntryItem>
            // Rows past the last item get no cells, and a short final row is clipped to the list
            // size, so with 14 items the row starting at 12 holds items 12 and 13.
            items = if (firstPosition > dataManager.moduleData.quickEntryItems.lastIndex) {
                emptyList()
            } else {
                val lastPosition =
                    if (firstPosition + dataManager.moduleData.column > dataManager.moduleData.quickEntryItems.size) {
                        dataManager.moduleData.quickEntryItems.size
                    } else {
                        firstPosition + dataManager.moduleData.column
                    }
                dataManager.moduleData.quickEntryItems.subList(firstPosition, lastPosition)
            }
            var maxRatio = 0f
            for (item in items) {
                val r = item.pictureHeight.toFloat() / item.pictureWidth
                if (maxRatio < r) {
                    maxRatio = r
                }
            }
            // Shared container height for the row: width 200 with a tallest ratio of 1.5 gives
            // 300; an empty row leaves it at 0.
            val containerHeight = (imageWidth * maxRatio).toInt()
            for (column in items.indices) {
                val item: CmsQuickEntryItem = items[column]
                val titleColor = dataManager.moduleData.textColor
                val isShowTitle: Boolean = dataManager.moduleData.isShowItemTitle
                gridView.asyncInflater.inflate(
                    R.layout.cms_quick_entry_item,
                    null,
                    QuickEntryInflateListener(gridView, column, row, imageWidth, item, containerHeight, isShowTitle, titleColor)
                )
            }
        }
    }
}
