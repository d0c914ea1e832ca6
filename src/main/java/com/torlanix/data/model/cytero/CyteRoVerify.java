package com.torlanix.data.model.cytero;

import com.torlanix.data.model.gson.TorlanixDate;

/**
 * The answer of the e-coupon verification (barcode) calls: the codes to show at a store.
 */
public class CyteRoVerify {

    public String ReturnCode;
    public String Message;
    public VerifyData Data;

    public static class VerifyData {
        public long CyteRoId;
        public long CyteRoSlaveId;
        public String CyteRoCode;
        public String BarCodeTypeDef;
        public String VipMemberBarCode;
        public boolean IsUsingCustomVerificationCode;
        public String CyteRoCustomVerificationCode1;
        public String CyteRoCustomVerificationCode2;
        public String CyteRoCustomVerificationCode3;
        public TorlanixDate UsingDateTime;
        public Integer ExchangeLocationId;
    }
}
