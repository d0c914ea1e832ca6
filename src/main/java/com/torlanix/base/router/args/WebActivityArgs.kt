/*
 * Carries the arguments for a web screen: a target name, a nested Bundle of target arguments,
 * optional HTML or URL extras, and three boolean flags. @JvmOverloads gives Java callers
 * constructors that omit trailing defaults. The one-argument secondary constructor fixes the
 * target name and uses the given bundle as targetArguments. toBundle writes every field under a
 * key equal to its property name. fromBundle reads the fields back and passes them by position to
 * the primary constructor.
 */
package com.torlanix.base.router.args

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import routing.RouteArgs

/**
 * WebActivity screen arguments
 */
data class WebActivityArgs @JvmOverloads constructor(
  val targetName: String,
  val targetArguments: Bundle = Bundle(),
  val extraHtml: String? = null,
  val extraUrl: String? = null,
  val isOpenFromCart: Boolean = false,
  val isModifyTitle: Boolean = false,
  val shouldLoadHomeBtn: Boolean = false
) : RouteArgs {

  /**
   * Targets MyTradesOrder with the given arguments.
   */
  constructor(bundle: Bundle) : this("com.torlanix.base.router.args.MyTradesOrder", bundle)

  /**
   * targetArguments is nested whole as a Bundle value, not merged into result, so its keys cannot
   * collide with the seven keys written here.
   */
  override fun toBundle(): Bundle {
    val result = Bundle()
    BundleArgumentReader.put(String::class.java, result, targetName, "targetName")
    BundleArgumentReader.put(String::class.java, result, extraHtml, "extraHtml")
    BundleArgumentReader.put(String::class.java, result, extraUrl, "extraUrl")
    BundleArgumentReader.put(Boolean::class.java, result, isOpenFromCart, "isOpenFromCart")
    BundleArgumentReader.put(Boolean::class.java, result, isModifyTitle, "isModifyTitle")
    BundleArgumentReader.put(Boolean::class.java, result, shouldLoadHomeBtn, "shouldLoadHomeBtn")
    BundleArgumentReader.put(Bundle::class.java, result, targetArguments, "targetArguments")
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(args: Bundle): WebActivityArgs {
      // Arguments are passed by position in primary-constructor order. Reordering those parameters
      // would silently swap same-typed values such as the three booleans. The nullable extras use
      // read, while the other fields use get to fill their non-null parameters.
      return WebActivityArgs(
        BundleArgumentReader.get(args, String::class.java, "targetName"),
        BundleArgumentReader.get(args, Bundle::class.java, "targetArguments"),
        BundleArgumentReader.read(args, String::class.java, "extraHtml"),
        BundleArgumentReader.read(args, String::class.java, "extraUrl"),
        BundleArgumentReader.get(args, Boolean::class.java, "isOpenFromCart"),
        BundleArgumentReader.get(args, Boolean::class.java, "isModifyTitle"),
        BundleArgumentReader.get(args, Boolean::class.java, "shouldLoadHomeBtn")
      )
    }
  }

}
