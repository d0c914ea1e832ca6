package app.ui.flipper

/**
 * Lays out the option buttons of one row of an AutoPlaceView (SKU properties, points-pay options).
 */
interface FlipperViewHelper
