/*
 * Banner row: type 1 selects the header layout, and imageUrl is resolved once from the picture
 * path, then prefixed with https: when bound.
 */
package app.salepage.holder

import app.ui.radio.AppLogger
import com.torlanix.data.model.layout.LayoutTemplateData

class HeaderItem(override val data: LayoutTemplateData) : CategoryItem<LayoutTemplateData> {

    // item type of the header banner
    override val type: Int = 1

    val imageUrl: String = AppLogger.replaceToFullImage(data.getPicturePath())
}
