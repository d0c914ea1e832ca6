package app.cms.holder

import android.view.View
import app.cms.CmsPageAdapter

/**
 * Banner module of images one under another, each the full width.
 */
class ImageListViewHolder(itemView: View, clickListener: CmsPageAdapter.BannerListener) :
    ImageColumnsViewHolder(itemView, clickListener) {

    override fun columnCount(imageCount: Int): Int = 1
}
