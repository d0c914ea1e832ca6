/*
 * Holds a list's items and a table from item class to ViewTypeInfo. register numbers each entry by
 * the count of earlier registrations, so the number is also its index in infos. getViewType looks
 * up an item's exact class. createViewHolder reads the entry back by that number, inflates its
 * layout and builds the holder by reflection.
 */
package app.main.base.ui.adapter.registry;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.common.ui.adapter.BaseViewHolder;
import app.salepage.SalePageItem;
import app.ui.adapter.ClickListener;

/**
 * The items of a list and, for each item class, how it is shown. View types are numbered in
 * registration order.
 */
public class ViewTypeRegistry {

    public final List<SalePageItem> items = new ArrayList<>();
    public final Map<Class<?>, ViewTypeInfo> viewTypes = new HashMap<>();
    public final List<ViewTypeInfo> infos = new ArrayList<>();

    public void register(Class<? extends SalePageItem> itemClass, Class<? extends BaseViewHolder> holderClass,
                         int layout, @Nullable ClickListener clickListener) {
        // For example, the third registration gets view type 2 and sits at infos index 2, which
        // createViewHolder reads with the same number.
        ViewTypeInfo info = new ViewTypeInfo(infos.size(), holderClass, layout, clickListener);
        infos.add(info);
        // Registering an item class again points it at the new entry, and the older entry stays in
        // infos.
        viewTypes.put(itemClass, info);
    }

    public int getViewType(int position) {
        // The lookup uses the item's exact runtime class. For a subclass or an unregistered class
        // the map returns null and reading viewType throws NullPointerException.
        return viewTypes.get(items.get(position).getClass()).viewType;
    }

    public BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        ViewTypeInfo info = infos.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(info.layout, parent, false);
        try {
            // The holder class needs a public constructor taking exactly one View. Any reflection
            // failure is rethrown as an IllegalStateException.
            return info.holderClass.getConstructor(View.class).newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
