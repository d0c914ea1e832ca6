package com.torlanix.data.model.newo2o

/**
 * The answer of the city and area list call.
 */
class CityAreaListRoot
