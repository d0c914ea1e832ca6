/*
 * One row of the member-zone list. The row's type decides how BrivaNorItemViewHolder titles and
 * badges it. The optional payload fields are read only by the types that need them, and the
 * constructor sets nothing but the type.
 */
package app.brivanor.model;

import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.VipMemberDataRoot;
import com.torlanix.data.model.brivanor.VipMemberDisplayLinkData;
import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.ArrayList;

public class BrivaNorItem {

    /**
     * Every constant has its own branch in BrivaNorItemViewHolder.setItem, so a new constant needs
     * a new branch there or its row keeps no title of its own.
     */
    public enum BrivaNorItemType {
        LoyaltyPoint,
        CouponPointExchange,
        NonVIPOpenCard,
        OpenCard,
        Birthday,
        RewardPoint,
        RegularOrder,
        MemberInfo,
        LevelDescription,
        ShopQA,
        LocationBook,
        Invoice,
        ChangePassword,
        VipMemberDisplayLink,
        CosmedVipMemberDisplayLink,
        VipMemberOtherInfo,
        Logout,
        MemberRight,
        Question
    }

    public BrivaNorItemType type;
    /**
     * Read by the NonVIPOpenCard and MemberInfo rows; a null value counts as "not a member" in
     * both.
     */
    public VipMemberDataRoot vipMemberDataRoot;
    public CrmMemberTier crmMemberTier;
    /**
     * Must be non-null for the VipMemberDisplayLink and CosmedVipMemberDisplayLink rows, whose
     * title is this object's display text.
     */
    public VipMemberDisplayLinkData displayLinkData;
    public ArrayList<MemberConsumeInfo> consumeInfoList;

    public BrivaNorItem(BrivaNorItemType type) {
        this.type = type;
    }
}
