package com.torlanix.data.model.brivanor;

/**
 * The answer of the shop's CRM member cards call.
 */
public class CrmShopMemberCard {
    public String ReturnCode;
    public String Message;
    public CrmShopMemberCardData Data;
}
