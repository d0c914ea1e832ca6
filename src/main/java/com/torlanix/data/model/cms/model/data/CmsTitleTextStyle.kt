package com.torlanix.data.model.cms.model.data

/**
 * How a CMS title is drawn: colour ("#RRGGBB"), size, weight and heading tag ("H1".."H3") and
 * alignment ("left", "right", else centre).
 */
data class CmsTitleTextStyle(
    val color: String? = null,
    val size: String? = null,
    val weight: String? = null,
    val heading: String? = null,
    val align: String? = null,
)
