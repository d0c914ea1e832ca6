package com.torlanix.data.model.salepage

/**
 * The real time data (stock, price) of a sale page.
 */
class SalePageRealTimeData
