/*
 * Checks how SkuPropertyStore finds a SKU id from a property-name combination and the purchase
 * limit getMaxQty gives for that id. The test fills the store's two maps directly with three SKUs.
 */
package app.sku.ui;

import static org.junit.Assert.assertEquals;

import com.torlanix.data.model.salepage.SKUPropertySetWithPic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkuPropertyStoreTest {

    /**
     * Builds a bare SKU that sets only the id, the property string and the two quantities that the
     * store's lookups read.
     */
    private static SKUPropertySetWithPic sku(int id, String props, int sellingQty, int onceQty) {
        SKUPropertySetWithPic set = new SKUPropertySetWithPic();
        set.SaleProductSKUId = id;
        set.PropertyNameSet = props;
        set.SellingQty = sellingQty;
        set.OnceQty = onceQty;
        return set;
    }

    @Test
    public void quantityLimitIsTheOnceLimitOnlyWhenItIsSetAndBelowWhatSells() {
        SkuPropertyStore store = new SkuPropertyStore();
        for (SKUPropertySetWithPic set : new SKUPropertySetWithPic[] {
                sku(1, "Color:Red;Size:M", 10, 3), sku(2, "Color:Red;Size:L", 10, 0),
                sku(3, "Color:Blue;Size:M", 2, 5)}) {
            // Both maps get every SKU, so the chained getSkuId then getMaxQty calls below see the
            // same entry; filling only one map would break that chain.
            store.skuPropSetMap.put(set.SaleProductSKUId, set);
            store.skuIdByProp.put(set.PropertyNameSet, set.SaleProductSKUId);
        }

        // SKU 1 sells 10 with a once limit of 3, giving 3. SKU 2 has a once limit of 0, so the 10
        // it sells applies. SKU 3 sells only 2 against a once limit of 5, giving 2.
        assertEquals(3, store.getMaxQty(store.getSkuId("Color:Red;Size:M")));
        assertEquals(10, store.getMaxQty(store.getSkuId("Color:Red;Size:L")));
        assertEquals(2, store.getMaxQty(store.getSkuId("Color:Blue;Size:M")));
        // a combination no SKU has maps to -1, and an unknown SKU may not be bought at all
        assertEquals(-1, store.getSkuId("Color:Blue;Size:L"));
        assertEquals(0, store.getMaxQty(-1));
    }
}
