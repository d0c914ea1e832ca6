/*
 * Carries the non-key property list that SpecViewHolder turns into one row per entry. Because it
 * is marked non-null, an empty list means no rows.
 */
package product.sections.model;

import androidx.annotation.NonNull;

import com.torlanix.data.model.salepage.SalePageNotKeyProperty;

import app.salepage.SalePageItem;

import java.util.ArrayList;

public class SpecListModel implements SalePageItem {

    @NonNull
    public ArrayList<SalePageNotKeyProperty> specs;

    public SpecListModel(@NonNull ArrayList<SalePageNotKeyProperty> specs) {
        this.specs = specs;
    }
}
