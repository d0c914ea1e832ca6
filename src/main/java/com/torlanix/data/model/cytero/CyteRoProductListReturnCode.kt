package com.torlanix.data.model.cytero

/**
 * The answer of the e-coupon product list call.
 */
class CyteRoProductListReturnCode
