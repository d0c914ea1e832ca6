/*
 * Holds every result of the member-zone load; the presenter's chain fills it field by field and
 * then hands it to onDataLoaded. Instance fields start as null (false for the flag) and stay that
 * way for any step that has not run or whose result was skipped, so readers must expect nulls. The
 * three static fields belong to the class and are shared by all instances.
 */
package app.brivanor.data;

import androidx.annotation.Nullable;

import com.torlanix.data.model.brivanor.CrmMemberTierData;
import com.torlanix.data.model.brivanor.CrmShopMemberCard;
import com.torlanix.data.model.brivanor.FullCostGift;
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode;
import com.torlanix.data.model.brivanor.PresentStatus;
import com.torlanix.data.model.brivanor.ShippingStatus;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings;
import com.torlanix.data.model.brivanor.VipMemberData;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLink;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;

/**
 * Object used to transfer data between presenters and fragment
 */

public class BrivaNorData {

    /** The member zone's state kept across screens; cleared when the member logs out. */
    public static boolean isNeedRefresh;
    /**
     * Like barcode below, this is a static value shared by every instance, and the presenter's
     * load does not touch it.
     */
    public static boolean isTwBrivaNor;
    public static String barcode;

    public VipMemberDataRoot vipMemberDataRoot;

    public CrmMemberTierData crmMemberTierData;

    public VIPMemberDisplaySettings vipMemberDisplaySettings;

    public PresentStatus presentStatus;

    public PresentStatus openCardPresentStatus;

    public PresentStatus birthdayPresentStatus;

    public VipMemberDisplayLink vipMemberDisplayLink;

    @Nullable
    public PromotionDiscount promotionDiscount;

    public ShippingStatus shippingStatus;

    public TotalBalancePointData totalBalancePointData;

    public FullCostGift fullCostGift;

    public BrivanorSettingListReturnCode brivanorSettingListReturnCode;

    /**
     * Filled from the tier-description request; it is false when that request failed, through the
     * fallback item.
     */
    public boolean isShowMemberTierDescription;

    public CrmShopMemberCard crmShopMemberCard;

    /**
     * Throws NullPointerException if vipMemberDataRoot is still null; fetchPresentStatuses calls
     * it only after saveBrivaNorData has assigned the root.
     */
    public VipMemberData getVipMember() {
        return vipMemberDataRoot.getDatum();
    }
}
