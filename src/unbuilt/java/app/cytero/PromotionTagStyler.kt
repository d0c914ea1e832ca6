/*
 * Styles a banner flipper item as a promotion tag. It tints a tag drawable with promotion colors
 * and sets it as the container background. It then sets the tag text and the tag, title and view
 * background colors. Every color comes from the shared ResourceFacade instance.
 */
package app.cytero

import android.graphics.drawable.GradientDrawable
import app.context.ResourceFacade
import app.core.CmsDrawableIds
import app.resource.drawable.ColorResources
import app.ui.flipper.BannerFlipperItemView

class PromotionTagStyler {
    fun applyPromotionTagStyle(view: BannerFlipperItemView, tagText: String) {
        val color = ResourceFacade.getInstance().getResources().getColor(ColorResources.font_shophome_promotion)
        val stroke = ResourceFacade.getInstance().getResources().getColor(ColorResources.bg_shophome_tag_frame)
        // The drawable must be a GradientDrawable or the cast throws. setStroke draws a border 2
        // pixels wide.
        val background = (view.resources.getDrawable(CmsDrawableIds.tag_item) as GradientDrawable).apply {
            setColor(color)
            setStroke(2, stroke)
        }
        view.container.background = background
        view.setTagText(tagText)
        view.setTagTextColor(ResourceFacade.getInstance().getResources().getColor(ColorResources.font_shophome_tag_promotion))
        view.setTitleTextColor(ResourceFacade.getInstance().getResources().getColor(ColorResources.font_shophome_promotion))
        view.setBackgroundColor(ResourceFacade.getInstance().getResources().getColor(ColorResources.bg_shophome_promotion))
    }
}
