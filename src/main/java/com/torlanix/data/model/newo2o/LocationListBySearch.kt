package com.torlanix.data.model.newo2o

/**
 * The answer of the store search call.
 */
class LocationListBySearch
