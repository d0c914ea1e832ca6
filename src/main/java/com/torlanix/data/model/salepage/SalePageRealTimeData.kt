package com.torlanix.data.model.salepage

/**
 * The real time data (stock, price) of a sale page.
 */
class SalePageRealTimeData() {
    /** From the BFF realtime query, which selects no field of it yet. */
    constructor(mapper: app.core.data.graphql.mapper.SalePageRealTimeDataMapper) : this()
}
