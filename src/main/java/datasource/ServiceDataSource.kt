package datasource

import px.PageType

/** The service the shopper last chose in the service drop-down. */
object ServiceDataSource {
    var currentServiceType: PageType = PageType.Unknown
        private set

    fun updateServiceType(type: PageType) {
        currentServiceType = type
    }
}
