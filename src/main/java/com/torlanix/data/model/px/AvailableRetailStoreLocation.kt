package com.torlanix.data.model.px

/**
 * The answer of the available retail stores call.
 */
class AvailableRetailStoreLocation
