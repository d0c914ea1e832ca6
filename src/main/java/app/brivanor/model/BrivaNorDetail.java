/*
 * Plain holder for the detailed member view. It gathers VIP member data, tier, display settings,
 * trade info, full-cost gift and shipping status with one flag. Fields are public with no logic,
 * so they stay null or false until a caller assigns them.
 */
package app.brivanor.model;

import com.torlanix.data.model.brivanor.CrmMemberTier;
import com.torlanix.data.model.brivanor.FullCostGiftData;
import com.torlanix.data.model.brivanor.ShippingStatusData;
import com.torlanix.data.model.brivanor.TradesInfo;
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData;
import com.torlanix.data.model.brivanor.VipMemberData;

public class BrivaNorDetail {

    public VipMemberData vipMemberData;
    public CrmMemberTier crmMemberTier;
    public VIPMemberDisplaySettingsData displaySettings;
    public TradesInfo tradesInfo;
    public FullCostGiftData fullCostGift;
    public ShippingStatusData shippingStatus;
    public boolean isFlagged;
}
