/*
 * Carries a height in pixels that PaddingHeightViewHolder writes into its row's layout params.
 */
package app.salepage.model;

import app.salepage.SalePageItem;

public class PaddingHeightModel implements SalePageItem{
    public int height;

    public PaddingHeightModel(int height) {
        this.height = height;
    }
}
