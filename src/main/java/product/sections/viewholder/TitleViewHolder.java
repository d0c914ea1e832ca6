/*
 * Puts a TitleModel's text into the TextView found in the row by its view id.
 */
package product.sections.viewholder;

import android.view.View;
import android.widget.TextView;

import app.core.ViewIds;
import app.core.common.ui.adapter.BaseViewHolder;
import product.sections.model.TitleModel;

public class TitleViewHolder extends BaseViewHolder {

    public TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);

        // Init
        titleView = (TextView)itemView.findViewById(ViewIds.viewholder_product_hotsale_section_title_textview);;
    }

    @Override
    public void bind(Object item, int position) {
        TitleModel titleModel = (TitleModel)item;

        // Title
        bindTitle(titleModel);
    }

    public void bindTitle(TitleModel model) {
        // A null title leaves the text view empty.
        titleView.setText(model.title);
    }
}
