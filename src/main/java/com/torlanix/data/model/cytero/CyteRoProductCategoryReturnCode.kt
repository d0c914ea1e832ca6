package com.torlanix.data.model.cytero

/**
 * The answer of the e-coupon product category call.
 */
class CyteRoProductCategoryReturnCode
