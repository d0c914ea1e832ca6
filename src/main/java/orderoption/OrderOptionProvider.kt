package orderoption

import app.salepage.category.SalePageOrder

/** The orders any list may offer: all but the curator's, which only a curated category has. */
class OrderOptionProvider {
    fun options(): List<SalePageOrder> = SalePageOrder.values().filter { it != SalePageOrder.c }
}
