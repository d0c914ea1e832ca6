package app.menu.provider

/**
 * Marker interface for share menus.
 */
interface ShareMarker
