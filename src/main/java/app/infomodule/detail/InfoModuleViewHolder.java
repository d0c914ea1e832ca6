/*
 * Base class for the detail list's view holders; each subclass fills its row from one kind of
 * InfoModuleItem in bind, which receives the item and its adapter position.
 */
package app.infomodule.detail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.shop.module.infomodule.ui.detail.item.InfoModuleItem;

public abstract class InfoModuleViewHolder<T extends InfoModuleItem> extends RecyclerView.ViewHolder {

    public InfoModuleViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, int position);
}
