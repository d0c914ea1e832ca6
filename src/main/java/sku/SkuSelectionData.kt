package sku

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import skuselection.SkuSelectionSetting

/**
 * A sale page's SKUs and the one chosen; a page with a single SKU has it chosen from the start.
 * Its pictures are given as the shop sends them (no scheme or extension) and shown as https PNGs.
 */
class SkuSelectionData(val context: Context) {
    var skus: List<SKUPropertySet> = emptyList()
        private set
    var mainImageList: List<String> = emptyList()
        private set
    val selectedSku = mutableStateOf<SKUPropertySet?>(null)

    /** Takes the page's SKUs, those of [excludedSkuIds] left out. */
    fun initSalePage(wrapper: SalePageWrapper, setting: SkuSelectionSetting, excludedSkuIds: List<Int>) {
        skus = wrapper.skuPropertySetList.filter { (setting.showSoldOut || it.SellingQty > 0) && it.SaleProductSKUId !in excludedSkuIds }
        mainImageList = wrapper.imageList.mapNotNull { it.PicUrl }.ifEmpty { listOfNotNull(wrapper.picURL) }.map { "https:$it.png" }
        selectedSku.value = skus.singleOrNull()
    }
}
