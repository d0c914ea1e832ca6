/*
 * Pairs a related sale page with its list position and its zero-based rank. HotSaleClickHandler
 * logs rank + 1, and SalePageCardViewHolder binds salePage.
 */
package product.sections.model;

import com.torlanix.data.model.salepage.SalePageShort;

import app.salepage.SalePageItem;

public class RelatedSalePageModel implements SalePageItem {
    public SalePageShort salePage;
    public int position;
    public int rank;

    public RelatedSalePageModel(SalePageShort salePage, int position, int rank) {
        this.salePage = salePage;
        this.position = position;
        this.rank = rank;
    }
}
