package skuselection

/** How SKUs may be chosen: [showSoldOut] lists the SKUs that are sold out too (a store may still hold them). */
class SkuSelectionSetting(val showSoldOut: Boolean = true)
