/*
 * Receives the add-to-cart response: hides the progress bar, hands success to an
 * AddToCartSuccessListener registered with CallbackHost, and otherwise shows the server message in
 * an OK dialog.
 */
package app.sku.ui;

import android.view.View;

import com.torlanix.data.model.apiresponse.ReturnCode;

import app.display.CallbackHost;
import app.rx.ErrorLoggingSubscriber;
import app.theme.UiStylesKt;

public class AddToCartSubscriber extends ErrorLoggingSubscriber {

    public final SkuView skuView;
    public final int qty;

    public AddToCartSubscriber(final SkuView skuView, final int qty) {
        this.skuView = skuView;
        this.qty = qty;
    }

    @Override
    public void onNext(Object object) {
        ReturnCode ret = (ReturnCode) object;
        if (this.skuView.progressBar != null
                && this.skuView.progressBar.getVisibility() != View.GONE) {
            this.skuView.progressBar.setVisibility(View.GONE);
        }

        // Only this return code counts as success; the listener then reads skuView and qty from
        // this subscriber.
        if (ret != null && ret.ReturnCode.equals("API5101")) {
            CallbackHost.instance.register(new AddToCartSuccessListener(this));
            return;
        }

        if (ret != null) {
            if (ret.Message != null) {
                UiStylesKt.showMessageWithOk(this.skuView.getContext(), ret.Message,
                        (d, w) -> {
                            // Pressing OK closes the SKU view.
                            SkuView.dismissCallback(this.skuView);
                        });
            }
        }
    }
}
