/*
 * Passes a click on an activity in the list on to the dialog's own listener. It dismisses the
 * dialog first, so the dialog is closed before the listener runs. The dialog's listener must be
 * set before any click.
 */
package app.salepage.productactivity;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

/**
 * Custom ProductActivityView' click listener, to adapt dialog' dismiss process
 */
public final class ProductActivityClickAdapter implements ProductActivityView.OnActivityClickListener {


    public final ProductActivityDialog dialog;

    public ProductActivityClickAdapter(ProductActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onActivityClick(ProductApplicableActivityDetailModel data) {
        this.dialog.dismiss();
        this.dialog.listener.onActivityClick(data);
    }
}
