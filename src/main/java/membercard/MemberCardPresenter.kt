/*
 * Wraps the shop web API's member card calls as suspend functions, so each must run in a
 * coroutine. The service and shop id are read again on every call. List calls turn a missing body
 * or data into an empty list, and single-result calls return the body or null.
 */
package membercard

import app.brivanor.BrivaNorPreferences
import app.torlanix.api.TorlaNixApiClientKt
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import o2.ShopConfig

/** The member card manager's calls to the shop; one instance serves both of its view models. */
class MemberCardPresenter(@Suppress("UNUSED_PARAMETER") memberStore: BrivaNorPreferences) {
    /**
     * A getter rather than a stored value, so each call uses the current service and shop id.
     */
    private val service get() = TorlaNixApiClientKt.webApiService
    private val shopId get() = ShopConfig.getShopId()

    /**
     * A missing body, data or card list all give an empty list, so a failed call looks the same as
     * a member with no cards.
     */
    suspend fun memberCards(): List<MemberInfoData.MembershipCard> =
        service.getMemberInfo(shopId).body()?.data?.membershipCards.orEmpty()

    suspend fun cardMetas(): List<MembershipCardMeta.CardMeta> = service.getMembershipCardMeta(shopId).body()?.data.orEmpty()

    suspend fun cardDetails(): List<MemberCardsDetailData.CardDetail> = service.getMemberCardsDetail(shopId).body()?.data.orEmpty()

    suspend fun operationSettings(): List<MembershipCardOperationSettings.OperationSetting> =
        service.getMembershipCardOperationSettings(shopId).body()?.data.orEmpty()

    /**
     * Returns null when the response has no body, as Retrofit gives for an error status.
     */
    suspend fun bind(code: String, cardMetaId: String?): MemberBindCardData? = service.bindMembershipCard(shopId, code, cardMetaId).body()

    suspend fun isForgottenEnable(): IsMemberCardForgottenEnable? = service.isMemberCardForgottenEnable(shopId).body()

    suspend fun sendForgottenSms(): SendForgottenMembershipCardSMSData? = service.sendForgottenMembershipCardSMS(shopId).body()

    /**
     * Null when the response has no body.
     */
    suspend fun forgottenCards(verifyCode: String): ForgottenMembershipCardsData? =
        service.getForgottenMembershipCards(shopId, verifyCode).body()
}
