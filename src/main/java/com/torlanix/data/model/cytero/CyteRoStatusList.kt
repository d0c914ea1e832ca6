package com.torlanix.data.model.cytero

/**
 * The answer of the member's e-coupon status list call.
 */
class CyteRoStatusList
