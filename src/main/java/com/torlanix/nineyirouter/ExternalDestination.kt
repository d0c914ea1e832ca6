/*
 * Launches an external activity from a route. The destination reads its generated args lazily. It
 * then builds an implicit Intent from the action, the optional flags and the data URL, and starts
 * that Intent from the caller's context.
 */
package com.torlanix.nineyirouter

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torlanix.nineyirouter.routeargs.argsgen.ExternalDestinationArgs
import router.ArgsProducer
import router.RouteDestination
import androidx.navigation.NavArgsLazy

class ExternalDestination : RouteDestination() {
  private val argsHolder: NavArgsLazy<ExternalDestinationArgs> =
    NavArgsLazy(ExternalDestinationArgs::class, ArgsProducer(this))

  override fun start(context: Context) {
    val args = argsHolder.value
    val intent = Intent(args.action).apply {
      // A flags value of zero leaves the Intent's default flags untouched.
      if (args.flags != 0) {
        setFlags(args.flags)
      }
      setData(
        Uri.parse(
          args.dataUrl
        )
      )
    }
    context.startActivity(intent)
  }
}
