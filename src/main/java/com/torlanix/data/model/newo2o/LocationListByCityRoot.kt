package com.torlanix.data.model.newo2o

/**
 * The answer of the store list by city call.
 */
class LocationListByCityRoot
