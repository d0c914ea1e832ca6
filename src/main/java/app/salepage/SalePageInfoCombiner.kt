/*
 * Builds one SalePageDataHolder from the main, extra and real-time sale page results in a single
 * synchronous call. Each section is mapped only when its source field is present. Otherwise it is
 * passed on as null, an empty list or zero, so a missing section does not throw here. Main info
 * needs both the main and the extra response. Sub info, hot list and layout titles come from the
 * extra response alone, and real-time data and stock come from the real-time response.
 */
package app.salepage

import app.core.data.graphql.mapper.SalePageHotListMapper
import app.core.data.graphql.mapper.SalePageMainInfoMapper
import app.core.data.graphql.mapper.SalePageRealTimeDataMapper
import app.core.data.graphql.mapper.SalePageSubInfoMapper
import com.torlanix.data.model.salepage.SalePageHotList
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepagev2info.Data
import com.torlanix.data.model.salepagev2info.SalePageAdditionalInfo
import com.torlanix.data.model.salepagev2info.SalePageAdditionalInfoData
import com.torlanix.data.model.salepagev2info.SalePageV2Info
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery
import io.reactivex.functions.Function3

// Merges the three sale page queries into the models used by the sale page screen.
class SalePageInfoCombiner(private val repository: IxroRixRepository) : Function3<Android_salePageQuery.Data, Android_salePage_extraQuery.Data, Android_salePage_realtime_infoQuery.Data, SalePageDataHolder> {
   override fun apply(data: Android_salePageQuery.Data, extraData: Android_salePage_extraQuery.Data, realtimeData: Android_salePage_realtime_infoQuery.Data): SalePageDataHolder {
      val mainInfo = data.salePage?.mainInfo
      val extraMainInfo = extraData.salePage?.mainInfo
      // SalePageMainInfoMapper takes both mainInfo objects, so if either response lacks one, the
      // V2 info still gets a Data holding null.
      val mainInfoMapper: SalePageMainInfoMapper?
      if (mainInfo != null && extraMainInfo != null) {
         mainInfoMapper = SalePageMainInfoMapper(mainInfo, extraMainInfo)
      } else {
         mainInfoMapper = null
      }
      val salePageV2Info = SalePageV2Info()
      salePageV2Info.data = Data(mainInfoMapper)

      val subInfo = extraData.salePage?.subInfo
      val subInfoMapper: SalePageSubInfoMapper?
      if (subInfo != null) {
         subInfoMapper = SalePageSubInfoMapper(subInfo)
      } else {
         subInfoMapper = null
      }
      val additionalInfo = SalePageAdditionalInfo()
      additionalInfo.data = SalePageAdditionalInfoData(subInfoMapper)

      var salePageHotList: SalePageHotList? = null
      val hotList = extraData.salePage?.hotList
      if (hotList != null) {
         salePageHotList = SalePageHotList(SalePageHotListMapper(hotList))
      }

      // A missing list becomes empty and filterNotNull drops null entries; templates with a null
      // title are then skipped, so [A, null, B without title] yields only A's title.
      val layoutTemplates = extraData.salePage?.layoutTemplate?.filterNotNull() ?: emptyList()

      val layoutTemplateTitles = layoutTemplates.mapNotNull { it.title }

      var salePageRealTimeData: SalePageRealTimeData? = null
      val realTimeData = realtimeData.salePage?.realTimeData
      if (realTimeData != null) {
         salePageRealTimeData = SalePageRealTimeData(SalePageRealTimeDataMapper(realTimeData))
      }

      // Only the first non-null selling entry counts; a missing or empty list, or a null stockQty,
      // gives 0.
      val sellingQty = realtimeData.salePage?.sellingQty?.filterNotNull()
      var stockQty = 0
      if (sellingQty != null) {
         stockQty = sellingQty.firstOrNull()?.stockQty ?: 0
      }

      // Titles are copied into a new ArrayList; argument order must match the SalePageDataHolder
      // constructor.
      return SalePageDataHolder(
         salePageV2Info,
         additionalInfo,
         salePageHotList,
         ArrayList(layoutTemplateTitles),
         salePageRealTimeData,
         stockQty
      )
   }
}
