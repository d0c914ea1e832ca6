/*
 * Holds one coupon as the coupon screens read it and exposes it through the IECoupon interface.
 * Items are built in two ways. Callers such as PointListCombiner fill the mutable
 * CyteRoItem.Builder, whose constructor gives zero amounts, sortIndex 0, an empty typeDefText and
 * an empty productIds list. Builder2 takes fields under the e-coupon API's own names and copies
 * them into a Builder. The CyteRoItem constructor then copies a subset of Builder fields by
 * reference. Type checks such as isSpecialTicket delegate to CouponRepository's static predicates
 * and test both typeDef and typeDefDisplay.
 */
package cytero.model;

import androidx.annotation.Nullable;

import com.torlanix.data.model.cytero.IECoupon;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.newo2o.LocationListDataList;

import app.cytero.CyteRoUtil;

import coupon.repository.CouponRepository;

import io.reactivex.annotations.NonNull;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public class CyteRoItem implements IECoupon {

    /**
     * PointListCombiner fills this from the list item's Id, and Builder2 from its own couponId.
     */
    public long couponId;

    /**
     * 圖片網址
     */
    public String imageUrl;

    /**
     * 優惠券總額
     */
    public BigDecimal discountPrice;

    /**
     * 優惠券效力(使用類型)
     */
    public String typeDef;

    /**
     * 優惠券效力(使用類型)-顯示用
     */
    public String typeDefDisplay;

    /**
     * Starts as an empty string, but the constructor overwrites it with Builder.typeDefText, which
     * also defaults to empty.
     */
    public String typeDefText = "";

    /**
     * 開始時間
     */
    public TorlanixDate startDateTime;

    /**
     * 結束時間
     */
    public TorlanixDate endDateTime;

    /**
     * 可使用開始時間
     */
    public TorlanixDate useStartDateTime;

    /**
     * 可使用結束時間
     */
    public TorlanixDate useEndDateTime;

    public String discountDescription;

    public String shopName;

    public String applicableProducts;

    /**
     * Null unless a builder sets it; PointListCombiner sets UNKNOWN for coupons that are not point
     * exchange and the computed status for the rest.
     */
    public UseStatus status;

    public String exchangeText;

    public int couponTotalCount;

    /**
     * 優惠上限
     */
    public BigDecimal maxDiscountLimit;

    /**
     * 是否有使用最低金額
     */
    public boolean hasMinUsePrice;

    /**
     * 最低使用金額(有 hasMinUsePrice 參數)
     */
    public BigDecimal minUsePrice;

    /**
     * Copied from Builder.discountHelper, which Builder2 fills from its channelType.
     */
    public CouponRepository.ChannelType discountHelper;

    /**
     * 優惠券折扣類型
     */
    public String discountTypeDef;

    public String discountTypeText;

    /**
     * 折數 (%)
     */
    public double discountPercent;

    public String ticketDisplayText;

    public String collectEndTime;

    public int warningText;

    /**
     * 是否可線上使用
     */
    public boolean isOnlineFlag;

    /**
     * 是否可實體店使用
     */
    public boolean isOfflineFlag;

    public boolean hasNormalCoupon;

    public String crmMemberCardName;

    public int pointCost;

    /**
     * PointListCombiner compares this cost against the balance through getPointExchangeStatus;
     * Builder2 turns a null cost into 0.
     */
    public double exchangePointCost;

    @Nullable
    public LocationListDataList location;

    @NonNull
    public List<String> productIds;

    public int sortIndex = 0;

    /**
     * Boxed here, while Builder holds a primitive long, so a built item never has null; it is 0
     * unless Builder2 or a caller sets it.
     */
    public Long exchangeLocationIdValue;

    /**
     * Null means no exchange location id was given; getExchangeLocationId returns it as is.
     */
    @Nullable
    public Integer exchangeLocationId;
    public boolean exchangeLocationFlag;

    static {
        new Builder().build();
    }

    /**
     * Mutable field bag; many fields here, such as extraText, usageLimit, statusCode and
     * isReusable, are never copied by the CyteRoItem constructor.
     */
    public static final class Builder {

        public String extraText;
        public String imageUrl;
        public String exchangeDescription;
        public int usageLimit;
        public BigDecimal discountPrice;
        public String typeDef;
        public TorlanixDate startDateTime;
        public TorlanixDate endDateTime;
        public TorlanixDate usingEndDateTime;
        public TorlanixDate usingStartDateTime;
        public int statusCode;
        public long couponId;
        public String collectEndTime;
        public String discountDescription;
        public String ticketType;
        public int usageCount;
        public String exchangeText;
        public boolean isReusable;
        public int couponTotalCount;
        public String channelType;
        public BigDecimal maxDiscountLimit;
        public long shopPoint;
        public boolean hasNormalCoupon;
        public String memberLevel;
        public UseStatus status;
        public BigDecimal minUsePrice;
        public boolean hasMinUsePrice;
        public boolean isOnlineFlag;
        public boolean isOfflineFlag;
        public boolean isSelectable;
        public boolean isShareable;
        public boolean isLimited;
        public boolean isPromoted;
        public String typeDefDisplay;
        public double exchangePointCost;
        public String ticketDisplayText;
        public String discountTypeDef;
        public double discountPercent;
        public String crmMemberCardName;
        public boolean applicableForSomeProducts;
        public String applicableProducts;
        public String shopName;
        public long exchangeLocationIdValue;
        public int sortIndex;
        public String typeDefText;
        public int pointCost;
        public int warningText;
        public String discountTypeText;
        @Nullable
        public Integer exchangeLocationId;
        public boolean exchangeLocationFlag;
        public CouponRepository.ChannelType discountHelper;
        @NonNull
        public List<String> productIds;

        /**
         * Non-null BigDecimal defaults make the built item's amounts zero instead of null when a
         * source omits them.
         */
        public Builder() {
            discountPrice = BigDecimal.ZERO;
            maxDiscountLimit = BigDecimal.ZERO;
            minUsePrice = BigDecimal.ZERO;

            sortIndex = 0;
            typeDefText = "";

            // Collections.emptyList() is immutable, so callers must assign a new list rather than
            // add to this one.
            productIds = Collections.emptyList();
        }

        /**
         * Each call makes a new item from the Builder's current values, copied by reference, so
         * mutable objects such as productIds are shared with the item.
         */
        public CyteRoItem build() {
            return new CyteRoItem(this);
        }
    }

    /**
     * Field bag filled from the e-coupon API models (list item, member coupon, detail) under their
     * own names; build() hands the fields the item shows on to a Builder. The member's coupon
     * (slave) id becomes exchangeLocationIdValue, which the coupon pages open the coupon by.
     */
    public static final class Builder2 {
        public long couponId;
        public long cyteRoId;
        public long cyteRoSlaveId;
        public int shopId;
        public String shopName;
        public String name;
        public String description;
        public String cyteroWording;
        public String code;
        public String couponCode;
        public String imageUrl;
        public String typeDef;
        public String cyteRoTypeDef;
        /**
         * Defaults to zero so build() hands a non-null amount to Builder; maxDiscountLimit and
         * minUsePrice do the same.
         */
        public BigDecimal discountPrice = BigDecimal.ZERO;
        public String discountTypeDef;
        public double discountPercent;
        public BigDecimal maxDiscountLimit = BigDecimal.ZERO;
        public BigDecimal minUsePrice = BigDecimal.ZERO;
        public boolean hasMinUsePrice;
        public TorlanixDate startDateTime;
        public TorlanixDate endDateTime;
        public TorlanixDate usingStartDateTime;
        public TorlanixDate usingEndDateTime;
        public boolean isOnline;
        public boolean isOffline;
        public boolean isAppDrawOut;
        public boolean isWebDrawOut;
        public boolean hasRemainedCyteRo;
        public boolean isSingleCode;
        public int couponTotalCount;
        public String totalGiftLimit;
        public int qtyLimit;
        public int totalQty;
        public String takeEndTimeWarningText;
        public String ticketDisplayText;
        public boolean isApplicableForSomeProducts;
        public String customInfo;
        public String crmShopMemberCardName;
        /**
         * Boxed so a missing value can be null; build() maps null to 0.
         */
        public Double exchangePointCost;
        public int useAfterDay;
        public int useDurationDay;
        public String useDurationType;
        public int salePageId;
        public List<String> useRules = Collections.emptyList();
        public boolean hasNormalCoupon;
        public boolean isUsing;
        @Nullable
        public Integer exchangeLocationId;
        public boolean isExchangeLocation;
        public CouponRepository.ChannelType channelType;
        public UseStatus status;

        public CyteRoItem build() {
            Builder builder = new Builder();
            builder.couponId = couponId;
            builder.exchangeLocationIdValue = cyteRoSlaveId;
            builder.shopName = shopName;
            builder.imageUrl = imageUrl;
            builder.typeDef = typeDef;
            // typeDefDisplay comes from cyteRoTypeDef rather than typeDef, so the two may differ,
            // which is why the type predicates test both.
            builder.typeDefDisplay = cyteRoTypeDef;
            builder.discountPrice = discountPrice;
            builder.discountTypeDef = discountTypeDef;
            builder.discountPercent = discountPercent;
            builder.maxDiscountLimit = maxDiscountLimit;
            builder.minUsePrice = minUsePrice;
            builder.hasMinUsePrice = hasMinUsePrice;
            builder.startDateTime = startDateTime;
            builder.endDateTime = endDateTime;
            builder.usingStartDateTime = usingStartDateTime;
            builder.usingEndDateTime = usingEndDateTime;
            builder.discountTypeText = useDurationType;
            builder.pointCost = useAfterDay;
            builder.warningText = useDurationDay;
            builder.collectEndTime = name;
            builder.discountDescription = description;
            builder.productIds = useRules;
            builder.sortIndex = salePageId;
            builder.isOnlineFlag = isOnline;
            builder.isOfflineFlag = isOffline;
            builder.couponTotalCount = couponTotalCount;
            builder.ticketDisplayText = ticketDisplayText;
            // Display text and member card name both take ticketDisplayText; PointListCombiner
            // likewise fills crmMemberCardName from the list item's TicketDisplayText.
            builder.crmMemberCardName = ticketDisplayText;
            // Unboxing a null Double would throw NullPointerException, so null becomes 0; a coupon
            // without a point cost gets exchangePointCost 0.0.
            builder.exchangePointCost = exchangePointCost == null ? 0 : exchangePointCost;
            builder.hasNormalCoupon = hasNormalCoupon;
            builder.exchangeLocationId = exchangeLocationId;
            builder.exchangeLocationFlag = isExchangeLocation;
            builder.discountHelper = channelType;
            builder.status = status;
            // Goes through Builder.build, so Builder's constructor defaults remain for fields not
            // set above; for example, typeDefText stays empty.
            return builder.build();
        }
    }

    /**
     * Shares BigDecimal, date and list objects with the Builder instead of copying them.
     */
    public CyteRoItem(Builder builder) {

        imageUrl = builder.imageUrl;
        discountPrice = builder.discountPrice;
        typeDef = builder.typeDef;
        startDateTime = builder.startDateTime;
        endDateTime = builder.endDateTime;
        useStartDateTime = builder.usingStartDateTime;
        useEndDateTime = builder.usingEndDateTime;
        this.couponId = builder.couponId;
        collectEndTime = builder.collectEndTime;
        discountDescription = builder.discountDescription;
        exchangeText = builder.exchangeText;
        couponTotalCount = builder.couponTotalCount;
        maxDiscountLimit = builder.maxDiscountLimit;
        typeDefDisplay = builder.typeDefDisplay;
        hasNormalCoupon = builder.hasNormalCoupon;

        status = builder.status;
        minUsePrice = builder.minUsePrice;
        hasMinUsePrice = builder.hasMinUsePrice;
        isOnlineFlag = builder.isOnlineFlag;
        isOfflineFlag = builder.isOfflineFlag;

        exchangePointCost = builder.exchangePointCost;
        ticketDisplayText = builder.ticketDisplayText;

        discountPercent = builder.discountPercent;
        discountTypeDef = builder.discountTypeDef;

        this.crmMemberCardName = builder.crmMemberCardName;
        applicableProducts = builder.applicableProducts;
        shopName = builder.shopName;

        this.exchangeLocationIdValue = builder.exchangeLocationIdValue;
        sortIndex = builder.sortIndex;
        typeDefText = builder.typeDefText;

        this.pointCost = builder.pointCost;
        warningText = builder.warningText;
        discountTypeText = builder.discountTypeText;
        this.exchangeLocationId = builder.exchangeLocationId;
        this.exchangeLocationFlag = builder.exchangeLocationFlag;
        discountHelper = builder.discountHelper;
        productIds = builder.productIds;
    }

    @Override
    public boolean isHasNormalCoupon() {
        return this.hasNormalCoupon;
    }

    @Override
    public BigDecimal getDiscountPrice() {
        return this.discountPrice;
    }

    @Override
    public double getDiscountPercent() {
        return this.discountPercent;
    }

    @Override
    public String getDiscountTypeDef() {
        return this.discountTypeDef;
    }

    @Override
    public boolean isOnline() {
        return this.isOnlineFlag;
    }

    @Override
    public boolean isOffline() {
        return this.isOfflineFlag;
    }

    @Override
    public boolean isExchangeLocation() {
        return this.exchangeLocationFlag;
    }

    @Nullable
    @Override
    public Integer getExchangeLocationId() {
        return this.exchangeLocationId;
    }

    /**
     * The null guard applies because the field is public and Builder2 forwards its own public
     * maxDiscountLimit, which a caller can set to null; both builders default it to ZERO.
     */
    @Override
    public BigDecimal getCyteRoMaxDiscountLimit() {
        if (this.maxDiscountLimit == null) {
            return BigDecimal.ZERO;
        }
        return this.maxDiscountLimit;
    }

    /**
     * PointListCombiner assigns UNKNOWN to coupons that are not point exchange and otherwise
     * whatever CouponRepository.getPointExchangeStatus returns.
     */
    public enum UseStatus {
        USED,
        COLLECTED,
        EXCHANGED,
        AVAILABLE,
        FIRST_DOWNLOAD_NOT_QUALIFIED,
        FIRST_DOWNLOAD_DEVICE_COLLECTED,
        NO_MORE_COUPONS,
        BEFORE_USE_TIME,
        AFTER_USE_TIME,
        BEFORE_COLLECT_TIME,
        AFTER_COLLECT_TIME,
        CAN_POINT_EXCHANGE,
        POINT_NOT_ENOUGH,
        COUPON_CANNOT_GET_POINT_INFO,
        PRE_LOAD,
        UNKNOWN
    }

    public long getCouponId() {
        return couponId;
    }

    /**
     * True when either type field passes CouponRepository.isBirthday; checking both covers
     * Builder2 items, where typeDefDisplay comes from cyteRoTypeDef.
     */
    public boolean isDiscountCoupon() {
        return (CouponRepository.isBirthday(this.typeDefDisplay) || CouponRepository.isBirthday(
                this.typeDef));
    }

    /**
     * Same two-field check, using CouponRepository.isFirstDownload.
     */
    public boolean isTicketCoupon() {
        return (CouponRepository.isFirstDownload(this.typeDef) || CouponRepository.isFirstDownload(
                this.typeDefDisplay));

    }

    /**
     * Decided only by CyteRoUtil.isGiftType on discountTypeDef, not by the coupon type.
     */
    public boolean hasDiscountType() {
        return CyteRoUtil.isGiftType(this.discountTypeDef);
    }

    /**
     * True when either type field passes CouponRepository.isPointExchange, the same test
     * PointListCombiner uses to decide whether to compute a status.
     */
    public boolean isSpecialTicket() {
        return CouponRepository.isPointExchange(this.typeDef) || CouponRepository.isPointExchange(
                this.typeDefDisplay);
    }

    /**
     * Looks only at typeDef. It is true when CouponRepository.isDrawOutOpenCardOrBirthday rejects
     * typeDef, typeDef is not "code" in any letter case, and CouponRepository.isFirstDownload
     * rejects it; "CODE" lowercases to "code" and gives false. typeDef must be non-null once the
     * first check passes, since toLowerCase is then called on it.
     */
    public boolean isCustomCode() {
        String tmpTypeDef = typeDef;
        return !CouponRepository.isDrawOutOpenCardOrBirthday(tmpTypeDef) && !tmpTypeDef.toLowerCase()
                .equals("code") && !CouponRepository.isFirstDownload(tmpTypeDef);
    }
}
