package app.sku.ui;

import androidx.collection.ArrayMap;

import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SKUPropertySetWithPic;

import app.ui.radio.AppLogger;

public class SkuPropertyStore {
    // maps a SKU id to its property set
    public ArrayMap<Integer, SKUPropertySetWithPic> skuPropSetMap = new ArrayMap<>();
    // skuIdByProp maps a selected property set to a Sku ID.
    public ArrayMap<String, Integer> skuIdByProp = new ArrayMap<>();
    // maps a selected property set to its display name
    public ArrayMap<String, String> propDisplayNames = new ArrayMap<>();

    /**
     * OnceQty caps the purchase only when it is nonzero and below SellingQty. Example: SellingQty
     * 10, OnceQty 3 gives 3; OnceQty 0 gives 10. An unknown skuId gives 0.
     */
    public int getMaxQty(final int skuId) {
        SKUPropertySet selectedPropSet = skuPropSetMap.get(skuId);
        if (selectedPropSet != null) {
            int maxQty;
            if (selectedPropSet.OnceQty != 0 && selectedPropSet.SellingQty > selectedPropSet.OnceQty) {
                maxQty = selectedPropSet.OnceQty;
            } else {
                maxQty = selectedPropSet.SellingQty;
            }
            return maxQty;
        }

        return 0;
    }

    public SKUPropertySet getPropertySet(final int skuId) {
        return skuPropSetMap.get(skuId);
    }

    /**
     * Returns -1 when the property set string is not mapped.
     */
    public int getSkuId(String skuPropSet) {

        AppLogger.log(" --->  skuPropSet propertySet: " + skuPropSet);

        if (this.skuIdByProp.get(skuPropSet) != null) {
            return this.skuIdByProp.get(skuPropSet);
        }

        return -1;
    }

    // notifier that can be chained to the next one
    public interface SelectionNotifier {
        void setNextNotifier(SelectionNotifier notifier);

        void notifyChanged();
    }

    // provides the currently selected property set
    public interface SelectedPropProvider {
        String getSelectedProp();
    }
}
