package session

import androidx.lifecycle.LiveData
import datasource.ServiceDataSource
import px.PageType

/** Changes of the shopper's service (online shop or retail store), starting with the current one. */
object SessionManager {
    val updates: LiveData<PageType> get() = ServiceDataSource.pageTypeChanges()
}
