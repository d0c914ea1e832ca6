/*
 * Holds a coupon summary and answers the IECoupon questions from it. Values are set by filling the
 * public Builder fields and passing the Builder to the constructor, which copies them by
 * reference; Builder has no build() method. Several IECoupon answers are derived rather than
 * copied: the presence of a normal coupon comes from summaryCount, and the exchange-location flag
 * starts false.
 */
package cytero.model;

import androidx.annotation.Nullable;

import com.torlanix.data.model.cytero.CyteRoCalculateTypeDef;
import com.torlanix.data.model.cytero.IECoupon;
import com.torlanix.data.model.gson.TorlanixDate;

import java.math.BigDecimal;

public class CyteRoSummary implements IECoupon {

    public BigDecimal summaryPrice;
    public TorlanixDate summaryStartTime;
    public TorlanixDate summaryEndTime;
    public long summaryCount;
    public CyteRoCalculateTypeDef summaryCalcType;
    public long summaryId;
    public BigDecimal summaryLimit;
    public BigDecimal summaryMinPrice;
    public boolean summaryHasNormal;
    public boolean summaryOfflineFlag;
    public boolean summaryOffline;
    public boolean summaryOnline;
    public double summaryPercent;
    public String summaryTypeDef;
    public String summaryName;
    public boolean summaryFlag;
    public boolean summaryFlagTwo;
    @Nullable
    public Integer summaryLocationId;
    public boolean summaryExchangeFlag;
    /** The minimum spend as the coupon picker shows it; empty when there is none. */
    public String minUsePrice;

    /**
     * Builder has no default values, so unset BigDecimal fields arrive as null. summaryTag,
     * summaryCode, summaryRank and summaryRemark are never copied.
     */
    public static final class Builder {
        public String summaryTag;
        public BigDecimal summaryPrice;
        public String summaryCode;
        public TorlanixDate summaryStartTime;
        public TorlanixDate summaryEndTime;
        public long summaryCount;
        public int summaryRank;
        public CyteRoCalculateTypeDef summaryCalcType;
        public long summaryId;
        public BigDecimal summaryLimit;
        public BigDecimal summaryMinPrice;
        public boolean summaryHasNormal;
        public boolean summaryOfflineFlag;
        public boolean summaryOffline;
        public boolean summaryOnline;
        public String summaryRemark;
        public double summaryPercent;
        public String summaryTypeDef;
        public String summaryName;
        public boolean summaryFlag;
        public boolean summaryFlagTwo;
        @Nullable
        public Integer summaryLocationId;

    }

    public CyteRoSummary(Builder builder) {

        summaryPrice = builder.summaryPrice;
        summaryStartTime = builder.summaryStartTime;
        summaryEndTime = builder.summaryEndTime;
        summaryCount = builder.summaryCount;
        summaryId = builder.summaryId;
        summaryLimit = builder.summaryLimit;
        // summaryMinPrice is copied, while the String minUsePrice field is left null by the
        // constructor.
        summaryMinPrice = builder.summaryMinPrice;
        summaryHasNormal = builder.summaryHasNormal;
        summaryOfflineFlag = builder.summaryOfflineFlag;
        summaryOffline = builder.summaryOffline;
        summaryOnline = builder.summaryOnline;
        summaryPercent = builder.summaryPercent;
        summaryTypeDef = builder.summaryTypeDef;
        summaryName = builder.summaryName;
        summaryFlag = builder.summaryFlag;
        summaryFlagTwo = builder.summaryFlagTwo;
        summaryLocationId = builder.summaryLocationId;
        // Builder carries no exchange flag, so a new summary reports isExchangeLocation false even
        // when summaryLocationId is set; only reassigning the public field changes that.
        summaryExchangeFlag = false;
        // summaryCalcType has no getter in this class and is exposed only as the public field.
        summaryCalcType = builder.summaryCalcType;
    }

    @Override
    public boolean isHasNormalCoupon() {
        // Decided by summaryCount, not summaryHasNormal: a count of 2 gives true, and 0 gives
        // false even if summaryHasNormal is true.
        return this.summaryCount > 0;
    }

    @Override
    public boolean isOnline() {
        return this.summaryOnline;
    }

    @Override
    public boolean isOffline() {
        // Reads summaryOffline; no method in this class consults summaryOfflineFlag.
        return this.summaryOffline;
    }

    @Override
    public boolean isExchangeLocation() {
        return this.summaryExchangeFlag;
    }

    @Nullable
    @Override
    public Integer getExchangeLocationId() {
        return this.summaryLocationId;
    }

    @Override
    public BigDecimal getDiscountPrice() {
        // May return null, since Builder leaves summaryPrice unset and, unlike the max limit, no
        // null guard applies here.
        return this.summaryPrice;
    }

    @Override
    public double getDiscountPercent() {
        return this.summaryPercent;
    }

    @Override
    public String getDiscountTypeDef() {
        // summaryTypeDef is what IECoupon callers receive as the discount type definition.
        return this.summaryTypeDef;
    }

    /**
     * Null limit reads as zero, since Builder does not default it.
     */
    @Override
    public BigDecimal getCyteRoMaxDiscountLimit() {
        if (this.summaryLimit == null) {
            return BigDecimal.ZERO;
        }
        return this.summaryLimit;
    }
}
