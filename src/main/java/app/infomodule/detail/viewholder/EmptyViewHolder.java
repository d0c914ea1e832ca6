/*
 * Holder for rows with nothing to fill; bind ignores the item and position and leaves the view as
 * inflated.
 */
package app.infomodule.detail.viewholder;

import android.view.View;

import app.infomodule.detail.InfoModuleViewHolder;
import app.shop.module.infomodule.ui.detail.item.InfoModuleItem;

public class EmptyViewHolder extends InfoModuleViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(InfoModuleItem item, int position) {
        // Do nothing
    }
}
