package com.torlanix.data.model.cytero;

import java.util.List;

/**
 * The answer of the member's used e-coupon list call.
 */
public class CyteRoUsingList {

    public String ReturnCode;
    public String Message;
    public List<CyteRoUsingListData> Data;
}
