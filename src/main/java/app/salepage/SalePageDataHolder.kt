/*
 * Bundles the data loaded for one sale page, where every part may be null. ixroRixRelatedWorks is
 * mutable and starts as an empty list.
 */
package app.salepage

import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.data.model.salepage.SalePageHotList
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.SalePageAdditionalInfo
import com.torlanix.data.model.salepagev2info.SalePageV2Info

import java.util.ArrayList

data class SalePageDataHolder(
    val salePageV2Info: SalePageV2Info?,
    val salePageAdditionalInfo: SalePageAdditionalInfo?,
    val salePageHotList: SalePageHotList?,
    val layoutTemplateDataList: ArrayList<String>?,
    val salePageRealTimeData: SalePageRealTimeData?,
    val stockQty: Int?,
    var ixroRixRelatedWorks : List<CmsIxroRixItem> = listOf()
) {
  /**
   * isInitialized is one static flag shared by the whole process, not a per-holder value.
   */
  companion object {
    @JvmField
    var isInitialized: Boolean = false
  }
}
