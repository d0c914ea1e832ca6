/*
 * Turns coupon API responses into coupon view models and display statuses, and wraps the coupon
 * endpoints as RxJava streams. Most static converters check the response return code: on API0001
 * they return the payload, and on other codes they either throw a typed exception or fall back to
 * an empty or zero value. The coupon list is built in steps. getCouponList may drop first-download
 * coupons, and fetchMemberStatus fetches the member's status for the remaining ids.
 * buildCouponItems then joins the two by coupon id and builds each item through toCouponModel,
 * whose status comes from getCouponStatus. firstDownloadStore is shared state: collectCoupon marks
 * the first-download coupon as picked, and getCouponStatus reads that mark.
 */
package coupon.repository;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.AlertDialog;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.cytero.CyteRoCouponDetail;
import com.torlanix.data.model.cytero.CyteRoDetail;
import com.torlanix.data.model.cytero.CyteRoListItem;
import com.torlanix.data.model.cytero.CyteRoListResponse;
import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList;
import com.torlanix.data.model.cytero.CyteRoMemberList;
import com.torlanix.data.model.cytero.CyteRoProductCategoryReturnCode;
import com.torlanix.data.model.cytero.CyteRoProductListReturnCode;
import com.torlanix.data.model.cytero.CyteRoStatusList;
import com.torlanix.data.model.cytero.CyteRoUsingList;
import com.torlanix.data.model.cytero.CyteRoUsingListData;
import com.torlanix.data.model.cytero.CyteRoVerify;
import com.torlanix.data.model.cytero.IECoupon;
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.newo2o.LocationListDataList;
import com.torlanix.data.model.newo2o.LocationListRoot;
import com.torlanix.data.model.newo2o.RefundCyteRoExPointToggleResponse;
import com.torlanix.data.model.newo2o.RefundCyteRoExchangePointEnabled;
import com.torlanix.data.model.promotion.FreeGiftSalePage;
import com.torlanix.data.model.salepage.SalePageData;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException;
import com.torlanix.module.coupon.model.CouponOffline;
import com.torlanix.module.coupon.service.CollectCouponException;
import com.torlanix.module.coupon.service.CouponVerifyException;
import com.torlanix.module.coupon.service.ExchangeCouponException;
import com.torlanix.module.coupon.service.GetCouponDetailException;
import com.torlanix.module.coupon.service.GetCouponHistoryException;
import com.torlanix.module.coupon.service.GetCouponListException;
import com.torlanix.module.coupon.service.TakeCouponException;
import com.torlanix.module.coupon.ui.product.CouponProductActivity;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.core.AppMigrationPrefs;
import app.core.MemberPreferences;
import app.api.ApiReturnCode;
import app.navigation.PageNavigator;
import app.price.FormattedPrice;
import app.price.PriceFormatHelper;
import app.theme.ThemeColorManager;
import com.torlanix.R;
import app.resources.StringIds;
import app.resources.ViewIds;
import cytero.model.CyteRoUsingDetail;
import cytero.model.CyteRoItem;
import cytero.model.CyteRoSummary;
import cytero.model.ExchangeResult;
import app.coupon.giftticket2.CouponClickListener;
import app.cytero.CyteRoPrefs;
import app.lib.rx.util.RxHelper;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import org.reactivestreams.Publisher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Instance methods depend on the injected remoteSource, firstDownloadStore, clock and
 * memberIdProvider, and on shopId. The static helpers use only their arguments, plus the Android
 * Context where one is passed.
 */
public class CouponRepository {

    /**
     * A PublishSubject hands each item only to subscribers that are already attached; nothing is
     * replayed to late subscribers.
     */
    public final Subject<Placeholder> events = PublishSubject.create();
    public final CyteRoApi remoteSource;
    public final MemberPreferences memberIdProvider;
    /**
     * Used only as the source of the app register time, which decides whether a first-download
     * coupon is available.
     */
    public final AppMigrationPrefs clock;
    /**
     * Holds the "com.is.show.firstdownload" flag that getCouponList reads, and the per-device
     * picked mark that collectCoupon sets and getCouponStatus checks.
     */
    public final CyteRoPrefs firstDownloadStore;
    /**
     * Sent with the using-history, point-exchange and location requests.
     */
    public final int shopId;

    /**
     * Sentinel compared by reference in buildCouponItems. Only this exact instance skips
     * toStatusMap; a separately created empty list would still be mapped.
     */
    public static final CyteRoStatusList emptyStatusList = new CyteRoStatusList();
    /**
     * Sentinel returned by getMemberStatus when there is no status. toCouponModelFromDetail
     * compares against it by reference and treats it like null.
     */
    public static final CyteRoMemberCyteRoStatusList emptyMemberStatus = new CyteRoMemberCyteRoStatusList();

    public CouponRepository(Context context, int shopId, CyteRoApi cyteRoApi, MemberPreferences memberIdProvider,
                            AppMigrationPrefs clock, CyteRoPrefs firstDownloadStore) {
        this.shopId = shopId;
        this.remoteSource = cyteRoApi;
        this.clock = clock;
        this.memberIdProvider = memberIdProvider;
        this.firstDownloadStore = firstDownloadStore;
    }

    /**
     * 判斷傳入的券類型是否為開卡禮或生日禮
     */
    public static boolean isOpenCardOrBirthday(String typeDef) {
        // Lower-cases with Locale.ROOT so the match does not depend on the device language.
        // typeDef must be non-null, because a null value throws here.
        return typeDef.toLowerCase(Locale.ROOT).equals("opencard") || typeDef.toLowerCase(Locale.ROOT).equals("birthday");
    }

    /**
     * 判斷傳入的券類型是否為抽獎券、開卡禮或生日禮
     */
    public static boolean isDrawOutOpenCardOrBirthday(String typeDef) {
        // Case-insensitive match on drawout, opencard or birthday. typeDef must be non-null.
        return typeDef.toLowerCase().equals("drawout")
                || typeDef.toLowerCase().equals("opencard")
                || typeDef.toLowerCase(Locale.ROOT).equals("birthday");
    }

    /**
     * 判斷傳入的券類型是否為初次下載券，初次下載券類型為 firstdownload
     */
    public static boolean isFirstDownload(String typeDef) {
        // A null type returns false instead of throwing, so list items with no type are kept by
        // the first-download filter.
        return typeDef != null && typeDef.toLowerCase(Locale.ROOT).equals("firstdownload");
    }

    /**
     * 判斷傳入的券類型是否為點數兌換券，點數兌換券類型為 pointexchange
     */
    public static boolean isPointExchange(String typeDef) {
        // Null-safe, like isFirstDownload: a null type is simply not a point-exchange coupon.
        return typeDef != null && typeDef.toLowerCase(Locale.ROOT).equals("pointexchange");
    }

    /**
     * 判斷傳入的券類型是否為序號券，序號券類型為 code
     */
    public static boolean isCodeType(String typeDef) {
        // Case-insensitive match on "code". typeDef must be non-null.
        return typeDef.toLowerCase().equals("code");
    }

    public static boolean isOfflineTag(@NonNull Context context, @NonNull IECoupon coupon) {
        // Compares the tag string getCouponTagText resolves. A coupon tagged both offline and
        // online gets the combined string, so this returns false for it.
        return getCouponTagText(context, coupon).equals(
                context.getResources().getString(StringIds.coupon_tag_offline));
    }

