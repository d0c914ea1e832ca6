package com.torlanix.data.model.layout

/**
 * The answer of the recommended sale page list call.
 */
class RecommendSalePageListReturnCode
