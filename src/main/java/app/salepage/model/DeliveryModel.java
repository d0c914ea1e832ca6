/*
 * Holds the delivery type strings and optional free-shipping text that DeliveryViewHolder turns
 * into icons and a text line.
 */
package app.salepage.model;

import androidx.annotation.Nullable;

import app.salepage.SalePageItem;

import java.util.ArrayList;

public class DeliveryModel implements SalePageItem{
    /**
     * When null, no icons are drawn, while the free-shipping line is still handled.
     */
    @Nullable
    public ArrayList<String> deliveryTypes;
    @Nullable
    public String freeShippingText;

    public DeliveryModel(ArrayList<String> deliveryTypes, @Nullable String freeShippingText) {
        this.deliveryTypes = deliveryTypes;
        this.freeShippingText = freeShippingText;
    }
}
