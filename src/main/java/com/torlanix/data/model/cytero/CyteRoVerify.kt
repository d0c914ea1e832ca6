package com.torlanix.data.model.cytero

/**
 * The answer of the e-coupon verification (barcode) calls.
 */
class CyteRoVerify
