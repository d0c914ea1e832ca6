/*
 * Identity mapping for RxJava chains: returns the given sale page query data unchanged, as the
 * same object.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePageQuery
import io.reactivex.functions.Function

object SalePageDataExtractor : Function<Android_salePageQuery.Data, Android_salePageQuery.Data> {
   override fun apply(it: Android_salePageQuery.Data): Android_salePageQuery.Data {
      return it
   }
}
