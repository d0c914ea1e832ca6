/*
 * Plain mutable holder that groups the member-zone models with two flags: display settings, tier,
 * total balance points, shop member card data, VIP member info and VIP shop card. It has no logic,
 * so callers fill and read the public fields directly. References start as null and flags start as
 * false until assigned.
 */
package app.brivanor.model;

import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.CrmShopMemberCardData;
import com.torlanix.data.model.brivanor.TotalBalancePointData;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.brivanor.VipMemberData.VipMemberInfo;
import com.torlanix.data.model.brivanor.VipShopMemberCard;

public class BrivaNorData {

    public boolean isEnabled;

    public VIPMemberDisplaySettingsData displaySettings;
    public CrmMemberTier crmMemberTier;
    public TotalBalancePointData totalBalancePointData;
    public CrmShopMemberCardData crmShopMemberCardData;
    public VipMemberInfo vipMemberInfo;
    public VipShopMemberCard vipShopMemberCard;

    public boolean isVisible;
}