    public static boolean isOnlineTag(@NonNull Context context, @NonNull IECoupon coupon) {
        // True only when the resolved tag is the online-only string; the combined
        // offline-and-online tag does not count.
        return getCouponTagText(context, coupon).equals(
                context.getResources().getString(StringIds.coupon_tag_online));
    }

    public static boolean isBirthday(String cyteRoTypeDef) {
        // Null or empty input returns false before any lower-casing.
        return !TextUtils.isEmpty(cyteRoTypeDef) && cyteRoTypeDef.toLowerCase(Locale.ROOT).equals("birthday");
    }

    /**
     * Maps a verify response the same way toCouponOffline does. On API0001 the Data fields are
     * copied into a CouponOffline; Data must then be non-null. Other codes throw
     * CouponVerifyException: API0002 gives GET_DATA_ERROR, API0003 gives OVER_USE_DATE, API0009
     * gives SYSTEM_ERROR, and anything else gives UNKNOWN.
     */
    public static CouponOffline toCouponOfflineFromVerify(CyteRoVerify result) throws Exception {

        if (ApiReturnCode.API0001.name().equals(result.ReturnCode)) {
            CouponOffline.Builder builder = new CouponOffline.Builder();
            builder.cyteRoId = result.Data.CyteRoId;
            builder.cyteRoSlaveId = result.Data.CyteRoSlaveId;
            builder.cyteRoCode = result.Data.CyteRoCode;
            builder.barCodeTypeDef = result.Data.BarCodeTypeDef;
            builder.vipMemberBarCode = result.Data.VipMemberBarCode;
            builder.isUsingCustomVerificationCode = result.Data.IsUsingCustomVerificationCode;
            builder.cyteRoCustomVerificationCode1 = result.Data.CyteRoCustomVerificationCode1;
            builder.cyteRoCustomVerificationCode2 = result.Data.CyteRoCustomVerificationCode2;
            builder.cyteRoCustomVerificationCode3 = result.Data.CyteRoCustomVerificationCode3;
            builder.usingDateTime = result.Data.UsingDateTime;
            builder.exchangeLocationId = result.Data.ExchangeLocationId;
            return builder.build();
        }
        if (ApiReturnCode.API0002.name().equals(result.ReturnCode)) {
            throw new CouponVerifyException(CouponVerifyException.ErrorType.GET_DATA_ERROR);
        } else if (ApiReturnCode.API0003.name().equals(result.ReturnCode)) {
            throw new CouponVerifyException(CouponVerifyException.ErrorType.OVER_USE_DATE);
        } else if (ApiReturnCode.API0009.name().equals(result.ReturnCode)) {
            throw new CouponVerifyException(CouponVerifyException.ErrorType.SYSTEM_ERROR);
        } else {
            throw new CouponVerifyException(CouponVerifyException.ErrorType.UNKNOWN);
        }
    }

    /**
     * Returns a raw list of CyteRoUsingDetail. A success response with null or empty Data throws
     * GetCouponHistoryException EMPTY with an empty message, so an empty history reaches callers
     * as an error, not as an empty list. Non-success codes throw UNKNOWN carrying the server
     * Message.
     */
    public static List toUsingHistory(CyteRoUsingList apiReturnCode) throws Exception {
        if (ApiReturnCode.API0001.name().equals(apiReturnCode.ReturnCode)) {
            List<CyteRoUsingDetail> result = new ArrayList<>();
            List<CyteRoUsingListData> cyteRoUsingListData = apiReturnCode.Data;
            if (cyteRoUsingListData == null || cyteRoUsingListData.isEmpty()) {
                throw new GetCouponHistoryException(GetCouponHistoryException.ErrorType.EMPTY, "");
            }

            for (CyteRoUsingListData data : apiReturnCode.Data) {
                CyteRoUsingDetail.Builder builder = new CyteRoUsingDetail.Builder();
                builder.detailId = data.CyteRoId;
                builder.couponName = data.CyteRoName;
                builder.detailStartTime = data.UsingDateTime;
                builder.detailDescription = data.UsingSource;
                builder.detailCode = data.UsingChannelType;
                // Inverted flag: an entry the member has already used is built as disabled.
                builder.detailEnabled = !data.IsUsing;
                builder.detailEndTime = data.UsingEndDateTime;
                // The slave id is stored in the count slot and the location flag in the has-name
                // slot, as the builder fields are named.
                builder.detailCount = data.CyteRoSlaveId;
                builder.detailLocationId = data.ExchangeLocationId;
                builder.detailHasName = data.IsExchangeLocation;
                builder.detailTypeDef = data.DiscountTypeDef;
                result.add(builder.build());
            }
            return result;
        } else {
            throw new GetCouponHistoryException(GetCouponHistoryException.ErrorType.UNKNOWN, apiReturnCode.Message);
        }
    }

    /** The member's used and expired e-coupons; none is a GetCouponHistoryException of type EMPTY. */
    public Flowable<List> getUsingHistory() {
        // Each response goes through toUsingHistory, so a failed or empty history ends the stream
        // with a GetCouponHistoryException.
        return RxHelper.prepare(TorlaNixApiClient.instance.cyteRoService.getCyteroUsingList(shopId))
                .map(CouponRepository::toUsingHistory);
    }

    /**
     * On API0001 it copies the verify Data into a CouponOffline, and Data must be non-null on that
     * path. Every other code throws a CouponVerifyException whose type is chosen by the code, with
     * UNKNOWN for unlisted codes.
     */
    public static CouponOffline toCouponOffline(CyteRoVerify result) throws Exception {
        if (ApiReturnCode.API0001.name().equals(result.ReturnCode)) {
            CouponOffline.Builder builder = new CouponOffline.Builder();
            builder.cyteRoId = result.Data.CyteRoId;
            builder.cyteRoSlaveId = result.Data.CyteRoSlaveId;
            builder.cyteRoCode = result.Data.CyteRoCode;
            builder.barCodeTypeDef = result.Data.BarCodeTypeDef;
            builder.vipMemberBarCode = result.Data.VipMemberBarCode;
            builder.isUsingCustomVerificationCode = result.Data.IsUsingCustomVerificationCode;
            builder.cyteRoCustomVerificationCode1 = result.Data.CyteRoCustomVerificationCode1;
            builder.cyteRoCustomVerificationCode2 = result.Data.CyteRoCustomVerificationCode2;
            builder.cyteRoCustomVerificationCode3 = result.Data.CyteRoCustomVerificationCode3;
            builder.usingDateTime = result.Data.UsingDateTime;
            builder.exchangeLocationId = result.Data.ExchangeLocationId;
            return builder.build();
        }

        if (ApiReturnCode.API0002.name().equals(result.ReturnCode)) {
            throw new CouponVerifyException(CouponVerifyException.ErrorType.GET_DATA_ERROR);
        } else if (ApiReturnCode.API0003.name().equals(result.ReturnCode)) {
            throw new CouponVerifyException(CouponVerifyException.ErrorType.OVER_USE_DATE);
        } else if (ApiReturnCode.API0009.name().equals(result.ReturnCode)) {
            throw new CouponVerifyException(CouponVerifyException.ErrorType.SYSTEM_ERROR);
        } else {
            throw new CouponVerifyException(CouponVerifyException.ErrorType.UNKNOWN);
        }
    }

