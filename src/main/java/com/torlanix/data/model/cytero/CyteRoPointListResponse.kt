package com.torlanix.data.model.cytero

/**
 * The answer of the point-exchange e-coupon list call.
 */
class CyteRoPointListResponse
