/*
 * Converts an Apollo CyteRo list response into CyteRoDetail objects for an RxJava pipeline. Only
 * the first shop entry's list is read. Each entry, even a null one, becomes one detail, with zero
 * or null for missing fields.
 */
package app.cytero

import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.graphql.api.CyteRoListQuery
import com.apollographql.apollo.api.Response
import io.reactivex.functions.Function
import java.math.BigDecimal

object CyteRoListResponseMapper :
    Function<Response<CyteRoListQuery.Data>, List<CyteRoDetail>> {
    override fun apply(dataResponse: Response<CyteRoListQuery.Data>): List<CyteRoDetail> {
        // getOrNull(0) turns an empty shop list into an empty result instead of an exception.
        val cyteRoList = dataResponse.data?.shopCyteRoList?.getOrNull(0)?.cyteRoList ?: arrayListOf()
        val list = arrayListOf<CyteRoDetail>()
        cyteRoList.forEach {
            val detail = CyteRoDetail().apply {
                Id = it?.id?.toLong() ?: 0
                DiscountPercent = it?.discountPercent ?: 0.0
                DiscountTypeDef = it?.discountTypeDef
                TypeDef = it?.typeDef
                DiscountPrice = BigDecimal.valueOf(it?.discountPrice ?: 0.0)
                // Dates are stored in the "/Date(millis)/" JSON form
                StartDateTime = TorlanixDate("/Date(${it?.startDateTime?.toEpochMillis() ?: 0L})/", (it?.startDateTime?.toEpochMillis() ?: 0L).toString(), "0")
                // For a time of 1500 ms this gives "/Date(1500)/", "1500" and "0". A missing time
                // gives "/Date(0)/".
                EndDateTime = TorlanixDate("/Date(${it?.endDateTime?.toEpochMillis() ?: 0L})/", (it?.endDateTime?.toEpochMillis() ?: 0L).toString(), "0")
            }

            list.add(detail)
        }

        return list
    }
}
