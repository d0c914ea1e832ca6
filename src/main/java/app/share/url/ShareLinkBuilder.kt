package app.share.url

/**
 * The link shared for a category's sale page list, with the name shown beside it.
 */
class ShareLinkBuilder(val shopName: String, private val categoryId: Int) {

    fun createLink(): String = ShareUrlBuilder().buildShareUrl(DestinationType.SalePageList, categoryId.toLong())
}
