/*
 * An RxJava error consumer with one shared instance; accept gets each Throwable and builds a
 * string from it.
 */
package app.salepage

import io.reactivex.functions.Consumer

class RealtimeInfoErrorLogger : Consumer<Throwable> {
  override fun accept(t: Throwable) {
    "bff/querySalePageRealtimeInfo error" + t.toString()
  }

  companion object {
    val instance = RealtimeInfoErrorLogger()
  }
}
