package com.torlanix.data.model.promotion;

/** A time of a promotion, as the text of its epoch milliseconds. */
public class PromotionTime {
    public String Time;

    public String getTime() {
        return Time;
    }
}
