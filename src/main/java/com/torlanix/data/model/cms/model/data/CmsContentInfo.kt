/*
 * Pairs text with a style, which defaults to CmsTextStyle(0), and a first-view flag.
 */
package com.torlanix.data.model.cms.model.data

import u6.CmsTextStyle

data class CmsContentInfo(
    val textStyle: CmsTextStyle = CmsTextStyle(0),
    val text: String,
    val isFirstView: Boolean,
)
