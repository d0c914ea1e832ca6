/*
 * Contract for filling a holder with one sale page at a given adapter position.
 */
package app.salepage.holder;

import com.torlanix.data.model.salepage.SalePageShort;

public interface SalePageItemListener {
    void bind(SalePageShort salePage, int position);
}
