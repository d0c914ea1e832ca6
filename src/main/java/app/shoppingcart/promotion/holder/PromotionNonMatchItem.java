/*
 * Marker item for the unmatched-promotion header. getStatus reports viewType, which the
 * constructor sets to 11, and getType returns FormatUtils.dp(14f).
 */
package app.shoppingcart.promotion.holder;

import app.bridge.theme.CartItemSource;
import app.common.FormatUtils;

public class PromotionNonMatchItem implements CartItemSource {

    public int viewType;

    public PromotionNonMatchItem() {
        viewType = 11;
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
