/*
 * Renders a spec list as rows inside a LinearLayout. Each non-key property gets one inflated table
 * row, showing its title and its content strings joined together. The same StringBuilder is reused
 * for every row.
 */
package product.sections.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.torlanix.data.model.salepage.SalePageNotKeyProperty;

import com.torlanix.R;
import app.core.ViewIds;
import app.core.common.ui.adapter.BaseViewHolder;
import product.sections.model.SpecListModel;

import java.util.List;

public class SpecViewHolder extends BaseViewHolder {

    public LinearLayout specLayout;

    public SpecViewHolder(View itemView) {
        super(itemView);
        // Add elevation
        ViewCompat.setElevation(itemView, 1.0F);

        specLayout = (LinearLayout)itemView;
    }

    @Override
    public void bind(Object item, int position) {
        SpecListModel specListModel = (SpecListModel) item;

        bindSpecs(specListModel);

    }

    public void bindSpecs(SpecListModel model) {

        // Clearing first matters because a recycled holder still holds the rows from its previous
        // bind; without this, rows would pile up.
        specLayout.removeAllViews();

        List<SalePageNotKeyProperty> salePageNotKeys =  model.specs;
        // A single builder is reused across all rows and emptied after each one.
        StringBuilder con = new StringBuilder();
        LayoutInflater inflater;

        for (SalePageNotKeyProperty salePageNotKeyProperty : salePageNotKeys) {
            // generate tablerow
            inflater = LayoutInflater.from(itemView.getContext());
            // attachToRoot is false, so the row takes layout params from specLayout but is added
            // explicitly further down.
            View row = inflater.inflate(R.layout.product_salepage_product_spec_tablerow, specLayout, false);
            TextView title = (TextView) row.findViewById(ViewIds.product_salepage_product_spec_title);
            title.setText(salePageNotKeyProperty.Title);
            String[] contentList = salePageNotKeyProperty.ContentList;
            // Content parts are joined with no separator, so ["Red", "Blue"] is shown as
            // "RedBlue".
            for (String text : contentList) {
                con.append(text);
            }
            TextView content = (TextView) row.findViewById(ViewIds.product_salepage_product_spec_content);
            content.setText(con.toString());
            // Resetting the builder here keeps one row's content from leaking into the next row.
            con.delete(0, con.length());
            specLayout.addView(row);
        }
    }
}
