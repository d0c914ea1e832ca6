/*
 * Sale-page item carrying one mutable text string.
 */
package e.a.m3.productplus.model;

import app.salepage.SalePageItem;

public class TextValueItem implements SalePageItem {

    public String text;

    public TextValueItem(String text) {
        this.text = text;
    }
}
