package xd

import androidx.lifecycle.MutableLiveData
import api.PromotionEngineApi
import api.PromotionEngineCalculateData
import app.cms.config.AppConfig
import app.types.SaleStatus
import categorytree.CategoryTreeItem
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import e.a.a.d.a.a.salepage.TagDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.torlanix.R
import promotion.engine.model.CategoryWrapper
import promotion.engine.model.SalePageItem

/**
 * The promotion engine page's data: the promotion, its groups (one tab each) with their sale
 * pages, and the basket's progress toward the promotion's threshold, which the server works out.
 */
class PromoteDetailPresenter(
    private val view: PromoteDetailFragment,
    val promotionId: Int,
    val isShoppingCart: Boolean,
    val deps: PresenterDeps,
) {
    /** The running requests; the screen cancels them when it stops. */
    val jobs = ArrayList<Job>()
    private val scope = MainScope()

    val salePageStore = TagDataStore()
    val groups = ArrayList<PromotionEngineGroup>()
    var currentTagId = ""
    var category: CategoryTreeItem? = null
    var isDetailLoaded = false
    val memberCollectionIds = ArrayList<String>()
    private var categories: List<CategoryTreeItem> = emptyList()

    /** Each tab's category header, when the promotion can be filtered by category. */
    private val headers = HashMap<String, CategoryWrapper>()

    /** The promotion once loaded, or null when it could not be. */
    val detailLiveData = MutableLiveData<PromotionEngineDetailData?>()
    val calculateLiveData = MutableLiveData<PromotionEngineCalculateData?>()

    private fun run(block: suspend CoroutineScope.() -> Unit) {
        jobs.removeAll { !it.isActive }
        jobs.add(scope.launch(block = block))
    }

    fun loadPromotionDetail() = run {
        val detail = runCatching { PromotionEngineApi.getPromotionEngineDetail(AppConfig.getShopId(), promotionId).data }.getOrNull()
        if (detail == null) {
            detailLiveData.value = null
            return@run
        }
        groups.clear()
        // A promotion without groups lists all its sale pages under one tab.
        groups.addAll(detail.groupList.orEmpty().ifEmpty { listOf(PromotionEngineGroup(detail.name.orEmpty(), "", "")) })
        salePageStore.reset(groups)
        currentTagId = groups[0].tagId
        categories = detail.categoryList.orEmpty()
        headers.clear()
        if (categories.isNotEmpty()) {
            for (group in groups) {
                headers[group.tagId] = CategoryWrapper(null).also { salePageStore.addWrapper(group.tagId, it) }
            }
        }
        isDetailLoaded = true
        detailLiveData.value = detail
        for (group in groups) {
            loadSalePages(group.tagId, 0)
        }
        view.refreshAllTabs()
        view.hideProgress()
    }

    /** The next page of the current tab, while the tab has more than it shows. */
    fun loadMoreSalePages() = run {
        val shown = salePageStore.getDataWrappers(currentTagId).size
        if (shown < salePageStore.getCount(currentTagId)) {
            loadSalePages(currentTagId, shown)
            view.refreshAllTabs()
        }
        view.hideProgress()
    }

    /** The current tab again from its first page, for the chosen category. */
    fun reloadSalePages() = run {
        loadSalePages(currentTagId, 0)
        view.refreshAllTabs()
        view.hideProgress()
    }

    private suspend fun loadSalePages(tagId: String, startIndex: Int) {
        val list = runCatching {
            PromotionEngineApi.getSalePageList(AppConfig.getShopId(), promotionId, tagId, category?.id ?: 0, startIndex, PAGE_SIZE)
        }.getOrNull() ?: return
        if (list.ReturnCode != "API0001") {
            return
        }
        salePageStore.setCount(tagId, list.Data.TotalCount)
        headers[tagId]?.categoryItem = category
            ?: CategoryTreeItem(0, list.Data.TotalCount, deps.context.getString(R.string.promotion_category_all), categories)
        val colorCode = groups.firstOrNull { it.tagId == tagId }?.colorCode.orEmpty()
        salePageStore.addDataWrappers(tagId, list.Data.SalePageList.mapIndexed { index, salePage ->
            SalePageItem(salePage, false, startIndex + index, colorCode).apply {
                isInBasket = view.basketLayout.basketMap.contains(salePage.SalePageId.toLong())
            }
        })
    }

    /**
     * Puts a sale page into the basket: one with a single SKU goes straight in, one with several
     * opens the SKU choice; a page that cannot be bought says why.
     */
    fun addSalePageToBasket(item: SalePageItem?, position: Int) = run {
        if (item == null) {
            view.hideProgress()
            return@run
        }
        val wrapper = runCatching {
            SalePageWrapper(PromotionEngineApi.getSalePage(AppConfig.getShopId(), item.salePage.SalePageId))
        }.getOrNull()
        view.hideProgress()
        wrapper ?: return@run
        val status = runCatching { SaleStatus.valueOf(wrapper.statusDef ?: "") }.getOrDefault(SaleStatus.Normal)
        when {
            status != SaleStatus.Normal -> view.showStatusToast(status)
            wrapper.skuPropertySetList.size == 1 -> view.addSalePageToBasket(wrapper, item, position, currentTagId)
            else -> view.showSkuDialog(position, wrapper, currentTagId)
        }
    }

    /** Asks the server how far the basket is from the promotion's threshold. */
    fun refreshBasket() = run {
        calculateLiveData.value = runCatching {
            PromotionEngineApi.calculate(AppConfig.getShopId(), promotionId, view.basketLayout.basketItemList)
        }.getOrNull()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
