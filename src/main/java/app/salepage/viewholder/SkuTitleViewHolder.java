/*
 * Turns a SkuEnabledModel into the enabled state of the SKU title text view and leaves its text
 * untouched.
 */
package app.salepage.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.core.ViewIds;
import app.core.common.ui.adapter.BaseViewHolder;
import app.salepage.model.SkuEnabledModel;

public class SkuTitleViewHolder extends BaseViewHolder {
    public TextView titleView;

    public SkuTitleViewHolder(View itemView) {
        super(itemView);
        ViewCompat.setElevation(itemView, 1);
        titleView = itemView.findViewById(ViewIds.viewholder_product_sku_title_textview);
    }

    @Override
    public void bind(Object data, int position) {
        // Throws ClassCastException if the item is not a SkuEnabledModel.
        bindEnabled((SkuEnabledModel) data);
    }

    public void bindEnabled(SkuEnabledModel model) {
        titleView.setEnabled(model.enabled);
    }
}
