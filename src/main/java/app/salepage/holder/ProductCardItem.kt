/*
 * Wraps product card data as a type-0 row, which SalePageCategoryGridAdapter renders in its
 * current layout.
 */
package app.salepage.holder

import app.salepage.category.ProductCardData

class ProductCardItem(override val data: ProductCardData) : CategoryItem<ProductCardData> {
    override val type: Int = ProductItemViewHolder.ViewType.PRODUCT
}
