/*
 * Declares the Retrofit form POSTs of member authentication: login by phone and password, Facebook
 * token or third-party session token, and registration and password reset through request, code or
 * phone-dial confirmation and finish calls, plus country profiles and shop third-party settings.
 * Each method is @FormUrlEncoded, so its @Field parameters form the body. A phone is always named
 * by countryCode, countryProfileId and cellPhone together with shopId. The Flowable results need
 * an RxJava call adapter in the Retrofit instance that builds this interface.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.login.GetCountryProfileListResponse
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.data.model.login.ThirdPartyAuthInfoRoot

import io.reactivex.Flowable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApiService {
  /**
   * All parameters are non-null types, so Retrofit never drops a field for being null and every
   * call sends all five.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/LoginFacebookMember")
  fun loginFacebookMember(
    @Field("token") authToken: String,
    @Field("shopId") shopId: Int,
    @Field("source") memberSiteFrom: String,
    @Field("device") device: String,
    @Field("appVer") appVersion: String
  ): Flowable<LoginReturnCode>

  /**
   * Sends the password with the phone trio and shopId, plus the source, device and appVer fields
   * the other logins send.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/LoginNineYiMember")
  fun loginTorlaNixMember(
    @Field("countryCode") countryCode: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int,
    @Field("password") password: String,
    @Field("source") memberSiteFrom: String,
    @Field("device") device: String,
    @Field("appVer") appVersion: String
  ): Flowable<LoginReturnCode>

  /**
   * Same body as loginFacebookMember, with authSessionToken in place of token.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/LoginThirdpartyMember")
  fun loginThirdpartyMember(
    @Field("authSessionToken") authSessionToken: String,
    @Field("shopId") shopId: Int,
    @Field("source") memberSiteFrom: String,
    @Field("device") device: String,
    @Field("appVer") appVersion: String
  ): Flowable<LoginReturnCode>

  /**
   * Sends only the phone trio and shopId, with no password or client fields.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/CreateNineYiMemberRegisterRequest")
  fun createTorlaNixMemberRegisterRequest(
    @Field("countryCode") countryCode: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int
  ): Flowable<LoginReturnCode>

  /**
   * Here countryProfileId is a String, so callers pass the id already as text, and shopId comes
   * first in the body.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/GetNineYiMemberRegisterStatus")
  fun getTorlaNixMemberRegisterStatus(
    @Field("shopId") shopId: Int,
    @Field("countryCode") countryCode: String,
    @Field("countryProfileId") countryId: String,
    @Field("cellPhone") mobile: String
  ): Flowable<LoginReturnCode>

  /**
   * Carries the password, the client fields and isOptIn, which only this call and the Facebook and
   * third-party confirm calls send.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/FinishNineYiMemberRegister")
  fun finishTorlaNixMemberRegister(
    @Field("countryCode") countryCode: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int,
    @Field("password") password: String,
    @Field("source") memberSiteFrom: String,
    @Field("device") device: String,
    @Field("appVer") appVersion: String,
    @Field("isOptIn") isOptIn: Boolean
  ): Flowable<LoginReturnCode>

  /**
   * Same body as createTorlaNixMemberRegisterRequest, posted to the reset-password endpoint.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/CreateNineYiMemberResetPasswordRequest")
  fun createTorlaNixMemberResetPasswordRequest(
    @Field("countryCode") countryCode: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int
  ): Flowable<LoginReturnCode>

  /**
   * Matches finishTorlaNixMemberRegister field for field, but sends no isOptIn.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/FinishNineYiMemberResetPassword")
  fun finishTorlaNixMemberResetPassword(
    @Field("countryCode") countryCode: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int,
    @Field("password") password: String,
    @Field("source") memberSiteFrom: String,
    @Field("device") device: String,
    @Field("appVer") appVersion: String
  ): Flowable<LoginReturnCode>

  /**
   * No phone, token or session field is sent, so the body alone does not name the member.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/ChangeNineYiMemberPassword")
  fun changeTorlaNixMemberPassword(
    @Field("oldPassword") oldPassword: String,
    @Field("newPassword") newPassword: String,
    @Field("shopId") shopId: Int
  ): Flowable<LoginReturnCode>

  /**
   * Facebook variant of the register request: the phone trio and shopId plus the token.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/CreateFacebookMemberRegisterRequest")
  fun createFacebookMemberRegisterRequest(
    @Field("token") authToken: String,
    @Field("countryCode") countryCode: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int
  ): Flowable<LoginReturnCode>

  /**
   * Its result type is ReturnCode, unlike the LoginReturnCode of the Facebook variant.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/CreateThirdpartyMemberRegisterRequest")
  fun createThirdpartyMemberRegisterRequest(
    @Field("authSessionToken") authSessionToken: String,
    @Field("countryCode") countryCode: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int
  ): Flowable<ReturnCode>

  /**
   * Sends only the Facebook token and shopId.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/GetFacebookMemberRegisterStatus")
  fun getFacebookMemberRegisterStatus(
    @Field("token") authToken: String,
    @Field("shopId") shopId: Int
  ): Flowable<LoginReturnCode>

  /**
   * Sends the typed code under code plus verifyType, without the client fields or isOptIn of the
   * Facebook and third-party confirm calls.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/ConfirmNineYiMemberVerifyCode")
  fun confirmTorlaNixMemberVerifyCode(
    @Field("countryCode") countryCode: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int,
    @Field("code") verifyCode: String,
    @Field("verifyType") verifyType: String
  ): Flowable<LoginReturnCode>

  /**
   * Sends token, source, device and appVer with the code and isOptIn, but no verifyType.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/ConfirmFacebookMemberVerifyCode")
  fun confirmFacebookMemberVerifyCode(
    @Field("countryCode") countryCode: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int,
    @Field("code") verifyCode: String,
    @Field("token") authToken: String,
    @Field("source") memberSiteFrom: String,
    @Field("device") device: String,
    @Field("appVer") appVersion: String,
    @Field("isOptIn") isOptIn: Boolean
  ): Flowable<LoginReturnCode>

  /**
   * Third-party twin of confirmFacebookMemberVerifyCode, with authSessionToken in place of token.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/ConfirmThirdpartyMemberVerifyCode")
  fun confirmThirdpartyMemberVerifyCode(
    @Field("countryCode") countryCode: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int,
    @Field("authSessionToken") authSessionToken: String,
    @Field("code") verifyCode: String,
    @Field("source") memberSiteFrom: String,
    @Field("device") device: String,
    @Field("appVer") appVersion: String,
    @Field("isOptIn") isOptIn: Boolean
  ): Flowable<LoginReturnCode>

  /**
   * The body holds only verifyType, with no phone or shop field.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/GetPhoneDialVerifyStatus")
  fun getPhoneDialVerifyStatus(
    @Field("verifyType") verifyType: String
  ): Flowable<LoginReturnCode>

  /**
   * The Kotlin name country holds the value sent as countryCode; verifyType stands where the
   * code-based call sends code.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/ConfirmNineYiMemberPhoneDialVerify")
  fun confirmTorlaNixMemberPhoneDialVerify(
    @Field("countryCode") country: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int,
    @Field("verifyType") verifyType: String
  ): Flowable<LoginReturnCode>

  /**
   * Same body as confirmFacebookMemberVerifyCode without code.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/ConfirmFacebookMemberPhoneDialVerify")
  fun confirmFacebookMemberPhoneDialVerify(
    @Field("countryCode") country: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int,
    @Field("token") authToken: String,
    @Field("source") memberSiteFrom: String,
    @Field("device") device: String,
    @Field("appVer") appVersion: String,
    @Field("isOptIn") isOptIn: Boolean
  ): Flowable<LoginReturnCode>

  /**
   * Same body as confirmThirdpartyMemberVerifyCode without code.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/ConfirmThirdpartyMemberPhoneDialVerify")
  fun confirmThirdpartyMemberPhoneDialVerify(
    @Field("countryCode") country: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int,
    @Field("authSessionToken") authSessionToken: String,
    @Field("source") memberSiteFrom: String,
    @Field("device") device: String,
    @Field("appVer") appVersion: String,
    @Field("isOptIn") isOptIn: Boolean
  ): Flowable<LoginReturnCode>

  /**
   * Posts loginId, password and shopId, and returns LoginThirdPartyReturnCode like the WithToken
   * variant.
   */
  @FormUrlEncoded
  @POST("/webapi/AuthV3/GetThirdpartyMemberRegisterStatus")
  fun getThirdpartyMemberRegisterStatus(
    @Field("loginId") loginId: String,
    @Field("password") password: String,
    @Field("shopId") shopId: Int
  ): Flowable<LoginThirdPartyReturnCode>

  /**
   * accessToken and the client fields replace loginId and password; deviceType is sent as device.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/GetThirdpartyMemberRegisterStatusWithToken")
  fun getThirdpartyMemberRegisterStatusWithToken(
    @Field("shopId") shopId: Int,
    @Field("accessToken") accessToken: String,
    @Field("source") memberSiteFrom: String,
    @Field("device") deviceType: String,
    @Field("appVer") appVersion: String
  ): Flowable<LoginThirdPartyReturnCode>

  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/GetCountryProfileList")
  fun getCountryProfileList(@Field("shopId") shopId: Int): Flowable<GetCountryProfileListResponse>

  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/GetShopThirdpartyAuthInfo")
  fun getShopThirdpartyAuthInfo(
    @Field("shopId") shopId: Int,
    @Field("device") device: String
  ): Flowable<ThirdPartyAuthInfoRoot>

  /**
   * memberType and verifyType are free strings, so this interface does not fix their allowed
   * values.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV3/ResendVerifyCode")
  fun resendVerifyCode(
    @Field("countryCode") countryCode: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int,
    @Field("memberType") memberType: String,
    @Field("verifyType") verifyType: String
  ): Flowable<LoginReturnCode>

  /**
   * Same fields as resendVerifyCode, posted to an AuthV4 path.
   */
  @FormUrlEncoded
  @POST("/WebAPI/AuthV4/ResendVerifyCodeUseVoice")
  fun resendVerifyCodeUseVoice(
    @Field("countryCode") countryCode: String,
    @Field("countryProfileId") countryId: Int,
    @Field("cellPhone") mobile: String,
    @Field("shopId") shopId: Int,
    @Field("memberType") memberType: String,
    @Field("verifyType") verifyType: String
  ): Flowable<LoginReturnCode>
}
