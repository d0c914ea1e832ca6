/*
 * Wraps a url string that CategoryTreeViewHolder shows as the row title.
 */
package product.sections.model;

import app.salepage.SalePageItem;

public class LinkModel implements SalePageItem {

    public String url;

    public LinkModel(int position, String url) {
        this.url = url;
    }
}
