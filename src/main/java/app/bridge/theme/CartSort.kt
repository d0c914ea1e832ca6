package app.bridge.theme

/**
 * Represent sort rule.
 */
interface CartSort
