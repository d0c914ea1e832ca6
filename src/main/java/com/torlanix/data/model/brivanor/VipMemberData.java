/*
 * Gson maps the member data answer's Data object onto this class and its nested classes by their
 * @SerializedName keys, while callers read the parts through getters. Each nested object stays
 * null when the answer leaves its key out, so a caller checks the getter result before going
 * deeper, as in getVipMemberInfo() before getFullName().
 */
package com.torlanix.data.model.brivanor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The member as the member zone reads it.
 */
public class VipMemberData {

    @SerializedName("MemberCode")
    private String memberCode;

    public String getMemberCode() {
        return memberCode;
    }

    @SerializedName("VipMember")
    private VipMember vipMember;

    @SerializedName("VipMemberInfo")
    private VipMemberInfo vipMemberInfo;

    /**
     * The card whose id and barcode the member zone reads; null if the answer has no
     * VipShopMemberCard.
     */
    @SerializedName("VipShopMemberCard")
    private VipShopMemberCard vipShopMemberCard;

    @SerializedName("TradesInfo")
    private TradesInfo tradesInfo;

    /** The shop's own rules the member's figures are shown under, each a title and a value. */
    @SerializedName("VipMemberCustomRuleList")
    public List<CustomRule> mVipMemberCustomRuleList;

    public VipMember getVipMember() {
        return vipMember;
    }

    public VipMemberInfo getVipMemberInfo() {
        return vipMemberInfo;
    }

    public VipShopMemberCard getVipShopMemberCard() {
        return vipShopMemberCard;
    }

    public TradesInfo getTradesInfo() {
        return tradesInfo;
    }

    /** The member's standing in the shop: its status type, such as Normal or LocationVip. */
    public static class VipMember {
        @SerializedName("StatusTypeDef")
        private String statusTypeDef;

        public String getStatusTypeDef() {
            return statusTypeDef;
        }
    }

    /** The member's profile. */
    public static class VipMemberInfo {
        @SerializedName("FullName")
        private String fullName;
        /**
         * Gender arrives as a number; an absent key leaves 0, since a long cannot be null.
         */
        @SerializedName("Gender")
        private long gender;
        @SerializedName("CellPhone")
        private String cellPhone;

        public String getCellPhone() {
            return cellPhone;
        }

        public String getFullName() {
            return fullName;
        }

        public long getGender() {
            return gender;
        }
    }

    /**
     * One row of the custom rule list; title and value are kept as the text the answer sends.
     */
    public static class CustomRule {
        @SerializedName("RuleTitle")
        private String ruleTitle;
        @SerializedName("RuleValue")
        private String ruleValue;

        public String getRuleTitle() {
            return ruleTitle;
        }

        public String getRuleValue() {
            return ruleValue;
        }
    }
}
