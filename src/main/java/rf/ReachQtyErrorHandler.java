package rf;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.ShoppingCartReachQtyFragment;

import app.cart.error.ErrorListener;

/** A cart request of the reach-quantity page failed: the page stops showing that it waits. */
public class ReachQtyErrorHandler implements ErrorListener {

    private final ShoppingCartReachQtyFragment fragment;

    public ReachQtyErrorHandler(ShoppingCartReachQtyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError() {
        if (fragment.progressBar != null) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
