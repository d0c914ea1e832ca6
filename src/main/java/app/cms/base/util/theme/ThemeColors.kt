package app.cms.base.util.theme

import app.theme.ThemeColorResources

/**
 * Whether a colour from the CMS settings is "#" and six hex digits, the form parseColor is given.
 */
fun String.isHexColor(): Boolean = ThemeColorResources.isHexColor(this)
