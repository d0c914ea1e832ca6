/*
 * Maps a BrandIdentityQuery GraphQL response into CustomizeBrandData, as an RxJava mapping
 * function. It reads two VIP member custom link groups and the outer user point from the welcome
 * page's brand display settings. Each DisplayText and Url is copied into a newly created
 * CustomizeBrandSetting. Because every setting object is created first, the result never holds
 * null settings, and a missing response path only leaves that setting's text and URL null.
 */
package app.core

import com.torlanix.data.model.brand.CustomizeBrandData
import com.torlanix.data.model.brand.CustomizeBrandSetting
import com.torlanix.graphql.api.BrandIdentityQuery

import com.apollographql.apollo.api.Response

import io.reactivex.functions.Function

object BrandIdentityMapper : Function<Response<BrandIdentityQuery.Data>, CustomizeBrandData> {
    override fun apply(t: Response<BrandIdentityQuery.Data>): CustomizeBrandData {
        val crmLink1 = t.data?.welcomePage?.customizedBrandIdentityDisplaySettings?.vipMemberCustomLinkGroup01
        val crmLink2 = t.data?.welcomePage?.customizedBrandIdentityDisplaySettings?.vipMemberCustomLinkGroup02
        val outerUserPoint = t.data?.welcomePage?.customizedBrandIdentityDisplaySettings?.outerUserPoint
        val data = CustomizeBrandData()
        data.OuterUserPoint = CustomizeBrandSetting()
        data.VipMemberCustomLinkGroup01 = CustomizeBrandSetting()
        data.VipMemberCustomLinkGroup02 = CustomizeBrandSetting()

        data.VipMemberCustomLinkGroup01.DisplayText = crmLink1?.displayText
        data.VipMemberCustomLinkGroup01.Url = crmLink1?.url

        data.VipMemberCustomLinkGroup02.DisplayText = crmLink2?.displayText
        data.VipMemberCustomLinkGroup02.Url = crmLink2?.url

        data.OuterUserPoint.DisplayText = outerUserPoint?.displayText
        data.OuterUserPoint.Url = outerUserPoint?.url
        return data
    }

}
