package com.torlanix.data.model.cms.model.data

/**
 * The product card picture's height divided by its width (1.0 for a square).
 */
data class CmsProductCardEdge(val heightWidthRatio: Double = 1.0)
