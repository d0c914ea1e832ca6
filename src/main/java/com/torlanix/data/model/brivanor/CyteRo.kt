package com.torlanix.data.model.brivanor

/**
 * One e-coupon of the joining rewards; the app reads none of its fields.
 */
class CyteRo
