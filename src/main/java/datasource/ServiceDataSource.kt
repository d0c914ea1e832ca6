package datasource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import px.PageType

/** The service the shopper last chose in the service drop-down. */
object ServiceDataSource {
    var currentServiceType: PageType = PageType.Unknown
        private set

    private val changes = MutableLiveData<PageType>()

    fun updateServiceType(type: PageType) {
        currentServiceType = type
        changes.value = type
    }

    fun setPageType(type: PageType) = updateServiceType(type)

    fun currentPageType(): PageType = currentServiceType

    /** The chosen service, then each change of it. */
    fun pageTypeChanges(): LiveData<PageType> = changes
}
