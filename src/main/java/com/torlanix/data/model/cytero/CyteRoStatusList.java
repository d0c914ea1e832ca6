package com.torlanix.data.model.cytero;

import java.util.List;

/**
 * The answer of the member's e-coupon status list call: one status per coupon the member holds.
 */
public class CyteRoStatusList {

    public String ReturnCode;
    public String Message;
    public List<CyteRoMemberCyteRoStatusList> MemberCyteRoStatusList;
}
