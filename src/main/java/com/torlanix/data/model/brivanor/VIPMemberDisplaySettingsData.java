package com.torlanix.data.model.brivanor;

/**
 * Which member zone parts the shop shows.
 */
public class VIPMemberDisplaySettingsData {

    public boolean IsShowLoyaltyPointInfo;

    public boolean IsShowPointExchangeCyteRo;

    public boolean IsShowVipMemberInfo;

    public boolean IsShowQuestionInsert;

    /** Whether screens with the member's personal data warn after a screenshot. */
    public boolean IsInfoSecurityEnable;

    public boolean isShowQuestionInsert() {
        return IsShowQuestionInsert;
    }
}
