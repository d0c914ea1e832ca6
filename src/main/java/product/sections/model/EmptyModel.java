/*
 * Marker item with no data, bound by EmptyViewHolder, which draws nothing from it.
 */
package product.sections.model;

import app.salepage.SalePageItem;

public class EmptyModel implements SalePageItem {

    public EmptyModel() {

    }
}
