package app.bridge.theme

/**
 * Represent filter rule for filter callback.
 */
interface CartFilter
