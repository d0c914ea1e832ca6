/*
 * Orders free gifts by ascending TotalPrice using its compareTo; elements must be FreeGift, and a
 * null TotalPrice in the first argument throws.
 */
package app.promotion.detail;

import com.torlanix.data.model.promotion.FreeGift;

import java.util.Comparator;

public class FreeGiftPriceComparator implements Comparator {

    public FreeGiftPriceComparator(FreeGiftAdapter adapter) {
    }

    @Override
    public int compare(Object object1, Object object2) {
        FreeGift p1 = (FreeGift) object1;
        FreeGift p2 = (FreeGift) object2;
        return p1.TotalPrice.compareTo(p2.TotalPrice);
    }
}
