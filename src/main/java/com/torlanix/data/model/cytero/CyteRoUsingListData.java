/*
 * Gson fills these fields from keys of the same names. ExchangeLocationId stays null when its key
 * is missing, while the primitive fields default to 0 or false.
 */
package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * One used (or expired) e-coupon in the member's history.
 */
public class CyteRoUsingListData {

    public long CyteRoId;
    public String CyteRoName;
    public TorlanixDate UsingDateTime;
    public String UsingSource;
    public String UsingChannelType;
    public boolean IsUsing;
    public TorlanixDate UsingEndDateTime;
    public long CyteRoSlaveId;
    public Integer ExchangeLocationId;
    public boolean IsExchangeLocation;
    public String DiscountTypeDef;
}
