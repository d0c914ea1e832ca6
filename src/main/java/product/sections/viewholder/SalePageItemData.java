/*
 * Adapts a SalePageShort to the SalePageData2 interface that the card view reads. Its id,
 * suggested price, price and title are returned directly from the wrapped object.
 */
package product.sections.viewholder;

import com.torlanix.data.model.salepage.SalePageShort;

import java.math.BigDecimal;

import app.shop.base.product.image.SalePageData2;

public class SalePageItemData implements SalePageData2 {

    public final SalePageShort salePage;

    /**
     * The view holder argument is accepted but not kept; only the sale page is stored.
     */
    public SalePageItemData(
            @SuppressWarnings("unused") SalePageCardViewHolder viewHolder,
            SalePageShort salePage) {
        this.salePage = salePage;
    }

    @Override
    public int getId() {
        return salePage.SalePageId;
    }

    @Override
    public BigDecimal getSuggestPrice() {
        return salePage.SuggestPrice;
    }

    @Override
    public BigDecimal getPrice() {
        return salePage.Price;
    }

    @Override
    public String getTitle() {
        return salePage.Title;
    }
}
