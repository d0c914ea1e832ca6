package router

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.navigation.NavigationTarget
import app.navigation.PageNavigator
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity

/** Opens the promotion pages of the promotion lists. */
object ServiceRouteFactory {

    /** The store choice on its [tabPosition] tab of [tabTypes]; when done it does [finishAction]. */
    fun createRoute(tabPosition: Int, finishAction: String, tabTypes: ArrayList<String>) =
        xo.RouteFactory.from(PageNavigator.retailStoreSelectTarget(tabTypes, tabPosition, finishAction))

    /** A promotion engine promotion's page. */
    fun navigateToPromotionV3(activity: Activity, promotionId: Int, isShoppingCart: Boolean) =
        PageNavigator.openNewPromotion(activity, promotionId, isShoppingCart)

    /** A promotion's page of the older kind. */
    fun navigateToPromotionV1(activity: Activity, promotionId: Int, isShoppingCart: Boolean) =
        PageNavigator.openPromotion(activity, promotionId, isShoppingCart)

    /** The detail page of a promotion engine promotion, from its loaded [data] or else its id. */
    fun navigateToPromotionV3DetailInfo(
        activity: Activity,
        promotionId: Int,
        data: PromotionEngineDetailData?,
        isShoppingCart: Boolean,
    ) {
        val provider = "com.torlanix.base.utils.navigator.argument.provider.PromotionDetailInfoArgumentProvider"
        val args = Bundle()
        args.putBundle("$provider.RealArgument", Bundle().apply { putParcelable("com.torlanix.promoteinfo.activity.data", data) })
        args.putInt("$provider.PromotionId", promotionId)
        args.putBoolean("$provider.IsOpenFromShoppingCart", isShoppingCart)
        // The scheme's page reads PromotionInfoArgumentProvider's keys; these are the detail page's.
        val intent = Intent(activity, PromotionDetailInfoActivity::class.java).putExtras(args)
        NavigationTarget(intent).open(activity)
    }
}
