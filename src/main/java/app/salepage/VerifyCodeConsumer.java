package app.salepage;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.common.ui.adapter.BaseViewHolder;
import app.main.base.ui.adapter.registry.ViewTypeInfo;
import app.main.base.ui.adapter.registry.ViewTypeRegistry;
import app.ui.adapter.ClickListener;

/**
 * A list of sale page items of several classes, each shown by the view holder registered for its
 * class; every item keeps the left, top and right margins it was added with, which
 * ItemSpacingDecoration applies. A tap on a row goes to the listener registered with its class.
 */
public class VerifyCodeConsumer extends RecyclerView.Adapter<BaseViewHolder> {

    public final ViewTypeRegistry typeRegistry = new ViewTypeRegistry();
    public final List<int[]> margins = new ArrayList<>();

    /**
     * Adds without notifying; the caller refreshes the list once it is filled.
     */
    public void addItem(SalePageItem item, int left, int top, int right) {
        typeRegistry.items.add(item);
        margins.add(new int[]{left, top, right});
    }

    /**
     * The first position holding an item of exactly this class, or -1.
     */
    public int indexOf(Class<? extends SalePageItem> itemClass) {
        for (int i = 0; i < typeRegistry.items.size(); i++) {
            if (typeRegistry.items.get(i).getClass() == itemClass) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return typeRegistry.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return typeRegistry.getViewType(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return typeRegistry.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final SalePageItem item = typeRegistry.items.get(position);
        holder.bind(item, position);
        ViewTypeInfo info = typeRegistry.infos.get(holder.getItemViewType());
        final ClickListener listener = info.clickListener;
        holder.itemView.setOnClickListener(listener == null ? null
                : v -> listener.onItemClick(item, holder.getAdapterPosition()));
    }
}
