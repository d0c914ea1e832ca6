package com.torlanix.data.model.cytero

/**
 * The answer of the e-coupon detail call.
 */
class CyteRoIncludeDetail
