package com.torlanix.data.model.cytero

/**
 * The request that collects the first-download e-coupons automatically.
 */
class CyteRoFirstDownloadByAutoRequest
