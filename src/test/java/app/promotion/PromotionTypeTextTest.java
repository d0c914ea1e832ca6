package app.promotion;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import app.display.PromotionTypes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromotionTypeTextTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void labelsFollowConditionAndDiscountPairs() {
        assertEquals("Member tier", PromotionTypes.getPromotionTypeText(context, "CrmMemberTierTotalPrice", "DiscountRate"));
        assertEquals("Spend and save", PromotionTypes.getPromotionTypeText(context, "TotalPriceV2", "DiscountRate"));
        assertEquals("Buy more", PromotionTypes.getPromotionTypeText(context, "ReachQty", "FixedPrice"));
        // A pair the rules don't match, or a null, falls back to the generic label.
        assertEquals("Promotion", PromotionTypes.getPromotionTypeText(context, "ReachQty", "DiscountRate"));
        assertEquals("Promotion", PromotionTypes.getPromotionTypeText(context, null, null));
    }

    @Test
    public void aLongMemberCardNameGivesTheGenericLoyaltyLabel() {
        // the product page's member tag: up to 6 characters for a Latin name, 4 for others
        assertEquals("Silver", PromotionTypes.getLoyaltyTitle(context, "Silver"));
        assertEquals("Points", PromotionTypes.getLoyaltyTitle(context, "Platinum"));
        assertEquals("Points", PromotionTypes.getLoyaltyTitle(context, "\u767d\u91d1\u5361\u6703\u54e1"));
    }
}
