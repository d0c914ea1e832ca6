/*
 * Drives the progress dialog held by a ShoppingCartAddShoppingCartBtn. getGaAction shows the
 * dialog with a processing title when it exists and is hidden. onResult dismisses it if it is
 * visible, then notifies the button's listener.
 */
package app.cart.addtocart;

import android.app.ProgressDialog;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn;
import com.torlanix.ui.AddShoppingCartButton;

import app.core.StringResources;

public class AddCartProgressListener extends AddShoppingCartButton.AddToCartListener {
    public final ShoppingCartAddShoppingCartBtn button;

    public AddCartProgressListener(ShoppingCartAddShoppingCartBtn button) {
        this.button = button;
    }

    @Override
    public void onResult(ReturnCode returnCode) {
        ProgressDialog progressDialog = this.button.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.button.progressDialog.dismiss();
        }

        if (this.button.listener != null) {
            // onAdded is called for every return code, not only success, since onResult never
            // inspects returnCode.
            this.button.listener.onAdded();
        }
    }

    @Override
    public void getGaAction() {
        ProgressDialog progressDialog = this.button.progressDialog;
        if (progressDialog != null && !progressDialog.isShowing()) {
            this.button.progressDialog.setTitle(StringResources.add_cart_data_processing);
            this.button.progressDialog.show();
        }
    }
}
