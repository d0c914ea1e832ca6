/*
 * Models one delivery list row: either a real option that wraps a DeliveryType and copies its
 * temperature type, or a marker row holding only a type string.
 */
package app.shoppingcart.checkout.delivery;

import com.torlanix.data.model.shoppingcart.v4.DeliveryType;

public class DeliveryItem {
    /** Where a row stands in its temperature group, which decides the corners of its background. */
    public static final int FIRST_IN_GROUP = 0;
    public static final int MIDDLE_IN_GROUP = 1;
    public static final int LAST_IN_GROUP = 2;
    public static final int ONLY_IN_GROUP = 3;

    public DeliveryType deliveryType;
    public String temperatureType;
    public int sortIndex;

    /**
     * Needs deliveryType to be set, so call it only on rows built with the DeliveryType
     * constructor.
     */
    public boolean isSelected() {
        return deliveryType.getIsSelected();
    }

    public DeliveryItem(DeliveryType deliveryType) {
        this.deliveryType = deliveryType;
        this.temperatureType = deliveryType.getTemperatureTypeDef();
    }

    public DeliveryItem(String temperatureType) {
        this.temperatureType = temperatureType;
    }

}
