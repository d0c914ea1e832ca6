/*
 * Drives a RecyclerView of mixed rows from four parallel lists that addViewHolder fills in step.
 * The position of an item's class among the registered classes is its view type. That same index
 * picks the layout to inflate, the holder class to build by reflection and the click listener to
 * attach.
 */
package app.brivanor.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.core.common.ui.adapter.BaseViewHolder;
import app.ui.adapter.ClickListener;

/**
 * The member zone's list adapter: each item class is shown by the view holder class and layout
 * registered for it, and a tap on a row goes to the listener registered with it.
 */
public class CmsScrollCallback<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Filled by the caller. The exact class of each item has to be registered through
     * addViewHolder before the row is shown.
     */
    public List<T> items = new ArrayList<>();

    private final List<Class<?>> itemClasses = new ArrayList<>();
    private final List<Class<? extends BaseViewHolder>> holderClasses = new ArrayList<>();
    private final List<Integer> layouts = new ArrayList<>();
    private final List<ClickListener> listeners = new ArrayList<>();

    public void addViewHolder(Class<?> itemClass, Class<? extends BaseViewHolder> holderClass, int layout,
                              @Nullable ClickListener listener) {
        itemClasses.add(itemClass);
        holderClasses.add(holderClass);
        layouts.add(layout);
        listeners.add(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Matches the runtime class exactly, not a superclass. Registering A then B makes a B item
        // type 1, and an unregistered class gives -1.
        return itemClasses.indexOf(items.get(position).getClass());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        try {
            // Each holder class needs a public constructor taking one View. Without it, creation
            // fails with IllegalStateException.
            return holderClasses.get(viewType).getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T item = items.get(position);
        holder.bind(item, position);
        // Picked by the holder's view type, so the listener registered with the item's class is
        // used. The tap reads getAdapterPosition at tap time, not the bound position.
        ClickListener listener = listeners.get(holder.getItemViewType());
        holder.itemView.setOnClickListener(listener == null ? null
                : v -> listener.onItemClick(item, holder.getAdapterPosition()));
    }
}
