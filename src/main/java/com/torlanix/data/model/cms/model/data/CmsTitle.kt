/*
 * build() passes the builder's fields unchanged to the constructor, so anything not set keeps its
 * default: null text, style and spacing, and false for both flags.
 */
package com.torlanix.data.model.cms.model.data

/**
 * The title line above a CMS module. Built with [Builder]; an unset title is switched off.
 */
class CmsTitle(
    val title: String?,
    val isTurnOn: Boolean,
    val isHide: Boolean,
    val textStyle: CmsTitleTextStyle?,
    val cmsSpaceInfo: CmsSpaceInfo?,
) {
    class Builder {
        private var title: String? = null
        private var isTurnOn = false
        private var isHide = false
        private var textStyle: CmsTitleTextStyle? = null
        private var cmsSpaceInfo: CmsSpaceInfo? = null

        /**
         * Each setter returns the builder through apply, so calls chain, and a later call for the
         * same setting overwrites the earlier one.
         */
        fun title(title: String?) = apply { this.title = title }
        fun isTurnOn(isTurnOn: Boolean) = apply { this.isTurnOn = isTurnOn }
        fun isHide(isHide: Boolean) = apply { this.isHide = isHide }
        fun textStyle(textStyle: CmsTitleTextStyle?) = apply { this.textStyle = textStyle }
        fun cmsSpaceInfo(cmsSpaceInfo: CmsSpaceInfo?) = apply { this.cmsSpaceInfo = cmsSpaceInfo }
        fun build() = CmsTitle(title, isTurnOn, isHide, textStyle, cmsSpaceInfo)
    }
}
