package app.shop.base.product.image;

import java.math.BigDecimal;

/**
 * What a product card shows of a sale page: its id, title and prices.
 */
public interface SalePageData2 {

    int getId();

    String getTitle();

    BigDecimal getPrice();

    BigDecimal getSuggestPrice();
}
