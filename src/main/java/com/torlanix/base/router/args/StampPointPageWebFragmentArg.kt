/*
 * Carries an optional directToInfo string, stored with the plain Bundle putString and getString
 * calls under "directToInfo".
 */
package com.torlanix.base.router.args

import android.os.Bundle
import routing.RouteArgs

data class StampPointPageWebFragmentArg(val directToInfo: String?) : RouteArgs {
  override fun toBundle(): Bundle {
    return Bundle().apply {
      putString("directToInfo", directToInfo)
    }
  }

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): StampPointPageWebFragmentArg {
      // getString returns null when the key is absent, which the nullable field accepts.
      return StampPointPageWebFragmentArg(bundle.getString("directToInfo"))
    }
  }
}
