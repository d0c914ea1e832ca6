package app.cms.holder

import android.view.LayoutInflater
import android.view.View
import app.cms.CmsPageAdapter
import app.cms.item.data.CmsBannerItem
import app.cms.item.data.CmsItemBannerA
import app.cms.item.data.CmsItemBannerB
import app.cms.item.data.CmsItemBannerC
import app.cms.item.view.BaseViewHolder
import app.core.ViewIds
import app.util.ImageLoader
import com.torlanix.R
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Banner module of images side by side in one row, one cell per image; a tap hands the image's
 * material to the banner listener. ImageGridViewHolder and ImageListViewHolder lay the same cells
 * out two to a row and one to a row.
 */
open class ImageColumnsViewHolder(
    itemView: View,
    val clickListener: CmsPageAdapter.BannerListener
) : BaseViewHolder(itemView) {

    val columnsView: CmsColumnsView = itemView.findViewById(ViewIds.cms_item_view_columns_columnsview)

    /** Columns of the grid for the given number of images. */
    open fun columnCount(imageCount: Int): Int = imageCount

    override fun bind(data: Any?) {
        val banner: CmsBanner = when (data) {
            is CmsItemBannerA -> data.data
            is CmsItemBannerB -> data.data
            is CmsItemBannerC -> data.data
            else -> (data as CmsBannerItem).data
        }
        val materials = banner.cmsBannerMaterial
        val columns = columnCount(materials.size).coerceAtLeast(1)
        columnsView.setColumn(columns)
        columnsView.setRow((materials.size + columns - 1) / columns)
        columnsView.removeAllViews()
        for (material in materials) {
            val cell = LayoutInflater.from(itemView.context)
                .inflate(R.layout.cms_item_view_columns_img, columnsView, false) as CmsImageView
            // A known height sizes the cell by the image; otherwise it is as high as it is wide.
            if (material.imgHeight != 0) {
                cell.setPicHeight(material.imgHeight)
                cell.setPicWidth(material.imgWidth)
                cell.setPercentage(null)
            } else {
                cell.setPercentage(1.0)
            }
            cell.setOnClickListener { clickListener.onBannerClick(material) }
            ImageLoader.getInstance(itemView.context).displayImageResized(
                material.imgUrl,
                cell,
                R.drawable.bg_default,
                if (material.imgUrl != null) R.drawable.bg_default else R.drawable.ic_cms_nodata
            )
            columnsView.addView(cell)
        }
    }
}
