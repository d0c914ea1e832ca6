package traceinfo

import app.display.FavoriteStore
import com.torlanix.retrofit.TorlaNixApiClient
import items.TraceItem

/**
 * Loads the traced sale pages: the ids kept in the favourites store, fetched by id from the
 * shop's web API. Blocks, so it is called off the main thread.
 */
class TraceInfoProvider {

    fun loadTraceItems(store: FavoriteStore): List<TraceItem> {
        val ids = store.preferences.all.keys.mapNotNull { it.toIntOrNull() }
        if (ids.isEmpty()) return emptyList()
        val result = TorlaNixApiClient.instance.webApiService
            .getSalepageDataByIds(ids.joinToString(","))
            .blockingFirst()
        return result.SalepageList.orEmpty().map { TraceItem(it.SalePageId, it.Title, it.PicUrl, it.Price) }
    }
}
