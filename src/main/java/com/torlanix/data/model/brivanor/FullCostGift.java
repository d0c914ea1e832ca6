package com.torlanix.data.model.brivanor;

/**
 * The answer of the member's gifts-with-purchase call, shown on the member zone dashboard.
 */
public class FullCostGift {
    public String ReturnCode;
    public String Message;
    public FullCostGiftData Data;
}
