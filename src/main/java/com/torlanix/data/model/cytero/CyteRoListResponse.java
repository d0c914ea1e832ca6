package com.torlanix.data.model.cytero;

import java.util.List;

/**
 * The answer of the shop's e-coupon list call.
 */
public class CyteRoListResponse {

    public String ReturnCode;
    public String Message;
    public List<CyteRoListItem> Data;
}
