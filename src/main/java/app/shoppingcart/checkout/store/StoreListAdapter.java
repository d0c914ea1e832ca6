/*
 * Shows pickup stores as rows of one layout and reads each row from a StoreItem whose result holds
 * a LocationList. StoreListFragment fills or extends the public items list and then notifies the
 * adapter of the change.
 */
package app.shoppingcart.checkout.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.v4.LocationList;

import com.torlanix.R;
import app.shoppingcart.checkout.store.holder.StoreInfoViewHolder;
import app.shop.module.cart.ui.checkout.store.item.StoreItem;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapter extends RecyclerView.Adapter {

    public List<StoreItem> items;

    public StoreListAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreInfoViewHolder storeHolder = (StoreInfoViewHolder) holder;
        // Precondition: getResult() must return a LocationList, or this cast throws.
        LocationList store = (LocationList) items.get(position).getResult();
        // The title string is a format that takes the city and then the store name, filled in that
        // order.
        storeHolder.nameText.setText(String.format(storeHolder.itemView.getContext().getString(R.string.shoppingcart_store_title), store.getCityName(), store.getName()));
        storeHolder.addressText.setText(store.getAddress());
        // The hours labels are joined directly to the raw time values, so any separator has to sit
        // in the string resources.
        storeHolder.normalTimeText.setText(storeHolder.itemView.getContext().getString(R.string.shoppingcart_store_normal_time) + store.getNormalTime());
        storeHolder.weekendTimeText.setText(storeHolder.itemView.getContext().getString(R.string.shoppingcart_store_weekend_time) + store.getWeekendTime());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.storelist_store_info, parent, false);
        return new StoreInfoViewHolder(view);
    }
}
