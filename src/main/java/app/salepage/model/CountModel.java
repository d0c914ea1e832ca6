/*
 * Carries the count that MoreCountViewHolder compares against five to decide whether to show its
 * more-and-count layout.
 */
package app.salepage.model;

import app.salepage.SalePageItem;

public class CountModel implements SalePageItem{
    public int count;

    public CountModel(int count) {
        this.count = count;
    }
}
