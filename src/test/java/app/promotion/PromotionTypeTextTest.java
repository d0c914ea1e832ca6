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
}
