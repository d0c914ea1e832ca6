package app.cms.holder

import android.view.View
import app.cms.CmsPageAdapter

/**
 * Banner module of images two to a row.
 */
class ImageGridViewHolder(itemView: View, clickListener: CmsPageAdapter.BannerListener) :
    ImageColumnsViewHolder(itemView, clickListener) {

    override fun columnCount(imageCount: Int): Int = 2
}
