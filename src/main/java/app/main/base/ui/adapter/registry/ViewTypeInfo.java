package app.main.base.ui.adapter.registry;

import androidx.annotation.Nullable;

import app.core.common.ui.adapter.BaseViewHolder;
import app.ui.adapter.ClickListener;

/**
 * What one registered item class is shown with: its view type, view holder class, layout and
 * click listener.
 */
public class ViewTypeInfo {

    public final int viewType;
    public final Class<? extends BaseViewHolder> holderClass;
    public final int layout;
    @Nullable
    public final ClickListener clickListener;

    public ViewTypeInfo(int viewType, Class<? extends BaseViewHolder> holderClass, int layout,
                        @Nullable ClickListener clickListener) {
        this.viewType = viewType;
        this.holderClass = holderClass;
        this.layout = layout;
        this.clickListener = clickListener;
    }
}
