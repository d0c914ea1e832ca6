package com.torlanix.data.model.promotion;

import java.util.ArrayList;

/**
 * A promotion's rules: its condition and discount types (see app.display.PromotionTypes), period,
 * rule lines, notes and the free gifts it offers.
 */
public class Promotion {
    public int Id;
    public String Title;
    public String Detail;
    public PromotionTime StartTime;
    public PromotionTime EndTime;
    public String PromotionConditionType;
    public String PromotionConditionDiscountType;
    public String[] Rules = new String[0];
    public ArrayList<PromotionDetailNote> NoteList;
    public ArrayList<FreeGift> FreeGifts = new ArrayList<>();
}
