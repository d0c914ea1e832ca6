package com.torlanix.data.model.cytero

/**
 * The answer of the member's used e-coupon list call.
 */
class CyteRoUsingList
