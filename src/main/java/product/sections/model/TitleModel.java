/*
 * Holds the section heading text that TitleViewHolder puts into its TextView.
 */
package product.sections.model;

import app.salepage.SalePageItem;

public class TitleModel implements SalePageItem {
    public String title;

    public TitleModel(String title) {
        this.title = title;
    }
}
