/*
 * Shows delivery options in a RecyclerView and picks each row's view type from its DeliveryItem's
 * temperature type string. Option rows of every temperature share one item layout. The three head
 * markers get their own header layouts, and SPACE gets a spacer layout. Any other string falls
 * back to an empty TextureView row. Each DeliveryViewHolder does its own binding, and option
 * holders receive the listener field when they are created.
 */
package app.shoppingcart.checkout.delivery;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;

import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef;

import java.util.ArrayList;
import java.util.List;

public class DeliveryOptionAdapter extends RecyclerView.Adapter {


    public List<DeliveryItem> items;
    public DeliveryOptionListener listener;

    public DeliveryOptionAdapter(
            ArrayList<DeliveryItem> items, boolean isNewGetCouponActivityEnable) {
        this.items = items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Maps the type string to a code: the enum names Normal, Freezer and Refrigerator give 0
        // to 2, the matching _HEAD markers give 3 to 5, SPACE gives 7, and anything else gives 6.
        // For example, "FREEZER_HEAD" gives 4. A null temperatureType throws here.
        String temperatureType = items.get(position).temperatureType;
        if (temperatureType.equals(TemperatureTypeDef.Normal.name())) {
            return 0;
        }
        if (temperatureType.equals(TemperatureTypeDef.Freezer.name())) {
            return 1;
        }
        if (temperatureType.equals(TemperatureTypeDef.Refrigerator.name())) {
            return 2;
        }
        if (temperatureType.equals("NORMAL_HEAD")) {
            return 3;
        }
        if (temperatureType.equals("FREEZER_HEAD")) {
            return 4;
        }
        if (temperatureType.equals("REFRIGERATOR_HEAD")) {
            return 5;
        }
        if (temperatureType.equals("SPACE")) {
            return 7;
        }
        return 6;
    }

    /**
     * The cast needs every holder this adapter creates to extend DeliveryViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DeliveryViewHolder) holder).bind(position, items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // listener is read only when a holder is created, so set it before the list first lays
        // out; a later change reaches only holders created after it.
        if (viewType == 3) {
            final View view = inflater.inflate(R.layout.shoppingcart_delivery_other_option_normal_head_item, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 0) {
            final View view = inflater.inflate(R.layout.shoppingcart_delivery_other_option_item, null);
            return new DeliveryOtherOptionViewHolder(view, listener);
        } else if (viewType == 4) {
            final View view = inflater.inflate(R.layout.shoppingcart_delivery_other_option_freezer_head_item, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 1) {
            final View view = inflater.inflate(R.layout.shoppingcart_delivery_other_option_item, null);
            return new DeliveryOtherOptionViewHolder(view, listener);
        } else if (viewType == 5) {
            final View view = inflater.inflate(R.layout.shoppingcart_delivery_other_option_refrigerator_head_item, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 2) {
            final View view = inflater.inflate(R.layout.shoppingcart_delivery_other_option_item, null);
            return new DeliveryOtherOptionViewHolder(view, listener);
        } else if (viewType == 7) {
            final View view = inflater.inflate(R.layout.shopping_cart_other_option_space, null);
            return new HeaderViewHolder(view);
        } else {
            // Code 6, used for unknown type strings, gets a placeholder TextureView that binds
            // nothing.
            return new EmptyViewHolder(this, new TextureView(parent.getContext()));
        }
    }

    public interface DeliveryOptionListener {
        void onItemClick(DeliveryItem item);
    }
}
