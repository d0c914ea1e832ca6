/*
 * Passes the material it was given, which may be null, to the holder's BannerListener when the
 * view is clicked.
 */
package app.cms.item.view

import android.view.View
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial

internal class CmsBannerMaterialClickListener(
    private val holder: CmsColumnsViewHolder,
    private val material: CmsBannerMaterial?
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.clickListener.onBannerClick(material)
    }
}
