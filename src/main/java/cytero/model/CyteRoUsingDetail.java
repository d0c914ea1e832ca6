/*
 * Holds one coupon usage detail record: fields are filled on Builder, and Builder.build() passes
 * the Builder to the constructor, which copies every field except detailHasName.
 */
package cytero.model;

import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * Detail record; couponName is never set by the constructor, and Builder.detailHasName is never
 * read.
 */
public class CyteRoUsingDetail {

    public long detailId;

    public String detailTypeDef;

    public TorlanixDate detailStartTime;

    public String detailDescription;

    public String detailCode;

    public boolean detailEnabled;

    public TorlanixDate detailEndTime;

    public long detailCount;

    @Nullable
    public String couponName;

    /**
     * Boxed and nullable, so a missing location is null rather than 0.
     */
    @Nullable
    public Integer detailLocationId;

    @Nullable
    public String detailNote;

    public static final class Builder {
        public long detailId;
        public String detailTypeDef;
        public TorlanixDate detailStartTime;
        public String detailDescription;
        public String detailCode;
        public boolean detailEnabled;
        public TorlanixDate detailEndTime;
        public long detailCount;
        @Nullable
        public Integer detailLocationId;
        public boolean detailHasName;
        @Nullable
        public String detailNote;
        @Nullable
        public String couponName;

        /**
         * Each call yields a new detail, so one Builder can produce several.
         */
        public CyteRoUsingDetail build() {
            return new CyteRoUsingDetail(this);
        }
    }

    /**
     * Copies by reference; couponName, detailNote and detailLocationId stay null when the Builder
     * leaves them unset, and primitives default to 0 or false.
     */
    public CyteRoUsingDetail(Builder builder) {
        detailId = builder.detailId;
        detailTypeDef = builder.detailTypeDef;
        detailStartTime = builder.detailStartTime;
        detailDescription = builder.detailDescription;
        detailCode = builder.detailCode;
        detailEnabled = builder.detailEnabled;
        detailEndTime = builder.detailEndTime;
        detailCount = builder.detailCount;
        detailLocationId = builder.detailLocationId;
        detailNote = builder.detailNote;
        couponName = builder.couponName;
    }

}
