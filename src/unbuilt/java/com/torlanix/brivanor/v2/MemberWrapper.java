/*
 * Bundles a member's settings, tier, points, present, shipping, card, gift and discount models
 * into one Parcelable so they can travel together, for example in an Intent or Bundle. Callers
 * build an empty instance and assign the public fields directly. writeToParcel flattens all
 * fourteen fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.torlanix.brivanor.v2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.torlanix.data.model.login.VipMemberBenefitsModel;
import com.torlanix.data.model.brivanor.CrmMemberTierData;
import com.torlanix.data.model.brivanor.CrmShopMemberCard;
import com.torlanix.data.model.brivanor.FullCostGift;
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.ShippingStatus;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLink;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;

public class MemberWrapper implements Parcelable {
    public VIPMemberDisplaySettings displaySettings;
    public VipMemberDisplayLink displayLink;
    public BrivanorSettingListReturnCode settingListReturnCode;

    public VipMemberBenefitsModel vipMemberBenefits;
    public VipMemberDataRoot memberDataRoot;
    public CrmMemberTierData memberTierData;

    public TotalBalancePointData totalBalancePoints;
    
    /**
     * All three present statuses share one type. A mix-up in their read or write order would not
     * fail; the values would just end up in the wrong slots.
     */
    public PresentStatus firstPresentStatus;
    public PresentStatus secondPresentStatus;
    public PresentStatus thirdPresentStatus;

    public ShippingStatus shippingStatus;
    public CrmShopMemberCard shopMemberCard;
    public FullCostGift fullCostGift;

    /**
     * A null value is written as a null marker and read back as null, so an absent discount
     * survives the round trip.
     */
    @Nullable
    public PromotionDiscount promotionDiscount;

    /**
     * Leaves every field null, so callers must set only the parts they have before parceling.
     */
    public MemberWrapper() {
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special contents such as file descriptors are reported for this
        // wrapper.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence, not the declaration order, is the parceled layout. Any field added,
        // removed or moved here must change at the same position in the Parcel constructor, or
        // every later read gets the wrong data.
        dest.writeParcelable(this.vipMemberBenefits, flags);
        dest.writeParcelable(this.memberDataRoot, flags);
        dest.writeParcelable(this.memberTierData, flags);
        dest.writeParcelable(this.displayLink, flags);
        dest.writeParcelable(this.firstPresentStatus, flags);
        dest.writeParcelable(this.secondPresentStatus, flags);
        dest.writeParcelable(this.thirdPresentStatus, flags);
        dest.writeParcelable(this.shopMemberCard, flags);
        dest.writeParcelable(this.promotionDiscount, flags);
        dest.writeParcelable(this.shippingStatus, flags);
        dest.writeParcelable(this.displaySettings, flags);
        dest.writeParcelable(this.fullCostGift, flags);
        dest.writeParcelable(this.totalBalancePoints, flags);
        dest.writeParcelable(this.settingListReturnCode, flags);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Each read uses the class loader of the
     * field's declared type so the nested Parcelable's class can be resolved.
     */
    protected MemberWrapper(Parcel in) {
        this.vipMemberBenefits = in.readParcelable(VipMemberBenefitsModel.class.getClassLoader());
        this.memberDataRoot = in.readParcelable(VipMemberDataRoot.class.getClassLoader());
        this.memberTierData = in.readParcelable(CrmMemberTierData.class.getClassLoader());
        this.displayLink = in.readParcelable(VipMemberDisplayLink.class.getClassLoader());
        this.firstPresentStatus = in.readParcelable(PresentStatus.class.getClassLoader());
        this.secondPresentStatus = in.readParcelable(PresentStatus.class.getClassLoader());
        this.thirdPresentStatus = in.readParcelable(PresentStatus.class.getClassLoader());
        this.shopMemberCard = in.readParcelable(CrmShopMemberCard.class.getClassLoader());
        this.promotionDiscount = in.readParcelable(PromotionDiscount.class.getClassLoader());
        this.shippingStatus = in.readParcelable(ShippingStatus.class.getClassLoader());
        this.displaySettings = in.readParcelable(VIPMemberDisplaySettings.class.getClassLoader());
        this.fullCostGift = in.readParcelable(FullCostGift.class.getClassLoader());
        this.totalBalancePoints = in.readParcelable(TotalBalancePointData.class.getClassLoader());
        this.settingListReturnCode = in.readParcelable(BrivanorSettingListReturnCode.class.getClassLoader());
    }

    /**
     * Android finds this through the public static CREATOR field, and it hands the Parcel to the
     * protected constructor.
     */
    public static final Creator<MemberWrapper> CREATOR = new Creator<MemberWrapper>() {
        @Override
        public MemberWrapper createFromParcel(Parcel source) {
            return new MemberWrapper(source);
        }

        @Override
        public MemberWrapper[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new MemberWrapper[size];
        }
    };
}
