package app.shop.core.data.sidebar

import app.cms.config.AppConfig
import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.sidebar.Android_getSidebarQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable

/** The side bar's data: the shop's coupons, promotions, CMS menus, activities and categories, in one query. */
class SidebarModel {
    fun load(): Flowable<Response<Android_getSidebarQuery.Data>> =
        TorlaNixApiClient.executeCall(Android_getSidebarQuery(AppConfig.getShopId(), true, true, true, true, true, true))
}
