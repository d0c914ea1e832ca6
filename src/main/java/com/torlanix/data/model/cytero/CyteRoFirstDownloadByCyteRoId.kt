package com.torlanix.data.model.cytero

/**
 * The answer of the first-download e-coupon call for one e-coupon.
 */
class CyteRoFirstDownloadByCyteRoId
