package com.torlanix.data.model.shoppingcart.v4

/**
 * The delivery periods a sale page can be delivered in.
 */
class DeliveryPeriodList
