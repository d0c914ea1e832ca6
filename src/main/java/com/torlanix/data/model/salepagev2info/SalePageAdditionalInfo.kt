package com.torlanix.data.model.salepagev2info

/**
 * The extra information of a sale page that its extra query gives beside the main one.
 */
class SalePageAdditionalInfo {
    var data: Any? = null
}
