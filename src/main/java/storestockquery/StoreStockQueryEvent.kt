package storestockquery

/** What the store stock query page shows once: the SKU sheet or an error. */
sealed class StoreStockQueryEvent {
    object None : StoreStockQueryEvent()
    object ShowSkuSelection : StoreStockQueryEvent()
    class ShowError(val message: String) : StoreStockQueryEvent()
}
