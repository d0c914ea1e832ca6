package com.torlanix.product

import app.display.FavoriteStore

/** App-wide product state that list screens follow. */
object ProductLiveDataHub {
    /** Changes whenever the shopper's collection (the favourites store) changes. */
    @JvmField
    val collectionChanged = FavoriteStore.favoriteCount
}
