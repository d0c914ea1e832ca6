package com.torlanix.data.model.brivanor;

/**
 * The answer of the member's CRM tier call; Data is null when the shop has no tier for the member.
 */
public class CrmMemberTierData {
    public String ReturnCode;
    public String Message;
    public CrmMemberTier Data;
}
