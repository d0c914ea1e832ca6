package item

/** The brand tags of a sale page. */
class BrandTagItem(val salePageId: String, val brandTags: List<String>)