    /**
     * Returns null, without throwing, when the response, its code, its data or its product list is
     * missing, or when the code is not API0001. Callers must null-check.
     */
    public static List<CyteRoProductListReturnCode.Product> getProductList2(CyteRoProductListReturnCode returnCode) throws Exception {
        if (returnCode == null || returnCode.getReturnCode() == null
                || !ApiReturnCode.API0001.name().equals(returnCode.getReturnCode())
                || returnCode.getData() == null || returnCode.getData().getProductList() == null) {
            return null;
        } else {
            return returnCode.getData().getProductList();
        }
    }

    /**
     * Same null-on-failure contract as getProductList2, applied to the category list.
     */
    public static List<com.torlanix.data.model.category.Category> getCategoryList(CyteRoProductCategoryReturnCode returnCode) throws Exception {
        if (returnCode == null || returnCode.getReturnCode() == null
                || !ApiReturnCode.API0001.name().equals(returnCode.getReturnCode())
                || returnCode.getCategoryList() == null) {
            return null;
        } else {
            return returnCode.getCategoryList();
        }
    }

    /**
     * Walks response, Data and ShortDescription in order. A missing link at any level gives an
     * empty string, never null.
     */
    public static String getShortDescription(FreeGiftSalePage freeGiftSalePage) throws Exception {
        if (freeGiftSalePage != null) {
            SalePageData salePageData = freeGiftSalePage.Data;
            if (salePageData != null) {
                String shortDescription = salePageData.ShortDescription;
                if (shortDescription != null) {
                    return shortDescription;
                }
            }
        }
        return "";
    }

