package com.torlanix.data.model.newo2o

/**
 * The answer of the store list call.
 */
class LocationListRoot
