/*
 * A FrameLayout that inflates the activity-list layout into itself and attaches the divider to its
 * RecyclerView. Its onItemClick turns list clicks into typed activity clicks: each item is cast to
 * the activity model and passed to the optional listener. ProductActivityClickAdapter is one
 * implementation of that listener.
 */
package app.salepage.productactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import com.torlanix.R;
import app.core.ViewIds;

import app.ui.adapter.ClickListener;

public class ProductActivityView extends FrameLayout implements ClickListener {
    /**
     * This is a custom FrameLayout that wraps a RecyclerView for the product's applicable activities
     */
    public RecyclerView recyclerView;

    @Nullable
    public OnActivityClickListener activityClickListener;

    public interface OnActivityClickListener {
        void onActivityClick(ProductApplicableActivityDetailModel item);
    }

    public ProductActivityView(Context context) {
        super(context);
        // With attachToRoot set to true, the inflated views become children of this layout, so the
        // findViewById call on this view that follows can find the RecyclerView.
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_product_activity, this, true);
        this.recyclerView = this.findViewById(ViewIds.layout_product_activity_recyclerview);

        ProductActivityDivider productActivityDivider = new ProductActivityDivider(this);
        this.recyclerView.addItemDecoration(productActivityDivider);
    }

    @Override
    public void onItemClick(Object item, int position) {
        ProductApplicableActivityDetailModel activityDetailModel;
        // An item of any other type throws ClassCastException, so the list must hold only activity
        // models.
        activityDetailModel = (ProductApplicableActivityDetailModel) item;
        dispatchActivityClick(activityDetailModel);
    }

    public void dispatchActivityClick(ProductApplicableActivityDetailModel data) {
        // When no listener is set, the click is ignored.
        if (this.activityClickListener != null) {
            this.activityClickListener.onActivityClick(data);
        }
    }

    public void setOnActivityClickListener(@NonNull OnActivityClickListener listener) {
        this.activityClickListener = listener;
    }
}
