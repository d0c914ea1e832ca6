package app.cms.holder

import android.view.View
import app.cms.CmsPageAdapter
import app.cms.item.data.BannerItem
import app.cms.item.data.CmsBannerItem
import app.cms.item.view.CarouselViewHolder
import com.torlanix.data.model.cms.model.data.CmsHeaderA

/**
 * A banner module's images in the same auto-scrolling carousel as the header banners.
 */
class CarouselImageViewHolder(itemView: View, listener: CmsPageAdapter.BannerListener) :
    CarouselViewHolder(itemView, listener) {

    override fun bind(dataObject: Any?) {
        super.bind(BannerItem(CmsHeaderA((dataObject as CmsBannerItem).data.cmsBannerMaterial)))
    }
}
