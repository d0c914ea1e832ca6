package com.torlanix.data.model.cms.model.data

/**
 * The spacing and background of a CMS module. With spacingSetting "custom" the paddings are
 * percentages of the screen size; otherwise the view's default spacing applies.
 */
data class CmsSpaceInfo(
    val spacingSetting: String? = null,
    val backgroundColor: String? = null,
    val backgroundType: String? = null,
    val backgroundImage: CmsBackgroundImage? = null,
    val paddingTop: Int = 0,
    val paddingBottom: Int = 0,
    val paddingRight: Int = 0,
    val paddingLeft: Int = 0,
)
