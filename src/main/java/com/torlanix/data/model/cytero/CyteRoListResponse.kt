package com.torlanix.data.model.cytero

/**
 * The answer of the shop's e-coupon list call.
 */
class CyteRoListResponse
