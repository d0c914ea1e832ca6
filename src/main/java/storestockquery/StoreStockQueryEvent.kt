package storestockquery

/** What the store stock query page shows once: the SKU sheet or an error. */
sealed class StoreStockQueryEvent {
    object None : StoreStockQueryEvent()
    /** A new one each query, so the page shows the sheet again after it was closed with no choice. */
    class ShowSkuSelection : StoreStockQueryEvent()
    class ShowError(val message: String) : StoreStockQueryEvent()
}
