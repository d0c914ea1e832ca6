/*
 * Keeps per-tag lists of promotion items and sale page items plus a per-tag count, all keyed by
 * tag id. reset must run first with the groups: the add methods and setCount only touch tags it
 * registered and silently drop anything else. The getters build fresh lists, so callers can change
 * what they get back without touching the store.
 */
package e.a.a.d.a.a.salepage

import promotion.engine.model.PromotionItem
import promotion.engine.model.SalePageItem
import com.torlanix.data.model.promotion.v3.PromotionEngineGroup

class TagDataStore {
    private val wrapperMap = HashMap<String, MutableList<PromotionItem<*>>>()
    val dataWrapperMap = HashMap<String, MutableList<SalePageItem>>()
    private val countByTag = HashMap<String, Int>()

    fun addDataWrappers(tagId: String, wrapperList: List<SalePageItem>) {
        dataWrapperMap[tagId]?.addAll(wrapperList)
    }

    fun addWrapper(tagId: String, wrapper: PromotionItem<*>) {
        wrapperMap[tagId]?.add(wrapper)
    }

    fun clear() {
        wrapperMap.forEach { it.value.clear() }
        dataWrapperMap.forEach { it.value.clear() }

        wrapperMap.clear()
        dataWrapperMap.clear()
        countByTag.clear()
    }

    fun getWrappers(tagId: String): List<PromotionItem<*>> {
        val result = mutableListOf<PromotionItem<*>>()

        // Plain promotion items come first, then the sale page items of the same tag.
        result.addAll(
                wrapperMap[tagId] ?: listOf()
        )

        result.addAll(
                dataWrapperMap[tagId] ?: listOf()
        )

        return result
    }

    fun getAllDataWrappers(): List<SalePageItem> {
        val result = mutableListOf<SalePageItem>()

        dataWrapperMap.forEach {
            result.addAll(it.value)
        }

        return result
    }

    fun getDataWrappers(tagId: String): List<SalePageItem> {
        val result = mutableListOf<SalePageItem>()

        result.addAll(
                dataWrapperMap[tagId] ?: listOf()
        )

        return result
    }

    fun getCount(tagId: String): Int {
        return countByTag[tagId] ?: 0
    }

    fun setCount(tagId: String, count: Int) {
        if (countByTag.containsKey(tagId)) {
            countByTag[tagId] = count
        }
    }

    fun reset(salePageGroups: List<PromotionEngineGroup>) {
        // Clearing first drops tags left from an earlier group list, so only the given groups
        // remain, each starting empty with count 0.
        clear()
        salePageGroups.forEach {
            wrapperMap[it.tagId] = mutableListOf()
            dataWrapperMap[it.tagId] = mutableListOf()
            countByTag[it.tagId] = 0
        }
    }
}
