/*
 * Base RecyclerView holder; each subclass binds one item type to its view.
 */
package coupon.online.item.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseItemHolder<T> extends RecyclerView.ViewHolder {

    public BaseItemHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item, int position);
}
