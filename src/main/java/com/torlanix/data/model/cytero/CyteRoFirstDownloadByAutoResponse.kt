package com.torlanix.data.model.cytero

/**
 * The answer of the automatic first-download e-coupon call.
 */
class CyteRoFirstDownloadByAutoResponse
