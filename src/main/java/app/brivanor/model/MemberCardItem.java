package app.brivanor.model;

import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.CrmShopMemberCardData;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.brivanor.VipMemberData;
import com.torlanix.data.model.brivanor.VipShopMemberCard;

/**
 * The member card at the top of the member zone: the member, the card and its points, and, when
 * isEnabled, the CRM tier and the shop's tier cards.
 */
public class MemberCardItem {
    public boolean isShowMemberTierDescription;
    public VipMemberData.VipMemberInfo vipMemberInfo;
    public VipShopMemberCard vipShopMemberCard;
    public TotalBalancePointData totalBalancePointData;
    public VIPMemberDisplaySettingsData displaySettings;
    public CrmMemberTier crmMemberTier;
    public CrmShopMemberCardData crmShopMemberCardData;
    public boolean isEnabled;
}
