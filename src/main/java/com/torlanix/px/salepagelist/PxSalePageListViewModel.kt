package com.torlanix.px.salepagelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.api.model.promotion.CategoryPromotion
import app.livedata.SingleEventLiveData
import app.salepage.category.ProductCardData
import app.salepage.category.SalePageOrder
import com.torlanix.R
import com.torlanix.data.model.category.Category
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.px.salepagelist.data.ServicePageWrapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import o2.ShopConfig
import px.PageType
import repository.OrderState
import repository.SalePageListRepository

/**
 * The PX sale page list: the shop's top categories on the side, the chosen one's subcategories as
 * tabs (the category itself first), and per tab a list that goes page by page (a page is one slice
 * the server returns); the services the shop offers (online shop, retail store) to switch between.
 */
class PxSalePageListViewModel(private val repository: SalePageListRepository) : ViewModel() {

    enum class Mode { Grid, Linear }
    enum class ViewMode { Grid, Linear }
    enum class LoadState { Loading, Loaded, Empty, Error }

    class Args(val shopId: Int)
    class Message(val message: String)
    class CategoryWrapper(val category: Category, val selected: Boolean)
    class Page(val header: LayoutTemplateData?, val promotions: List<CategoryPromotion>, val products: List<ProductCardData>)

    /** A tab's load state, whether its cards offer the store stock, and which slices it holds. */
    class PageState(val categoryId: Int) {
        val stateLiveData = MutableLiveData<LoadState>()
        val stockLiveData = MutableLiveData<Boolean>()
        var first = 0
        var last = 0
        var total = 0
        var sliceSize = 0
        var header: LayoutTemplateData? = null
        var promotions: List<CategoryPromotion> = emptyList()
    }

    val args = Args(repository.shopId)
    val pageLiveDataMap = mutableMapOf<ServicePageWrapper, MutableLiveData<Page>>()
    val pageStateMap = mutableMapOf<ServicePageWrapper, PageState>()
    val viewMode = MutableLiveData(ViewMode.Grid)
    val layoutMode = MutableLiveData(Mode.Grid)
    val products = MutableLiveData<List<ProductCardData>>()
    val toastEvent = SingleEventLiveData<Message>()
    val errorEvent = SingleEventLiveData<Throwable>()
    val shareUrlEvent = SingleEventLiveData<String>()
    val orderState = MutableLiveData<OrderState>()
    val categoriesReadyEvent = SingleEventLiveData<Unit>()
    val tagSelectionEvent = SingleEventLiveData<Int>()
    val categoryTabs = MutableLiveData<List<ServicePageWrapper>>()
    val categoryWrappers = MutableLiveData<List<CategoryWrapper>>()
    val services = MutableStateFlow<List<ServicePageWrapper>>(emptyList())
    val subCategories = MutableStateFlow<List<Category>>(emptyList())

    private var categories: List<Category> = emptyList()
    private var serviceType = PageType.Normal
    private var stockShown = false
    private var order: SalePageOrder? = null
    private var current: ServicePageWrapper? = null
    private val jobs = mutableListOf<Job>()

    fun selectedCategory(): Category? = categoryWrappers.value?.firstOrNull { it.selected }?.category

    /** Loads the category tree and shows [selectedId]'s top category (or the first), its tab selected. */
    fun loadCategories(selectedId: Int, serviceType: PageType, isFirst: Boolean, isMember: Boolean) {
        if (serviceType != PageType.Unknown) this.serviceType = serviceType
        // The store stock is a member's view of the retail store page.
        stockShown = this.serviceType == PageType.RetailStore && isMember
        services.value = listOfNotNull(
            ServicePageWrapper(repository.string(R.string.px_service_normal), PageType.Normal),
            if (ShopConfig.isRetailStoreEnabled()) ServicePageWrapper(repository.string(R.string.px_service_retail_store), PageType.RetailStore) else null,
        )
        jobs += viewModelScope.launch {
            try {
                categories = repository.categories()
                val top = categories.firstOrNull { it.id == selectedId || find(it.childList, selectedId) }
                    ?: categories.firstOrNull()
                showCategory(top)
                if (isFirst) categoriesReadyEvent.setValue(Unit)
                val tab = categoryTabs.value.orEmpty().indexOfFirst { pageStateMap[it]?.categoryId == selectedId }
                if (tab > 0) tagSelectionEvent.setValue(tab)
            } catch (e: Exception) {
                errorEvent.setValue(e)
            }
        }
    }

    private fun find(list: List<Category>?, id: Int): Boolean =
        list.orEmpty().any { it.id == id || find(it.childList, id) }

    /** Makes [top] the chosen top category: its subcategories become the tabs. */
    fun showCategory(top: Category?) {
        categoryWrappers.value = categories.map { CategoryWrapper(it, it === top) }
        subCategories.value = top?.childList.orEmpty()
        pageLiveDataMap.clear()
        pageStateMap.clear()
        val tabs = listOfNotNull(top) + top?.childList.orEmpty()
        categoryTabs.value = tabs.map { category ->
            ServicePageWrapper(category.name.orEmpty(), serviceType).also {
                pageLiveDataMap[it] = MutableLiveData()
                pageStateMap[it] = PageState(category.id).apply { stockLiveData.value = stockShown }
            }
        }
        current = categoryTabs.value?.firstOrNull()
    }

