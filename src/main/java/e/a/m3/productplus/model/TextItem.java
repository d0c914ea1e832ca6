/*
 * Sale-page item carrying one text string, which may be null.
 */
package e.a.m3.productplus.model;

import app.salepage.SalePageItem;

public class TextItem implements SalePageItem {

    public String text;

    public TextItem(String text) {
        this.text = text;
    }
}
