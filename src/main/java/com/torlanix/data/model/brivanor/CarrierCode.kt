package com.torlanix.data.model.brivanor

/**
 * The member's invoice carrier code; the app reads none of its fields.
 */
class CarrierCode
