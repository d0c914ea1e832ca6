package com.torlanix.data.model.promotion;

import java.math.BigDecimal;

/** A gift a promotion gives: its sale page, picture, the total it takes and whether it is gone. */
public class FreeGift {
    public long Id;
    public int SalePageId;
    public String Title;
    public String PicUrl;
    public BigDecimal TotalPrice = BigDecimal.ZERO;
    public boolean IsSoldOut;
}
