package com.torlanix.data.model.cytero

/**
 * The answer of the member's e-coupon list call.
 */
class CyteRoMemberList
