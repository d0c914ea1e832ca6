package b4

import android.content.Context
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import th.MatcherGroups
import xl.ArgsRouteBuilder

/** Routes to a tab and coupon type of the coupon screen. */
class CouponRouteBuilder(context: Context) {
    fun build(tab: CouponTab, couponType: CouponType): RouteMeta =
        ArgsRouteBuilder.build(CouponMainActivityV2Arg(tab, couponType))

    /** The coupon type is the URL's subTab group; All when the URL names none or an unknown one. */
    fun buildFromUrl(tab: CouponTab, pattern: Regex, url: String): RouteMeta =
        build(tab, CouponType.from(MatcherGroups.groupOrNull(pattern.toPattern().matcher(url), "subTab").orEmpty()))
}
