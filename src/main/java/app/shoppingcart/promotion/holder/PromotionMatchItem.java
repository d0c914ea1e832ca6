/*
 * Marker item for the matched-promotion header. getStatus reports viewType, which the constructor
 * sets to 10, and getType returns FormatUtils.dp(14f).
 */
package app.shoppingcart.promotion.holder;

import app.bridge.theme.CartItemSource;
import app.common.FormatUtils;

public class PromotionMatchItem implements CartItemSource {

    public int viewType;

    public PromotionMatchItem(){
        viewType = 10;
    }

    @Override
    public int getStatus() {
        return viewType;
    }

    @Override
    public int getType() {
        return FormatUtils.dp(14f);
    }
}
