package com.torlanix.data.model.promotion;

import com.torlanix.data.model.salepage.SalePageData;

/**
 * The answer of a free-gift sale page call: return code, message and the sale page.
 */
public class FreeGiftSalePage {
    public String ReturnCode;
    public String Message;
    public SalePageData Data;
}
