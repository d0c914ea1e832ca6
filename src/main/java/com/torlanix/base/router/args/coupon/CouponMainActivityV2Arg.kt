/*
 * Carries a CouponTab plus an optional coupon type, custom type id, channel, custom catalog id and
 * sort to and from a Bundle. toBundle writes only the values that are not null. fromBundle reads
 * each key back and turns a missing key into null, or into CouponList for the tab.
 */
package com.torlanix.base.router.args.coupon

import android.os.Bundle
import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.routeargs.BundleArgumentReader
import b4.CouponTab
import routing.RouteArgs

class CouponMainActivityV2Arg(
    val tab: CouponTab = CouponTab.CouponList,
    val couponType: CouponType? = null,
    val customTypeId: Long? = null,
    val channel: CouponChannel? = null,
    val customCatalogId: Long? = null,
    val sort: CouponSort? = null,
) : RouteArgs {

    override fun toBundle(): Bundle? {
        return Bundle().apply {
            // The tab and couponType travel as enum names, so CouponTab.CouponList is stored as
            // "CouponList" and rebuilt with valueOf. Renaming an enum constant therefore breaks
            // reading any Bundle that still holds the old name.
            BundleArgumentReader.put(String::class.java, this, tab.name, "tab")
            couponType?.let {
                BundleArgumentReader.put(String::class.java, this, it.name, "couponType")
            }
            customTypeId?.let {
                BundleArgumentReader.put(Long::class.java, this, it, "customTypeId")
            }
            channel?.let {
                BundleArgumentReader.put(CouponChannel::class.java, this, it, "channel")
            }
            customCatalogId?.let {
                BundleArgumentReader.put(Long::class.java, this, it, "customCatalogId")
            }
            sort?.let {
                BundleArgumentReader.put(CouponSort::class.java, this, it, "sort")
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponMainActivityV2Arg {
            // valueOf throws IllegalArgumentException for a name that matches no CouponTab
            // constant. Only an absent key falls back to CouponList.
            val tab: CouponTab = BundleArgumentReader.read(bundle, String::class.java, "tab")?.let {
                CouponTab.valueOf(it)
            } ?: CouponTab.CouponList
            // The same rule as for the tab applies here: an unknown name throws, and an absent key
            // gives null.
            val couponType: CouponType? = BundleArgumentReader.read(bundle, String::class.java, "couponType")?.let {
                CouponType.valueOf(it)
            }
            val customTypeId: Long? = BundleArgumentReader.read(bundle, Long::class.java, "customTypeId")
            // Channel and sort are read with their own classes, matching how toBundle stored them,
            // whereas couponType goes through its name.
            val channel: CouponChannel? = BundleArgumentReader.read(bundle, CouponChannel::class.java, "channel")
            val customCatalogId: Long? = BundleArgumentReader.read(bundle, Long::class.java, "customCatalogId")
            val sort: CouponSort? = BundleArgumentReader.read(bundle, CouponSort::class.java, "sort")

            return CouponMainActivityV2Arg(
                tab = tab,
                couponType = couponType,
                customTypeId = customTypeId,
                channel = channel,
                customCatalogId = customCatalogId,
                sort = sort,
            )
        }
    }
}
