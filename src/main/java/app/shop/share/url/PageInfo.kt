package app.shop.share.url

import app.model.pagetype.CmsType

/** The page a detail screen shows (its data and kind), for sharing it. */
class PageInfo(val data: Any, val pageType: CmsType)
