/*
 * RxJava error consumer for the main sale page info query, accepting any Throwable.
 */
package app.salepage

import io.reactivex.functions.Consumer

object SalePageInfoErrorLogger : Consumer<Throwable> {
   override fun accept(error: Throwable) {
      java.lang.StringBuilder("bff/querySalePageInfo error: $error")
   }
}
