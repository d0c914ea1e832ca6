/*
 * Carries non-null text that TitleViewHolder sets on its title row.
 */
package app.salepage.model;

import androidx.annotation.NonNull;

import app.salepage.SalePageItem;

public class TextModel implements SalePageItem{
    @NonNull
    public String text;

    public TextModel(@NonNull String text) {
        this.text = text;
    }
}
