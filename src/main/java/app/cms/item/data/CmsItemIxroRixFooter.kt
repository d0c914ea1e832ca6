/*
 * Carries one footer text string as a CmsItem of type 15 for CmsIxroRixFooterViewHolder.
 */
package app.cms.item.data

class CmsItemIxroRixFooter(
    val text: String
) : CmsItem<String> {
    override val type: Int
    get() = 15
}
