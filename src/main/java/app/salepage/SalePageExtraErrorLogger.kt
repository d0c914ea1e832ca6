/*
 * RxJava error consumer for the extra sale page query, accepting any Throwable.
 */
package app.salepage

import io.reactivex.functions.Consumer

object SalePageExtraErrorLogger : Consumer<Throwable> {
   override fun accept(error: Throwable) {
      java.lang.StringBuilder("bff/querySalePageExtra error: $error")
   }
}
