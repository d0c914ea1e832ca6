package xl

import a4.RouteComposer
import com.torlanix.nineyirouter.RouteMeta
import routing.RouteArgs

/** Routes built from typed arguments: the key is the args class name without its Args/Arg suffix. */
object ArgsRouteBuilder {
    @JvmStatic
    fun build(args: RouteArgs): RouteMeta =
        RouteComposer.compose(args.javaClass.name.removeSuffix("Args").removeSuffix("Arg"), args.toBundle())

    /** The member zone. */
    @JvmStatic
    fun createRouteMeta(): RouteMeta = RouteComposer.compose("com.torlanix.base.router.args.BrivaNorFragmentEntryV3")

    /** The hot sale ranking. */
    @JvmStatic
    fun build(): RouteMeta = RouteComposer.compose("com.torlanix.base.router.args.HotSaleRankingActivity")

    /** The main activity's own start: no screen opened over it. */
    @JvmStatic
    fun mainActivityDefaultArg(): RouteMeta? = null

    @JvmStatic
    fun loyaltyPoint(): RouteMeta = RouteComposer.compose("com.torlanix.base.router.args.MemberLoyaltyPoint")
}