    /**
     * Always returns a fresh ArrayList. It is a copy of the location list when one is present and
     * non-empty, and a new empty list otherwise, so callers may change it freely.
     */
    public static ArrayList getLocationList(LocationListRoot locationListRoot) throws Exception {
        if (locationListRoot != null && locationListRoot.getData() != null
                && locationListRoot.getData().getList() != null
                && !locationListRoot.getData().getList().isEmpty()) {
            return new ArrayList<>(locationListRoot.getData().getList());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * A non-API0001 code throws ApiErrorException with the server message instead of returning a
     * default.
     */
    public static RefundCyteRoExchangePointEnabled getRefundExchangePointEnabled(
            RefundCyteRoExPointToggleResponse response) throws Exception {
        if (!ApiReturnCode.API0001.name().equals(response.getReturnCode())) {
            throw new ApiErrorException(response.getMessage());
        }
        return response.getData();
    }

    /**
     * A failed code or missing data both yield BigDecimal.ZERO, so a lookup failure looks the same
     * as a zero balance.
     */
    public static BigDecimal getTotalBalancePoint(TotalBalancePointReturnCode returnCode) throws Exception {
        if (!ApiReturnCode.API0001.name().equals(returnCode.getReturnCode())) {
            return BigDecimal.ZERO;
        } else if (returnCode.getData() == null) {
            return BigDecimal.ZERO;
        } else {
            return BigDecimal.valueOf(returnCode.getData().getTotalBalancePoint());
        }
    }

    /**
     * Non-API0001 codes throw ApiErrorException with the server message; on success the data is
     * returned as-is.
     */
    public static VIPMemberDisplaySettingsData getVipDisplaySettingsData(VIPMemberDisplaySettings returnCode)
            throws Exception {
        if (!ApiReturnCode.API0001.name().equals(returnCode.getReturnCode())) {
            throw new ApiErrorException(returnCode.getMessage());
        }
        return returnCode.getData();
    }

    /**
     * Opens the coupon product page for the coupon id and its exchange location, tagged with the
     * source "arg_from_other".
     */
    public static void goToDetail(Context context, CyteRoItem cyteRoItem, View view) {
        PageNavigator.openCouponProduct(context, cyteRoItem.couponId, cyteRoItem.
                exchangeLocationIdValue, "arg_from_other");
    }

    /**
     * Returns a CompletableSource so it can be chained where one is expected. It completes at once
     * on API0001 and otherwise throws ExchangeCouponException with the server message.
     */
    public static CompletableSource checkExchangeResult(ReturnCode result) throws Exception {
        if (!ApiReturnCode.API0001.name().equals(result.ReturnCode)) {
            throw new ExchangeCouponException(result.Message);
        }
        return Completable.complete();
    }

    /**
     * Same shape as checkExchangeResult, but failures throw TakeCouponException.
     */
    public static CompletableSource checkTakeResult(ReturnCode result) throws Exception {
        if (!ApiReturnCode.API0001.name().equals(result.ReturnCode)) {
            throw new TakeCouponException(result.Message);
        }
        return Completable.complete();
    }

    /**
     * A non-success code and a null Data both throw GetCouponListException UNKNOWN. When the
     * show-first-download flag is false, firstdownload items are removed; otherwise the server
     * list is returned as is.
     */
    public List getCouponList(CyteRoListResponse response) throws Exception {
        if (!ApiReturnCode.API0001.name().equals(response.ReturnCode)) {
            throw new GetCouponListException(GetCouponListException.ErrorType.UNKNOWN);
        }

        if (response.Data == null) {
            throw new GetCouponListException(GetCouponListException.ErrorType.UNKNOWN);
        }

        List<CyteRoListItem> result;
        // The flag defaults to true when it has never been written, so every coupon is kept by
        // default.
        if (firstDownloadStore.preferences.getBoolean("com.is.show.firstdownload", true)) {
            result = response.Data;
        } else {
            final ArrayList<CyteRoListItem> firstDownloadExclusionList = new ArrayList<>();
            // fromIterable has no scheduler here, so the whole chain runs synchronously inside
            // subscribe and the list is filled before dispose and return. For types [normal,
            // FirstDownload, null, code], it keeps normal, null and code.
            Observable.fromIterable(response.Data)
                    .filter(e -> !isFirstDownload(e.CyteRoTypeDef))
                    .toList()
                    .subscribe(list -> firstDownloadExclusionList.addAll(list))
                    .dispose();

            result = firstDownloadExclusionList;
        }
        return result;
    }

    /**
     * An empty list, or an empty joined id string, emits the emptyStatusList sentinel without a
     * network call, and buildCouponItems recognises it by reference. Otherwise the member status
     * of all listed ids is requested with slave id 0 and the string "0".
     */
    public Publisher<CyteRoStatusList> fetchMemberStatus(List<CyteRoListItem> list) throws Exception {
        if (list == null || list.isEmpty()) {
            return Flowable.just(emptyStatusList);
        } else {
            String unionedCoupons = joinCouponIds(list);
            if (unionedCoupons == null || unionedCoupons.isEmpty()) {
                return Flowable.just(emptyStatusList);
            } else {
                return remoteSource.getMemberCouponStatusList(
                        joinCouponIds(list),
                        0L,
                        String.valueOf(0));
            }
        }
    }

    /**
     * Joins the coupon list with member statuses by CyteRoId. Every item is built with source
     * "arg_from_other" and the same timestamp, so all statuses are judged against one instant.
     */
    public List buildCouponItems(List<CyteRoListItem> couponListItems, CyteRoStatusList couponStatus)
            throws Exception {

        Map<Long, CyteRoMemberCyteRoStatusList> map;
        // A reference check on the sentinel, because fetchMemberStatus emits exactly that instance
        // when nothing was requested.
        if (couponStatus == emptyStatusList) {
            map = new HashMap<>();
        } else {
            map = toStatusMap(couponStatus);
        }

        final ArrayList<CyteRoItem> result = new ArrayList<>();
        final Date now = new Date();
        for (CyteRoListItem item : couponListItems) {
            CyteRoMemberCyteRoStatusList memberStatus = null;
            // Coupons with no matching status get null, which makes getCouponStatus fall back to
            // date and stock checks. Statuses for ids that are not in the list are never read.
            if (map.containsKey(item.CyteRoId)) {
                memberStatus = map.get(item.CyteRoId);
            }
            result.add(toCouponModel(item, memberStatus, now, "arg_from_other"));
        }
        return result;
    }

    /**
     * Entity to Model
     */
    public List toCouponModels(CyteRoMemberList result) throws Exception {
        List<CyteRoItem> mList = new ArrayList<>();
        if (hasCouponDetails(result)) {
            for (CyteRoCouponDetail detail : result.CyteRoList.get(0).CyteRoList) {
                CyteRoItem.Builder2 builder = new CyteRoItem.Builder2();
                builder.code = detail.Code;
                builder.discountPrice = detail.DiscountPrice;
                builder.typeDef = detail.TypeDef;
                builder.usingStartDateTime = detail.UsingStartDateTime;
                builder.usingEndDateTime = detail.UsingEndDateTime;
                builder.couponId = detail.CyteRoId;
                builder.shopId = detail.ShopId;
                builder.cyteRoId = detail.CyteRoId;
                builder.maxDiscountLimit = detail.CyteRoMaxDiscountLimit;
                builder.minUsePrice = detail.CyteRoUsingMinPrice;
                builder.hasMinUsePrice = detail.HasCyteRoUsingMinPrice;
                builder.isOffline = detail.IsOffline;
                builder.isOnline = detail.IsOnline;
                builder.discountTypeDef = detail.DiscountTypeDef;
                builder.discountPercent = detail.DiscountPercent;
                builder.cyteRoTypeDef = detail.CyteRoTypeDef;
                builder.ticketDisplayText = detail.TicketDisplayText;
                builder.isApplicableForSomeProducts = detail.IsApplicableForSomeProducts;
                builder.imageUrl = detail.ImgUrl;
                builder.customInfo = detail.CustomInfo;
                builder.crmShopMemberCardName = detail.CrmShopMemberCardName;
                builder.cyteRoSlaveId = detail.Id;
                builder.hasNormalCoupon = detail.isHasNormalCoupon();
                builder.exchangeLocationId = detail.ExchangeLocationId;
                builder.isExchangeLocation = detail.IsExchangeLocation;
                // A null exchange channel becomes ChannelType.All.
                builder.channelType = toChannelType(detail.CyteRoSlaveExchangeChannelType);
                mList.add(builder.build());
            }
        }

        return mList;
    }

    /**
     * Copies the list entity and then overlays member data when a status is given.
     * Relative-duration coupons take the member's using window unless the source is
     * "arg_from_my_coupon"; all others keep the entity window. With no status, hasNormalCoupon and
     * isUsing are false, so the status falls back to collect-time and stock checks. The entity's
     * date fields and the chosen using window must be non-null, because getTimeLong is called on
     * them.
     */
    public CyteRoItem toCouponModel(CyteRoListItem entity,
                                     CyteRoMemberCyteRoStatusList statusItem,
                                     Date now, String mFromSource) {

        CyteRoItem.Builder2 builder = new CyteRoItem.Builder2();
        builder.couponId = entity.CyteRoId;
        builder.shopId = entity.ShopId;
        builder.name = entity.Name;
        builder.typeDef = entity.CyteRoTypeDef;
        builder.discountPrice = entity.DiscountPrice;
        builder.startDateTime = entity.StartDateTime;
        builder.endDateTime = entity.EndDateTime;
        builder.usingStartDateTime = entity.UsingStartDateTime;
        builder.usingEndDateTime = entity.UsingEndDateTime;
        builder.isAppDrawOut = entity.IsAppDrawOut;
        builder.isWebDrawOut = entity.IsWebDrawOut;
        builder.isOnline = entity.IsOnline;
        builder.isOffline = entity.IsOffline;
        builder.hasMinUsePrice = entity.HasCyteRoUsingMinPrice;
        builder.minUsePrice = entity.CyteRoUsingMinPrice;
        builder.hasRemainedCyteRo = entity.HasRemainedCyteRo;
        builder.cyteRoTypeDef = entity.CyteRoTypeDef;
        builder.couponTotalCount = entity.CouponTotalCount;
        builder.discountTypeDef = entity.DiscountTypeDef;
        builder.discountPercent = entity.DiscountPercent;
        builder.ticketDisplayText = entity.TicketDisplayText;
        builder.isApplicableForSomeProducts = entity.IsApplicableForSomeProducts;
        builder.useDurationType = entity.UseDurationType;

        if (statusItem != null) {
            // UseDurationType is read from the list entity here; toCouponModelFromDetail reads it
            // from the status instead.
            if ("Relative".equals(entity.UseDurationType) && !"arg_from_my_coupon".equals(mFromSource)) {
                builder.usingEndDateTime = statusItem.UsingEndDateTime;
                builder.usingStartDateTime = statusItem.UsingStartDateTime;
            } else {
                builder.usingEndDateTime = entity.UsingEndDateTime;
                builder.usingStartDateTime = entity.UsingStartDateTime;
            }
            builder.cyteRoSlaveId = statusItem.CyteRoSlaveId;
            builder.hasNormalCoupon = statusItem.HasNormalCoupon;
            builder.isUsing = statusItem.IsUsing;
            builder.hasNormalCoupon = statusItem.HasNormalCoupon;
            builder.exchangeLocationId = statusItem.ExchangeLocationId;
            builder.isExchangeLocation = statusItem.IsExchangeLocation;
            builder.channelType = toChannelType(statusItem.CyteRoSlaveExchangeChannelType);
        } else {
            builder.usingEndDateTime = entity.UsingEndDateTime;
            builder.usingStartDateTime = entity.UsingStartDateTime;
            builder.hasNormalCoupon = false;
            builder.isUsing = false;
        }

        // The collect window comes from the entity, while the using window comes from the builder
        // after the overlay above. A relative coupon is therefore judged by the member's own
        // dates.
        builder.status = getCouponStatus(entity.CyteRoTypeDef,
                entity.StartDateTime.getTimeLong(),
                entity.EndDateTime.getTimeLong(),
                builder.usingStartDateTime.getTimeLong(),
                builder.usingEndDateTime.getTimeLong(),
                entity.HasRemainedCyteRo,
                statusItem,
                now,
                entity.CouponTotalCount,
                mFromSource);

        return builder.build();
    }

    /**
     * Builds a detail-page model. It differs from toCouponModel in three ways: the
     * emptyMemberStatus sentinel counts as no status, UseDurationType is read from the status, and
     * mFromSource does not affect which window is used. Without a status, cyteRoId and couponCode
     * fall back to the entity's Id and Code.
     */
    public CyteRoItem toCouponModelFromDetail(CyteRoDetail entity,
                                               CyteRoMemberCyteRoStatusList statusItem, Date now, String mFromSource) {
        CyteRoItem.Builder2 builder = new CyteRoItem.Builder2();
        builder.code = entity.Code;
        builder.imageUrl = entity.ImgUrl;
        builder.totalGiftLimit = entity.TotalGiftLimit;
        builder.qtyLimit = entity.QtyLimit;
        builder.discountPrice = entity.DiscountPrice;
        builder.typeDef = entity.TypeDef;
        builder.startDateTime = entity.StartDateTime;
        builder.endDateTime = entity.EndDateTime;
        builder.totalQty = entity.TotalQty;
        builder.couponId = entity.Id;
        builder.name = entity.Name;
        builder.description = entity.Description;
        builder.cyteroWording = entity.CyteroWording;
        builder.shopId = entity.ShopId;
        builder.shopName = entity.ShopName;
        builder.isSingleCode = entity.IsSingleCode;
        builder.couponTotalCount = entity.CouponTotalCount;
        builder.takeEndTimeWarningText = entity.TakeEndTimeWarningText;
        builder.maxDiscountLimit = entity.CyteRoMaxDiscountLimit;
        builder.minUsePrice = entity.CyteRoUsingMinPrice;
        builder.hasMinUsePrice = entity.HasCyteRoUsingMinPrice;
        builder.isOnline = entity.IsOnline;
        builder.isOffline = entity.IsOffline;
        builder.ticketDisplayText = entity.TicketDisplayText;
        builder.discountTypeDef = entity.DiscountTypeDef;
        builder.discountPercent = entity.DiscountPercent;
        builder.exchangePointCost = Double.valueOf(entity.ExchangePointCost);
        builder.imageUrl = entity.ImgUrl;
        builder.customInfo = entity.CustomInfo;
        builder.crmShopMemberCardName = entity.CrmShopMemberCardName;
        builder.useAfterDay = entity.UseAfterDay;
        builder.useDurationDay = entity.UseDurationDay;
        builder.useDurationType = entity.UseDurationType;
        builder.salePageId = entity.SalePageId;
        builder.isExchangeLocation = entity.IsExchangeLocation;
        builder.useRules = entity.getUseRules();

        // Both null and the sentinel from getMemberStatus take the entity-only path below.
        if (statusItem != null && statusItem != emptyMemberStatus) {
            if ("Relative".equals(statusItem.UseDurationType)) {
                builder.usingEndDateTime = statusItem.UsingEndDateTime;
                builder.usingStartDateTime = statusItem.UsingStartDateTime;
            } else {
                builder.usingEndDateTime = entity.UsingEndDateTime;
                builder.usingStartDateTime = entity.UsingStartDateTime;
            }
            builder.cyteRoSlaveId = statusItem.CyteRoSlaveId;
            builder.cyteRoId = statusItem.CyteRoId;
            builder.hasNormalCoupon = statusItem.HasNormalCoupon;
            builder.couponCode = statusItem.CouponCode;
            builder.isUsing = statusItem.IsUsing;
            builder.hasNormalCoupon = statusItem.HasNormalCoupon;
            builder.exchangeLocationId = statusItem.ExchangeLocationId;
            builder.channelType = toChannelType(statusItem.CyteRoSlaveExchangeChannelType);
        } else {
            builder.usingEndDateTime = entity.UsingEndDateTime;
            builder.usingStartDateTime = entity.UsingStartDateTime;
            builder.cyteRoId = entity.Id;
            builder.hasNormalCoupon = false;
            builder.couponCode = entity.Code;
            builder.isUsing = false;
        }

        // Stock is derived from the count: a CouponTotalCount of 0 passes false. Inside the
        // collect window, with no usable status, that gives NO_MORE_COUPONS.
        builder.status = getCouponStatus(
                entity.TypeDef,
                entity.StartDateTime.getTimeLong(),
                entity.EndDateTime.getTimeLong(),
                builder.usingStartDateTime.getTimeLong(),
                builder.usingEndDateTime.getTimeLong(),
                entity.CouponTotalCount > 0,
                statusItem,
                now,
                entity.CouponTotalCount,
                mFromSource);

        return builder.build();
    }

    /**
     * Collects the coupon for the current member and emits the server message.
     * @param couponId coupon id
     */
    public Flowable<String> collectCoupon(long couponId, boolean isFirstDownload) {
        if (isFirstDownload) {
            return RxHelper.prepare(TorlaNixApiClient.instance.cyteRoService.setMemberFirstDownloadCyteRoByCyteRoId(
                    couponId,
                    memberIdProvider.getGuid()))
                    .doOnError(remoteSource.errorHandler)
                    .map(returnCode -> {
                        if (returnCode == null) {
                            throw new CollectCouponException(CollectCouponException.ErrorType.UNKNOWN);
                        } else if (ApiReturnCode.API0001.name().equals(returnCode.getReturnCode())) {
                            // The mark is written before the message is emitted, so a status
                            // recomputed afterwards already sees the coupon as picked.
                            firstDownloadStore.markFirstDownloadPicked();
                            return returnCode.getMessage();
                        } else if (ApiReturnCode.API0002.name().equals(returnCode.getReturnCode())) {
                            throw new CollectCouponException(
                                    CollectCouponException.ErrorType.FAIL, returnCode.getMessage(), returnCode.getData());
                        } else if (ApiReturnCode.API0003.name().equals(returnCode.getReturnCode())) {
                            // Invalid and already-collected results also set the mark, so the
                            // device stops offering the coupon even though collection failed.
                            firstDownloadStore.markFirstDownloadPicked();
                            throw new CollectCouponException(
                                    CollectCouponException.ErrorType.FIRST_DOWNLOAD_INVALID,
                                    returnCode.getMessage(), returnCode.getData());
                        } else if (ApiReturnCode.API2001.name().equals(returnCode.getReturnCode())) {
                            firstDownloadStore.markFirstDownloadPicked();
                            throw new CollectCouponException(
                                    CollectCouponException.ErrorType.FIRST_DOWNLOAD_ALREADY_COLLECTED,
                                    returnCode.getMessage(), returnCode.getData());
                        } else {
                            throw new CollectCouponException(
                                    CollectCouponException.ErrorType.UNKNOWN, returnCode.getMessage(), returnCode.getData());
                        }
                    });

        } else {
            return RxHelper.prepare(TorlaNixApiClient.instance.cyteRoService.setMemberCyteRoByCyteRoId(
                    couponId,
                    memberIdProvider.getGuid()))
                    .doOnError(remoteSource.errorHandler)
                    .map(returnCode -> {
                        // Normal coupons emit the server Message on API0001; any other code throws
                        // CollectCouponException UNKNOWN with that message.
                        if (returnCode != null
                                && ApiReturnCode.API0001.name().equals(returnCode.ReturnCode)) {
                            return returnCode.Message;
                        } else {
                            throw new CollectCouponException(CollectCouponException.ErrorType.UNKNOWN, returnCode.Message);
                        }
                    });
        }
    }

    /**
     * Checks each level in order: response, outer list, first outer entry and its inner list. The
     * inner list must be non-empty before toCouponModels iterates it.
     */
    public final boolean hasCouponDetails(CyteRoMemberList result) {
        return result != null && result.CyteRoList != null
                && !result.CyteRoList.isEmpty()
                && result.CyteRoList.get(0) != null
                && result.CyteRoList.get(0).CyteRoList != null
                && !result.CyteRoList.get(0).CyteRoList.isEmpty();
    }

    /**
     * 依照「券在有效領取時間之內」、「券尚有庫存」判斷狀態
     */
    public final CyteRoItem.UseStatus getDateStatus(long collectStartTime, long collectEndTime,
                                                     boolean hasRemainedCyteRo, Date now) {
        // 現在時間在目前券的可領取範圍之前
        if (now.getTime() < collectStartTime) {
            return CyteRoItem.UseStatus.BEFORE_COLLECT_TIME;
        }
        // 現在時間在目前券的可領取範圍之後
        if (now.getTime() > collectEndTime) {
            return CyteRoItem.UseStatus.AFTER_COLLECT_TIME;
        }
        // 券已有剩餘數量
        if (hasRemainedCyteRo) {
            return CyteRoItem.UseStatus.AVAILABLE;
        } else {
            return CyteRoItem.UseStatus.NO_MORE_COUPONS;
        }
    }

    /**
     * 依照「券尚未使用」、「非使用期間之前或使用期間之後」判斷狀態
     */
    public final CyteRoItem.UseStatus getUseStatus(long UsingStartDateTime, long UsingEndDateTime,
                                                    CyteRoMemberCyteRoStatusList statusItem,
                                                    Date now) {
        if (statusItem != null && statusItem.HasNormalCoupon) {
            // 券已用過
            if (statusItem.IsUsing) {
                return CyteRoItem.UseStatus.USED;
            }
            // 現在時間在目前券的可使用範圍之前
            else if (now.getTime() < UsingStartDateTime) {
                return CyteRoItem.UseStatus.BEFORE_USE_TIME;
            }
            // 現在時間在目前券的可使用範圍之後
            else if (now.getTime() > UsingEndDateTime) {
                return CyteRoItem.UseStatus.AFTER_USE_TIME;
            } else {
                return CyteRoItem.UseStatus.COLLECTED;
            }
        } else {
            return CyteRoItem.UseStatus.UNKNOWN;
        }
    }

    /**
     * Keys statuses by CyteRoId; with duplicate ids, the last entry wins. entity must be non-null,
     * but a null inner list gives an empty map.
     */
    public final HashMap<Long, CyteRoMemberCyteRoStatusList> toStatusMap(
            CyteRoStatusList entity) {
        HashMap<Long, CyteRoMemberCyteRoStatusList> result = new HashMap<>();
        if (entity.MemberCyteRoStatusList == null) {
            return result;
        } else {
            for (CyteRoMemberCyteRoStatusList item : entity.MemberCyteRoStatusList) {
                result.put(item.CyteRoId, item);
            }
            return result;
        }
    }

    /**
     * List.toString gives "[12, 34, 56]"; removing the brackets and the spaces after commas gives
     * "12,34,56". An empty list gives "".
     */
    public final String joinCouponIds(List<CyteRoListItem> couponItems) {
        List<Long> ids = new ArrayList<>();
        for (CyteRoListItem couponItem : couponItems) {
            ids.add(couponItem.CyteRoId);
        }

        return ids.toString()
                .replace("[", "")
                .replace("]", "")
                .replace(", ", ",");
    }

    /**
     * Branch order matters. opencard and birthday match the first branch, so the second branch
     * acts only for drawout and code. typeDef must be non-null, because the first check
     * lower-cases it. Types outside every branch return UNKNOWN.
     */
    @VisibleForTesting
    public CyteRoItem.UseStatus getCouponStatus(String typeDef, long collectStartTime, long collectEndTime,
                                                 long UsingStartDateTime, long UsingEndDateTime,
                                                 boolean hasRemainedCyteRo,
                                                 CyteRoMemberCyteRoStatusList statusItem,
                                                 Date now,
                                                 int couponTotalCount,
                                                 String mFromSource) {

        // 開卡禮、生日禮 先判斷是否有使用過再判斷時間範圍 - opencard/birthday
        if (isOpenCardOrBirthday(typeDef)) {
            // Opening-card and birthday coupons never fall back to the collect checks: if the
            // member does not hold one, the status stays UNKNOWN.
            return getUseStatus(
                    UsingStartDateTime,
                    UsingEndDateTime,
                    statusItem,
                    now);
        }
        // 抽獎券、開卡禮、生日禮、序號 要先判斷是否有使用過 - drawout/opencard/birthday/code
        else if (isDrawOutOpenCardOrBirthday(typeDef) || isCodeType(typeDef)) {
            // Drawout and code coupons report the held coupon's state first and fall back to the
            // collect window and stock only when the member does not hold one.
            CyteRoItem.UseStatus result = getUseStatus(
                    UsingStartDateTime,
                    UsingEndDateTime,
                    statusItem,
                    now);

            if (result != CyteRoItem.UseStatus.UNKNOWN) {
                return result;
            } else {
                return getDateStatus(
                        collectStartTime,
                        collectEndTime,
                        hasRemainedCyteRo,
                        now);
            }
        }
        // 點數兌換券，須先確認券狀態，如為已兌換、已使用或使用時間外，再顯示狀態
        else if (isPointExchange(typeDef)) {
            if ("arg_from_point_exchange".equals(mFromSource)
                    || "arg_from_point_exchange_gift_coupon".equals(mFromSource)) {
                // From the point-exchange pages, status comes from the exchange window and stock
                // alone. The point cost and balance are passed as null, so an in-stock coupon
                // inside the window yields COUPON_CANNOT_GET_POINT_INFO.
                return getPointExchangeStatus(collectStartTime, collectEndTime, couponTotalCount, null, null, now);
            }
            CyteRoItem.UseStatus useStatus;
            // Mirrors getUseStatus, except that a held, unused coupon inside its using window
            // reads EXCHANGED instead of COLLECTED.
            if (statusItem != null && statusItem.HasNormalCoupon) {
                if (statusItem.IsUsing) {
                    useStatus = CyteRoItem.UseStatus.USED;
                } else if (now.getTime() < UsingStartDateTime) {
                    useStatus = CyteRoItem.UseStatus.BEFORE_USE_TIME;
                } else if (now.getTime() > UsingEndDateTime) {
                    useStatus = CyteRoItem.UseStatus.AFTER_USE_TIME;
                } else {
                    useStatus = CyteRoItem.UseStatus.EXCHANGED;
                }
            } else {
                useStatus = CyteRoItem.UseStatus.UNKNOWN;
            }

            if (useStatus != CyteRoItem.UseStatus.UNKNOWN) {
                return useStatus;
            } else {
                return getDateStatus(
                        collectStartTime,
                        collectEndTime,
                        hasRemainedCyteRo,
                        now);
            }
        } else if (isFirstDownload(typeDef)) {
            // A held first-download coupon reports its use status. Otherwise the collect window
            // and stock must give AVAILABLE before the device and register-time checks run.
            CyteRoItem.UseStatus useStatus = getUseStatus(
                    UsingStartDateTime,
                    UsingEndDateTime,
                    statusItem,
                    now);

            if (useStatus != CyteRoItem.UseStatus.UNKNOWN) {
                return useStatus;
            }

            CyteRoItem.UseStatus dateStatus = getDateStatus(
                    collectStartTime,
                    collectEndTime,
                    hasRemainedCyteRo,
                    now);

            if (dateStatus != CyteRoItem.UseStatus.AVAILABLE) {
                return dateStatus;
            }

            // A coupon already picked on this device shows as collected here, even when the member
            // does not hold it.
            if (firstDownloadStore.isCyteRoFirstDownloadPicked()) {
                return CyteRoItem.UseStatus.FIRST_DOWNLOAD_DEVICE_COLLECTED;
            } else {
                long registerTime = clock.getAppRegisterTime();
                // The app register time must fall inside the collect window, bounds included. With
                // a window of 1000–2000, a register time of 1500 gives AVAILABLE and 900 gives
                // FIRST_DOWNLOAD_NOT_QUALIFIED.
                if (registerTime >= collectStartTime && registerTime <= collectEndTime) {
                    return CyteRoItem.UseStatus.AVAILABLE;

                } else {
                    return CyteRoItem.UseStatus.FIRST_DOWNLOAD_NOT_QUALIFIED;
                }
            }
        }

        // 其他不在預期內的券，視為未知狀態
        return CyteRoItem.UseStatus.UNKNOWN;
    }

    /**
     * The nullable arguments go to the request unchanged. On API0001 it emits the server message
     * with the new slave id; otherwise it throws ExchangeCouponException with the message.
     */
    public Flowable<ExchangeResult> exchangePoint(long couponId, @Nullable Integer count,
                                                  @Nullable String mEnterpriseId, @Nullable String mMemberId, @Nullable String groupChangeId) {
        return remoteSource.exchangePointCoupon(shopId, couponId, count, mEnterpriseId, mMemberId, groupChangeId)
                .map(returnCode -> {
                    if (ApiReturnCode.API0001.name().equals(returnCode.getReturnCode())) {
                        return new ExchangeResult(returnCode.getMessage(), returnCode.getCyteRoSlaveId());
                    } else {
                        throw new ExchangeCouponException(returnCode.getMessage());
                    }
                });
    }

    public AlertDialog createCollectDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        // Inflating with a null root means the layout's root layout parameters are not applied;
        // the dialog hosts the view instead.
        view = inflater.inflate(R.layout.coupon_collect_dialog, null);

        TextView alertDialogCouponCollect = view.findViewById(ViewIds.coupon_collect_msg);
        alertDialogCouponCollect.setText(message);

        AlertDialog dialog = new AlertDialog.Builder(context).setView(view)
                .create();
        // The positive button is added after create and before the caller shows the dialog, and it
        // calls listener with the usual dialog arguments.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(StringIds.alertdialog_confirm), listener);
        return dialog;
    }

    /**
     * A success response with no detail throws the plain GetCouponDetailException. API0009 gives
     * EMPTY, API0002 carries the server message, and other codes give the plain exception. The
     * requested slaveId is written onto the detail before it is emitted.
     */
    public Single<CyteRoDetail> getCouponDetail(final long couponId, final long slaveId) {
        return TorlaNixApiClient.getCyteRoDetail(couponId, slaveId)
                .doOnError(remoteSource.errorHandler)
                .map(result -> {
                    if (ApiReturnCode.API0001.name().equals(result.ReturnCode)) {
                        if (result.CyteRoDetail == null) {
                            throw new GetCouponDetailException();
                        } else {
                            result.CyteRoDetail.SlaveId = slaveId;
                            return result.CyteRoDetail;
                        }
                    } else {
                        if (ApiReturnCode.API0009.name().equals(result.ReturnCode)) {
                            throw new GetCouponDetailException(GetCouponDetailException.ErrorType.EMPTY);
                        } else if (ApiReturnCode.API0002.name().equals(result.ReturnCode)) {
                            throw new GetCouponDetailException(result.Message);
                        } else {
                            throw new GetCouponDetailException();
                        }
                    }
                })
                .single(new CyteRoDetail());
    }

    /**
     * @return The coupon status object, or an empty coupon status object if there is no status.
     */
    public Single<CyteRoMemberCyteRoStatusList> getMemberStatus(final long cyteroId, long slaveId) {
        return remoteSource.getMemberCouponStatusList(
                String.valueOf(cyteroId), slaveId, String.valueOf(0))
                .map(result -> {
                    if (result.MemberCyteRoStatusList == null || result.MemberCyteRoStatusList.size() <= 0) {
                        return emptyMemberStatus;
                    } else {
                        return result.MemberCyteRoStatusList.get(0);
                    }
                }).single(emptyMemberStatus);
    }

    @NonNull
    public Single<List<LocationListDataList>> fetchLocations(@NonNull List<Integer> locationIds) {
        return remoteSource.getLocationDetailList(shopId, locationIds)
                .map(response -> {
                    if (response == null || response.getData().isEmpty()) {
                        return new ArrayList<LocationListDataList>();
                    } else {
                        return response.getData();
                    }
                })
                .single(new ArrayList<>())
                .onErrorReturnItem(new ArrayList<>());
    }

    /**
     * Checks run in order: exchange window (bounds inclusive), then stock, then point info.
     * couponTotalCount must be non-null, because it is unboxed. A cost of 500 with a balance of
     * 500 gives CAN_POINT_EXCHANGE; a balance of 499.5 gives POINT_NOT_ENOUGH.
     */
    @VisibleForTesting
    public CyteRoItem.UseStatus getPointExchangeStatus(long collectStartTime, long collectEndTime, Integer couponTotalCount,
                                                        Double pointCost, BigDecimal balancePoint, Date now) {
        // 現在時間在目前券的可兌換範圍之前
        if (now.getTime() < collectStartTime) {
            return CyteRoItem.UseStatus.BEFORE_COLLECT_TIME;
        }
        // 現在時間在目前券的可兌換範圍之後
        if (now.getTime() > collectEndTime) {
            return CyteRoItem.UseStatus.AFTER_COLLECT_TIME;
        }
        // 券已有剩餘數量
        if (couponTotalCount > 0) {
            // 取不到券所需點數或會員剩餘點數
            if (pointCost == null || balancePoint == null) {
                return CyteRoItem.UseStatus.COUPON_CANNOT_GET_POINT_INFO;
            } else {
                // The balance is compared as a double, so BigDecimal precision beyond a double is
                // not kept in this check.
                if (balancePoint.doubleValue() >= pointCost) {
                    return CyteRoItem.UseStatus.CAN_POINT_EXCHANGE;
                } else {
                    return CyteRoItem.UseStatus.POINT_NOT_ENOUGH;
                }
            }
        } else {
            return CyteRoItem.UseStatus.NO_MORE_COUPONS;
        }
    }

    @NonNull
    public static String getOfflineStoreText(@NonNull Context context, @NonNull CyteRoItem coupon, boolean isONLineOfflineLinkEnabled) {
        String offlineStoreText = "";

        boolean isConfirmOfflineTipShow = coupon.isOfflineFlag
                && coupon.exchangeLocationFlag
                && !isONLineOfflineLinkEnabled;

        LocationListDataList offlineStore = coupon.location;
        if (isConfirmOfflineTipShow) {
            if (offlineStore != null) {
                String offlineStoreName = offlineStore.getName();
                String offlineOuterLocationCode = offlineStore.getOuterLocationCode();

                if (offlineOuterLocationCode != null && !offlineOuterLocationCode.isEmpty()) {
                    offlineStoreText = context.getString(
                            StringIds.coupon_offline_dialog_confirm_use_store, offlineStoreName, offlineOuterLocationCode);
                } else {
                    offlineStoreText = offlineStoreName;
                }
            }
        }
        return offlineStoreText;
    }

    /**
     * Inside CouponProductActivity, the detail and take buttons are hidden and the used view is
     * shown; elsewhere it is the other way round. Only the detail button and the used view get
     * click handlers here; the take-or-exchange button is only themed and shown or hidden.
     */
    public static void bindCouponButtons(Context context, TextView cyteRoUsedView, @Nullable TextView btnSeeDetail,
                                         @Nullable Button btnTakeOrExchange, final CyteRoItem cyteRoItem,
                                         final CouponClickListener listener) {

        // 券內容頁
        if (btnSeeDetail != null) {
            if (context instanceof CouponProductActivity) {
                btnSeeDetail.setVisibility(View.GONE);
            } else {
                btnSeeDetail.setVisibility(View.VISIBLE);
            }
            ThemeColorManager.getInstance().applySecondaryButton(btnSeeDetail);
            // The lambda keeps the context and item, so each click opens the product page for the
            // coupon bound at that time.
            btnSeeDetail.setOnClickListener(view -> goToDetail(context, cyteRoItem, view));
        }

        if (btnTakeOrExchange != null) {
            ThemeColorManager.getInstance().applyPrimaryButton(btnTakeOrExchange);
            if (context instanceof CouponProductActivity) {
                btnTakeOrExchange.setVisibility(View.GONE);
            } else {
                btnTakeOrExchange.setVisibility(View.VISIBLE);
            }
        }

        if (context instanceof CouponProductActivity) {
            cyteRoUsedView.setVisibility(View.VISIBLE);
        } else {
            cyteRoUsedView.setVisibility(View.GONE);
        }

        // The used view forwards the bound item to the caller's listener instead of navigating
        // itself.
        cyteRoUsedView.setOnClickListener(v -> listener.onCouponClick(cyteRoItem));
    }

    /**
     * When the member holds a coupon tied to an exchange location, the location id decides: a
     * positive id gives the offline tag, and null or 0 gives the online tag. Otherwise the channel
     * flags decide: both flags give the combined tag, one flag gives its own tag, and neither
     * gives an empty string.
     */
    @NonNull
    public static String getCouponTagText(@NonNull Context context, @NonNull IECoupon cyteRoItem) {
        String text = "";

        boolean hasNormalCoupon = cyteRoItem.isHasNormalCoupon();
        boolean isOnline = cyteRoItem.isOnline();
        boolean isOffline = cyteRoItem.isOffline();
        boolean isExchangeLocation = cyteRoItem.isExchangeLocation();
        Integer locationId = cyteRoItem.getExchangeLocationId();

        if (hasNormalCoupon && isExchangeLocation) {
            boolean hasExchangeLocation = locationId != null && locationId > 0;
            if (hasExchangeLocation) {
                text = context.getResources().getString(StringIds.coupon_tag_offline);
            } else {
                text = context.getResources().getString(StringIds.coupon_tag_online);
            }
        } else {
            if (isOffline && isOnline) {
                text = context.getResources().getString(StringIds.coupon_tag_offline_and_online);
            } else if (isOnline) {
                text = context.getResources().getString(StringIds.coupon_tag_online);
            } else if (isOffline) {
                text = context.getResources().getString(StringIds.coupon_tag_offline);
            }
        }
        return text;
    }

    /**
     * Exchange channel of a held coupon; All stands for any value other than offline or online,
     * and for a missing value.
     */
    public enum ChannelType {
        All, Offline, Online
    }

    @NonNull
    public static ChannelType toChannelType(@Nullable String channelType) {
        if (channelType == null) {
            return ChannelType.All;
        }
        if (channelType.toLowerCase().equals(ChannelType.Offline.toString().toLowerCase())) {
            return ChannelType.Offline;
        } else if (channelType.toLowerCase().equals(ChannelType.Online.toString().toLowerCase())) {
            return ChannelType.Online;
        } else {
            return ChannelType.All;
        }
    }

    /**
     * With a minimum spend, the price is formatted without its currency symbol and put into the
     * rule string. Without one, a fixed cost-and-use string is used.
     */
    public static String getCouponRuleText(Context context,
                                           CyteRoItem cyteRoItem) {
        String couponRuleText;
        if (cyteRoItem.hasMinUsePrice) {
            FormattedPrice formattedPrice = PriceFormatHelper.newFormatter(
                    cyteRoItem.minUsePrice);
            formattedPrice.hideSymbol = true;
            String price = formattedPrice.toString();
            couponRuleText =
                    context.getString(StringIds.coupon_list_item_rule, price);
        } else {
            couponRuleText = context.getString(StringIds.coupon_list_item_cost_and_use);
        }
        return couponRuleText;
    }

    /**
     * The cart's e-coupons as the online use picker lists them: the slave id is the count, and the
     * flags tell whether the cart's items meet the coupon's range and reach its minimum spend, and
     * whether it is for some products only.
     */
    public List<CyteRoSummary> transferToSummary(ShoppingCartData cartData) {
        List<CyteRoSummary> result = new ArrayList<>();
        if (cartData == null || cartData.getCyteRoCouponDetailList() == null) {
            return result;
        }
        for (CyteRoCouponDetail detail : cartData.getCyteRoCouponDetailList()) {
            CyteRoSummary.Builder builder = new CyteRoSummary.Builder();
            builder.summaryPrice = detail.DiscountPrice;
            builder.summaryStartTime = detail.UsingStartDateTime;
            builder.summaryEndTime = detail.UsingEndDateTime;
            builder.summaryCount = detail.Id;
            builder.summaryCalcType = detail.calculateTypeDef;
            builder.summaryId = detail.CyteRoId;
            builder.summaryLimit = detail.CyteRoMaxDiscountLimit;
            builder.summaryMinPrice = detail.CyteRoUsingMinPrice;
            builder.summaryHasNormal = detail.HasCyteRoUsingMinPrice;
            builder.summaryOfflineFlag = detail.IsShoppingCartItemsMeetRange;
            builder.summaryOffline = detail.IsOffline;
            builder.summaryOnline = detail.IsOnline;
            builder.summaryPercent = detail.DiscountPercent;
            builder.summaryTypeDef = detail.DiscountTypeDef;
            builder.summaryName = detail.TicketDisplayText;
            builder.summaryFlagTwo = detail.IsAchieveUsingMinPrice;
            builder.summaryFlag = detail.IsApplicableForSomeProducts;
            builder.summaryLocationId = detail.ExchangeLocationId;
            CyteRoSummary summary = new CyteRoSummary(builder);
            summary.minUsePrice = detail.HasCyteRoUsingMinPrice
                    ? PriceFormatHelper.newFormatter(detail.CyteRoUsingMinPrice).toString() : "";
            result.add(summary);
        }
        return result;
    }

    /**
     * Has no fields, so each item the events subject emits carries no data of its own.
     */
    public static class Placeholder {
    }

}
