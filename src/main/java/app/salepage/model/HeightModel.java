/*
 * Carries a height in pixels that HeightViewHolder writes into its row's layout params.
 */
package app.salepage.model;

import app.salepage.SalePageItem;

public class HeightModel implements SalePageItem{
    public int height;

    public HeightModel(int height) {
        this.height = height;
    }
}
