/*
 * Assigns each sidebar promotion item a state, the name of a PromotionType, from id maps whose
 * keys are the ids and whose values repeat them. collectTargetIds fills a given map from a
 * promotion's target list; resolveState then checks the item's id against the maps and walks its
 * children the same way.
 */
package app.promotion.model;

import com.torlanix.data.model.promotion.Promotion;

import app.display.PromotionTypes;
import app.promotion.PromotionType;
import app.sidebar.SideBarItem;
import app.core.sidebar.item.SideBarPromotionItem;

import java.util.HashMap;
import java.util.List;

public class PromotionStateResolver {

    public HashMap<String, String> promotionTargetIds = new HashMap<>();
    public HashMap<String, String> freeGiftIds = new HashMap<>();
    public HashMap<String, String> promotionMarks = new HashMap<>();
    public HashMap<String, String> freeGiftTargetIds = new HashMap<>();
    public PromotionTypes dataSource;

    public final boolean isPromotion(int id) {
        return (freeGiftIds.containsKey(String.valueOf(id)) ||
                promotionTargetIds.containsKey(String.valueOf(id)));
    }

    /**
     * Each target id is stored as its decimal string for both key and value; ids already present
     * are skipped, so duplicates leave the map unchanged.
     */
    public final void collectTargetIds(Promotion cp, HashMap<String, String> dest) {
        List<Long> targetIds = cp.PromotionTargetList;
        for (Long targetId : targetIds) {
            String id = String.valueOf(targetId);
            if (!dest.containsKey(id)) {
                dest.put(id, id);
            }
        }
    }

    public void resolveState(SideBarPromotionItem item) {
        int productId = item.getId();
        // Both conditions must hold: id 7 found in promotionTargetIds or freeGiftIds and also in
        // freeGiftTargetIds gives PromotionAndFreeGift, in freeGiftTargetIds alone gives FreeGift,
        // in one of the first two alone gives Promotion, and anywhere else gives None.
        boolean isPromotion = isPromotion(productId) && freeGiftTargetIds.containsKey(String.valueOf(productId));
        if (isPromotion) {
            item.state = PromotionType.PromotionAndFreeGift.name();
        } else {
            int promotionId = item.getId();
            boolean isFreeGift = freeGiftTargetIds.containsKey(String.valueOf(promotionId));
            if (isFreeGift) {
                item.state = PromotionType.FreeGift.name();
            } else {
                boolean isPromo = isPromotion(item.getId());
                if (isPromo) {
                    item.state = PromotionType.Promotion.name();
                } else {
                    item.state = PromotionType.None.name();
                }
            }
        }

        // Only children that are SideBarPromotionItem are resolved, depth first; other children
        // keep whatever state they had.
        if (item.children != null && item.children.size() > 0) {
            for (SideBarItem child : item.children) {
                if (child instanceof SideBarPromotionItem) {
                    resolveState((SideBarPromotionItem) child);
                }
            }
        }
    }

}
