/*
 * Identity mapping for RxJava chains: returns the extra sale page query data unchanged, as the
 * same object it received.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import io.reactivex.functions.Function

object SalePageExtraDataExtractor : Function<Android_salePage_extraQuery.Data, Android_salePage_extraQuery.Data> {
   override fun apply(it: Android_salePage_extraQuery.Data): Android_salePage_extraQuery.Data {
      return it
   }
}
