package com.torlanix.data.model.cytero

/**
 * How an e-coupon's discount is calculated.
 */
enum class CyteRoCalculateTypeDef {
    CyteRo,
}
