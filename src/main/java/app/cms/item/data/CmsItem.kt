package app.cms.item.data

/**
 * One row of a CMS page list; type is the view type CmsPageAdapter creates its holder from.
 */
interface CmsItem<out T> {
    val type: Int
}
