/*
 * Carries the URL of a trades-history web page, stored under "tradesHistoryUrl". On reading, it
 * falls back to a URL looked up through JsonHelper.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import json.JsonHelper
import routing.RouteArgs

data class TradesHistoryWebFragmentArgs(
  val tradesHistoryUrl: String
) : RouteArgs {


  override fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("tradesHistoryUrl", tradesHistoryUrl)
    return result
  }


  companion object {

    @JvmStatic
    fun fromBundle(args: Bundle): TradesHistoryWebFragmentArgs {

      // When the bundle has no URL, the JsonHelper lookup for "consumption-history" is used
      // instead. The !! throws NullPointerException if both are null.
      return TradesHistoryWebFragmentArgs(
          tradesHistoryUrl = (args.getString("tradesHistoryUrl") ?: JsonHelper.getUrl("consumption-history", null))!!
      )
    }

  }

}
