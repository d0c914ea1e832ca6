package rf;

import com.torlanix.data.model.salepage.SalePageShort;

import vf.ReachQtyItem;

/** One of the promotion's sale pages, half the list's width. */
public class SalePageItem implements ReachQtyItem {

    public SalePageShort salePage;
}