    /** Loads the first page of [categoryId]'s tab (the current tab for an unknown id) in [orderType]. */
    fun loadSalePageList(isFirst: Boolean, categoryId: Int, scope: CoroutineScope, orderType: SalePageOrder?) {
        val tab = pageStateMap.entries.firstOrNull { it.value.categoryId == categoryId }?.key ?: current ?: return
        current = tab
        val state = pageStateMap[tab] ?: return
        val loaded = state.stateLiveData.value
        if (!isFirst && orderType == null && loaded != null && loaded != LoadState.Error) {
            showPage(tab)
            return
        }
        if (orderType != null) order = orderType
        state.stateLiveData.value = LoadState.Loading
        jobs += scope.launch {
            try {
                val init = repository.firstSlice(state.categoryId, order)
                val info = init.salePageListInfo
                state.header = if (state.categoryId != 0) init.layoutTemplateData.firstOrNull() else null
                state.promotions = repository.promotions(state.categoryId)
                state.total = info?.totalSize ?: 0
                val first = if (serviceType == PageType.RetailStore) {
                    repository.slice(state.categoryId, order, 0, serviceType)
                } else {
                    info?.salePageList.orEmpty()
                }
                state.sliceSize = first.size
                state.first = 0
                state.last = 0
                val serverOrder = SalePageOrder.getByOrderType(info?.orderBy) as SalePageOrder?
                orderState.value = OrderState(serverOrder ?: order, repository.isCuratorable(state.categoryId))
                setProducts(tab, first.map(repository::toCard))
            } catch (e: CancellationException) {
                if (loaded != null) state.stateLiveData.value = loaded
                throw e
            } catch (e: Exception) {
                state.stateLiveData.value = LoadState.Error
                toastEvent.setValue(Message(e.message ?: repository.string(R.string.px_sale_page_list_error)))
            }
        }
    }

    private fun setProducts(tab: ServicePageWrapper, list: List<ProductCardData>) {
        val state = pageStateMap[tab] ?: return
        state.stateLiveData.value = if (list.isEmpty()) LoadState.Empty else LoadState.Loaded
        pageLiveDataMap[tab]?.value = Page(state.header, state.promotions, list)
        if (tab == current) products.value = list
    }

    private fun showPage(tab: ServicePageWrapper) {
        pageLiveDataMap[tab]?.value?.let { products.value = it.products }
    }

    /** The page after the last one the current tab holds; null at the end. */
    fun getNextPage(): Int? {
        val state = current?.let { pageStateMap[it] } ?: return null
        if (state.sliceSize == 0) return null
        return (state.last + 1).takeIf { it * state.sliceSize < state.total }
    }

    /** The page before the first one the current tab holds; null on the first page. */
    fun getPreviousPage(): Int? {
        val state = current?.let { pageStateMap[it] } ?: return null
        return (state.first - 1).takeIf { it >= 0 && state.sliceSize > 0 }
    }

    /** Adds the next page's products under the current ones. */
    fun loadMore() {
        val next = getNextPage() ?: return
        loadPage(next, append = true)
    }

    /** Shows [page] in place of the pages the current tab holds. */
    fun openPage(page: Int) = loadPage(page, append = false)

    private fun loadPage(page: Int, append: Boolean) {
        val tab = current ?: return
        val state = pageStateMap[tab] ?: return
        if (state.stateLiveData.value == LoadState.Loading) return
        state.stateLiveData.value = LoadState.Loading
        jobs += viewModelScope.launch {
            try {
                val slice = repository.slice(state.categoryId, order, page * state.sliceSize, serviceType).map(repository::toCard)
                val list = if (append) pageLiveDataMap[tab]?.value?.products.orEmpty() + slice else slice
                if (append) state.last = page else { state.first = page; state.last = page }
                setProducts(tab, list)
            } catch (e: Exception) {
                state.stateLiveData.value = LoadState.Loaded
                toastEvent.setValue(Message(e.message ?: repository.string(R.string.px_sale_page_list_error)))
            }
        }
    }

    /** The tab at [position] becomes the current one. */
    fun selectTab(position: Int, scope: CoroutineScope) {
        val tab = categoryTabs.value?.getOrNull(position) ?: return
        pageStateMap[tab]?.let { loadSalePageList(false, it.categoryId, scope, null) }
    }

    /** Shows the lists of another service (online shop or retail store), from the current category. */
    fun selectService(type: PageType, isMember: Boolean) {
        loadCategories(selectedCategory()?.id ?: 0, type, false, isMember)
    }

    fun toggleViewMode() {
        val mode = if (viewMode.value == ViewMode.Grid) ViewMode.Linear else ViewMode.Grid
        viewMode.value = mode
        layoutMode.value = if (mode == ViewMode.Grid) Mode.Grid else Mode.Linear
    }

    /** Asks for the short link of the chosen category's page; it comes back through [shareUrlEvent]. */
    fun requestShareUrl() {
        val category = selectedCategory()
        jobs += viewModelScope.launch {
            try {
                shareUrlEvent.setValue(repository.shareUrl(category?.name.orEmpty(), category?.id ?: 0))
            } catch (e: Exception) {
                errorEvent.setValue(e)
            }
        }
    }

    /** Stops the loads in flight. */
    fun reset() {
        jobs.forEach { it.cancel() }
        jobs.clear()
    }
}
