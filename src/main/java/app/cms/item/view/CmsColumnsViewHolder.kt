/*
 * Shows a CmsBanner's materials as a one-row, two-column grid of images. The constructor creates
 * the grid and its children once. Each bind then fills every CmsImageView child from the banner
 * material at the same index: it sets the size, a click listener and the image. Children with no
 * matching material are cleared. Clicks go through CmsBannerMaterialClickListener to the
 * BannerListener given here.
 */
package app.cms.item.view

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.torlanix.R
import app.core.ViewIds
import app.util.ImageLoader
import app.cms.CmsPageAdapter
import app.cms.item.data.CmsItemBannerTwoColumns
import com.torlanix.cms.views.CmsColumnsView
import com.torlanix.cms.views.CmsImageView
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

internal class CmsColumnsViewHolder(
    itemView: View,
    val clickListener: CmsPageAdapter.BannerListener
) : BaseViewHolder(itemView) {

    val columnsView = itemView.findViewById<CmsColumnsView>(ViewIds.cms_item_view_columns_columnsview)

    init {
        columnsView.setColumn(2)
        columnsView.setRow(1)

        // Inflates the two image children once per holder, so bind only updates existing views.
        // Inflating against columnsView with attachToRoot false gives each child the parent's
        // layout params before addView attaches it.
        for (i in 0..1) {
            val viewRes = R.layout.cms_item_view_columns_img
            columnsView.addView(
                    LayoutInflater.from(itemView.context)
                            .inflate(viewRes, columnsView, false))
        }
    }

    override fun bind(data: Any?) {
        // A null item is allowed by the cast, but the banner!! below then throws, so bind needs a
        // banner to be present.
        val bannerData = data as CmsItemBannerTwoColumns?
        val banner: CmsBanner? = bannerData?.banner

        val childCount = columnsView.childCount
        for (i in 0..childCount) {
            val v = columnsView.getChildAt(i)
            if (v is CmsImageView) {
                // True only when the banner has a material at index i, e.g. one material fills
                // column 0 and column 1 is cleared.
                val hasMaterial: Boolean = banner!!.cmsBannerMaterial.size - 1 >= i
                if (hasMaterial) {
                    val material: CmsBannerMaterial? = banner.cmsBannerMaterial?.get(i)
                    val imageUrl = material?.imgUrl
                    // A material with a nonzero imgHeight gets its own pixel size and no
                    // percentage. A null material, or one with height 0, gets percentage 1.0 and
                    // keeps whatever size it had before.
                    if (material != null && material.imgHeight != 0) {
                        v.setPicHeight(material.imgHeight)
                        v.setPicWidth(material.imgWidth)
                        v.setPercentage(null)
                    } else {
                        v.setPercentage(1.0)
                    }

                    v.setOnClickListener(CmsBannerMaterialClickListener(this, material))

                    val context = itemView.context

                    // With a URL, the image is fitted inside the view and bg_default is passed for
                    // both drawable arguments.
                    if (imageUrl != null) {
                        v.scaleType = ImageView.ScaleType.FIT_CENTER

                        ImageLoader.getInstance(context)
                            .displayImageResized(
                                imageUrl,
                                v,
                                R.drawable.bg_default,
                                R.drawable.bg_default)

                    } else {
                        // Without a URL the loader is still called, with a null URL, a centered
                        // scale type and ic_cms_nodata as its last drawable argument.
                        v.scaleType = ImageView.ScaleType.CENTER

                        ImageLoader.getInstance(context)
                            .displayImageResized(
                                imageUrl,
                                v,
                                R.drawable.bg_default,
                                R.drawable.ic_cms_nodata)
                    }
                } else {
                    // The same child views serve every bind, so a banner with fewer materials must
                    // clear the image and click listener left by the previous one.
                    v.setOnClickListener(null)
                    v.setImageDrawable(null)
                }
            }
        }
    }
}
