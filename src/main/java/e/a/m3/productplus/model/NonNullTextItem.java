/*
 * Sale-page item carrying a single text value that is declared non-null.
 */
package e.a.m3.productplus.model;

import androidx.annotation.NonNull;

import app.salepage.SalePageItem;

public class NonNullTextItem implements SalePageItem {

    @NonNull
    public String text;

    public NonNullTextItem(@NonNull String text) {
        this.text = text;
    }
}
