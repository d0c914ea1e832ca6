/*
 * Base RecyclerView view holder for basket rows, typed by the row data it shows.
 */
package promotion.basket.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BasketViewHolder<T> extends RecyclerView.ViewHolder {

    public BasketViewHolder(View itemView) {
        super(itemView);
    }
}
