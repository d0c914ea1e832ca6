package item

import com.torlanix.graphql.api.Android_smartTagDataQuery

/** The smart tags of a sale page. */
class SmartTagModuleItem(val tags: List<Android_smartTagDataQuery.Tag>, val salePageId: Int)
