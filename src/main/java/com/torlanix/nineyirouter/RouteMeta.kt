/*
 * Describes one route and carries it between components. The key, type, id, args bundle,
 * interceptor names, required arguments and parent info are fixed in the constructor, and only
 * these are compared, hashed, printed and parcelled. The context, request fields and extras are
 * mutable state that is set after construction. navigate hands the meta to the NyRouterEngine
 * singleton, which must already exist. configureExtras merges builder output into the args bundle
 * that the engine will see.
 */
package com.torlanix.nineyirouter

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.annotation.IdRes
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.nineyirouter.routeargs.RouteArgument
import router.ExtrasBuilder
import router.NavCallback
import routecore.RouteType

class RouteMeta(
  val key: String,
  val type: RouteType,
  val name: String,
  @IdRes
  val routeId: Int,
  val args: Bundle,
  val destInterceptors: List<String>,
  val argsRequired: List<RouteArgument>,
  val parentTransInfo: ParentRouteTransInfo?
) : Parcelable {
  /**
   * Accessing this before it is assigned throws UninitializedPropertyAccessException; instances
   * rebuilt from a parcel always start unassigned.
   */
  lateinit var context: Context
  /**
   * Persists across configureExtras calls, so values set by earlier lambdas are copied into args
   * again on later calls.
   */
  private val extras = ExtrasBuilder()
  var requestCode: Int? = null
  var requestIndex = -1
  var resultIndex = -1

  /**
   * JvmOverloads gives Java callers a navigate(context) overload without the callback. Every
   * exception, including the missing-engine InitException, is caught and logged, so the caller
   * never sees a failure.
   */
  @JvmOverloads
  fun navigate(context: Context, callback: NavCallback? = null) {
    try {
      if (!NyRouterEngine.existInstance()) {
        throw InitException("NyRouterCore::Init::Invoke init(context) first!")
      }
      val engine = NyRouterEngine.getInstance()
      engine.navigate(context, this, callback)
    } catch (ex: Exception) {
      ex.printStackTrace()
      Log.e("RouteMeta", "message = ${ex.message}", ex)
      Log.e("RouteMeta", "engine may not be started yet")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RouteMeta) return false

    if (key != other.key) return false
    if (type != other.type) return false
    if (name != other.name) return false
    if (routeId != other.routeId) return false
    // Bundle keeps Object's identity equality, so two metas match here only when they share the
    // same Bundle instance.
    if (args != other.args) return false
    if (destInterceptors != other.destInterceptors) return false
    if (argsRequired != other.argsRequired) return false
    if (parentTransInfo != other.parentTransInfo) return false

    return true
  }

  /**
   * Uses the same fields as equals and follows the usual 31-multiplier scheme; a null
   * parentTransInfo contributes 0.
   */
  override fun hashCode(): Int {
    var result = key.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + routeId
    result = 31 * result + args.hashCode()
    result = 31 * result + destInterceptors.hashCode()
    result = 31 * result + argsRequired.hashCode()
    result = 31 * result + (parentTransInfo?.hashCode() ?: 0)
    return result
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The write order must mirror createFromParcel exactly. The type goes in as its enum name,
   * argsRequired as a count followed by each entry, and parentTransInfo behind a 0/1 presence
   * marker.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeString(key)
      writeString(type.name)
      writeString(name)
      writeInt(routeId)
      writeBundle(args)
      writeStringList(destInterceptors)
      writeInt(argsRequired.size)
      for (routeArgument in argsRequired) {
        routeArgument.writeToParcel(this, flags)
      }

      if (parentTransInfo == null) {
        writeInt(0)
      } else {
        writeInt(1)
        parentTransInfo.writeToParcel(this, flags)
      }
    }
  }

  val isUnknownType: Boolean
    get() = type === RouteType.UNKNOWN

  // Applies the lambda to the extras and copies any resulting bundle into the route args
  fun configureExtras(lambda: ExtrasBuilder.() -> Unit) {
    lambda(extras)
    // putAll overwrites args entries that have the same key; when the builder has no bundle, args
    // is left as it was.
    extras.bundle?.let { args.putAll(it) }
  }

  override fun toString(): String {
    return "RouteMeta(" +
      "key=$key, " +
      "type=$type, " +
      "name=$name, " +
      "id=$routeId, " +
      "args=$args, " +
      "destInterceptors=$destInterceptors, " +
      "argsRequired=$argsRequired, " +
      "parentTransInfo=$parentTransInfo)"
  }

  companion object {
    /** Starts [route] from [context], through its interceptors. */
    @JvmStatic
    fun startRoute(route: RouteMeta, context: Context) = route.navigate(context)

    /**
     * JvmField exposes CREATOR as a static field, which is where Android's Parcelable machinery
     * looks for it.
     */
    @kotlin.jvm.JvmField
    val CREATOR: Parcelable.Creator<RouteMeta> =
      object : Parcelable.Creator<RouteMeta> {
        override fun createFromParcel(parcel: Parcel): RouteMeta {
          val key = parcel.readString()!!
          // valueOf throws IllegalArgumentException if the stored name is no longer a RouteType
          // constant.
          val type = RouteType.valueOf(parcel.readString()!!)
          val name = parcel.readString()!!
          val routeId = parcel.readInt()
          val args = parcel.readBundle(RouteMeta::class.java.classLoader)!!
          val destInterceptors = parcel.createStringArrayList()!!
          // Reads exactly the written count; for example, a count of 2 consumes the next two
          // RouteArgument records in sequence.
          val argsRequired = List(parcel.readInt()) { RouteArgument.CREATOR.createFromParcel(parcel) }
          val parentTransInfo = if (parcel.readInt() == 0) {
            null
          } else {
            ParentRouteTransInfo.CREATOR.createFromParcel(parcel)
          }
          return RouteMeta(key, type, name, routeId, args, destInterceptors, argsRequired, parentTransInfo)
        }
        override fun newArray(size: Int): Array<RouteMeta?> {
          return arrayOfNulls(size)
        }
      }
  }
}
