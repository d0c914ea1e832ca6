package com.torlanix.data.model.promotion;

/** A note line of a promotion, in its own colour (a hex colour, or none). */
public class PromotionDetailNote {
    public String Text;
    public String Color;

    public String getText() {
        return Text;
    }

    public String getColor() {
        return Color;
    }
}
