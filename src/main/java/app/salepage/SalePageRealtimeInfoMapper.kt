/*
 * An RxJava Function for the realtime-info query's Data that returns its input unchanged, so
 * mapping with it leaves the stream as is; the companion exposes one shared instance.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_realtime_infoQuery

import io.reactivex.functions.Function

class SalePageRealtimeInfoMapper :
    Function<Android_salePage_realtime_infoQuery.Data, Android_salePage_realtime_infoQuery.Data> {

  override fun apply(data: Android_salePage_realtime_infoQuery.Data): Android_salePage_realtime_infoQuery.Data {
    return data
  }

  companion object {
    val instance = SalePageRealtimeInfoMapper()
  }
}
